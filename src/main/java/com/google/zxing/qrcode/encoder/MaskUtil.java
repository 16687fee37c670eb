package com.google.zxing.qrcode.encoder;

/**
 * 掩码工具类，用于计算二维码的掩码惩罚分数并评估不同掩码模式的质量。
 * <p>
 * 掩码惩罚规则：
 * 1. 如果超过 5 个（含）水平相邻模块具有相同颜色，则惩罚得分为 3 加超出 5 的模块数。对垂直相邻模块重复相同的惩罚。
 * 2. 对于每个 2x2 的同色模块区域，惩罚 3 分。
 * 3. 如果 1:1:3:1:1:4 或 4:1:1:3:1:1 的暗、亮、暗模式出现在行或列中，并且前面或后面有四个模块宽的亮区，则惩罚 40 分。
 * 4. 如果模块中的暗浅对比度为 5% 的倍数，则惩罚 10 乘以该百分比与 50% 的差值距离（最小 0）。
 * </p>
 */
final class MaskUtil {

  private static final int N1 = 3; // 规则 1 的惩罚分数
  private static final int N2 = 3; // 规则 2 的惩罚分数
  private static final int N3 = 40; // 规则 3 的惩罚分数
  private static final int N4 = 10; // 规则 4 的惩罚分数

  private MaskUtil() {
    // 防止创建实例
  }

  // 规则 1：水平与垂直方向的惩罚之和
  static int applyMaskPenaltyRule1(ByteMatrix mat) {
    return applyMaskPenaltyRule1Internal(mat, true) + applyMaskPenaltyRule1Internal(mat, false);
  }

  // 规则 2：2x2 同色区域的惩罚
  static int applyMaskPenaltyRule2(ByteMatrix mat) {
    byte[][] array = mat.getArray();
    int width = mat.getWidth();
    int height = mat.getHeight();
    int penalty = 0;
    // The loops stop one short of the last row and column because each square reaches y+1 and x+1.
    // Squares overlap, so a 3x3 block of one color counts 4 squares, 12 points.
    for (int y = 0; y < height - 1; y++) {
      for (int x = 0; x < width - 1; x++) { // 在此，array[y][x] 表示左上角
        byte value = array[y][x];
        if (value == array[y][x + 1] && value == array[y + 1][x] &&
            value == array[y + 1][x + 1]) {
          penalty++;
        }
      }
    }
    return N2 * penalty;
  }

  // 规则 3：类定位图形的惩罚
  static int applyMaskPenaltyRule3(ByteMatrix mat) {
    byte[][] array = mat.getArray();
    int width = mat.getWidth();
    int height = mat.getHeight();
    int penalty = 0;
    // This looks for 1,0,1,1,1,0,1 in rows and columns with four light modules on either side.
    // Each match scores once, even when both sides are light.
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        byte[] rowArray = array[y];
        // 检查行方向
        if (x + 6 < width && rowArray[x] == 1 && rowArray[x + 1] == 0 &&
            rowArray[x + 2] == 1 && rowArray[x + 3] == 1 && rowArray[x + 4] == 1 && 
            rowArray[x + 5] == 0 && rowArray[x + 6] == 1) {
          if (isWhiteHorizontal(rowArray, x - 4, x) || isWhiteHorizontal(rowArray, x + 7, x + 11)) {
            penalty++;
          }
        }
        // 检查列方向
        if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 &&
            array[y + 2][x] == 1 && array[y + 3][x] == 1 && array[y + 4][x] == 1 && 
            array[y + 5][x] == 0 && array[y + 6][x] == 1) {
          if (isWhiteVertical(array, x, y - 4, y) || isWhiteVertical(array, x, y + 7, y + 11)) {
            penalty++;
          }
        }
      }
    }
    return N3 * penalty;
  }

  /**
   * 检查指定范围是否全为亮色（0）。
   * 
   * @param row 行数组
   * @param start 起始索引
   * @param end 结束索引
   * @return 如果范围内全为亮色则返回 true，否则返回 false
   */
  private static boolean isWhiteHorizontal(byte[] row, int start, int end) {
    // Positions outside the row count as light, so a pattern touching the edge can still score.
    for (int x = start; x < end; x++) {
      if (x >= 0 && x < row.length && row[x] == 1) {
        return false;
      }
    }
    return true;
  }

  /**
   * 检查指定范围是否全为亮色（0）。
   * 
   * @param array 矩阵数组
   * @param x 列索引
   * @param start 起始行索引
   * @param end 结束行索引
   * @return 如果范围内全为亮色则返回 true，否则返回 false
   */
  private static boolean isWhiteVertical(byte[][] array, int x, int start, int end) {
    for (int y = start; y < end; y++) {
      if (y >= 0 && y < array.length && array[y][x] == 1) {
        return false;
      }
    }
    return true;
  }

  // 规则 4：暗色模块比例的惩罚
  static int applyMaskPenaltyRule4(ByteMatrix mat) {
    byte[][] array = mat.getArray();
    int width = mat.getWidth();
    int height = mat.getHeight();
    int darkCount = 0;
    for (int y = 0; y < height; y++) {
      byte[] rowArray = array[y];
      for (int x = 0; x < width; x++) {
        if (rowArray[x] == 1) {
          darkCount++;
        }
      }
    }
    int totalCount = mat.getHeight() * mat.getWidth();
    // Integer division scores in 5% steps away from 50%. For example, 60 dark of 100 gives
    // |120-100|*10/100 = 2, so 20 points, while 54% gives 0. An empty matrix divides by zero and
    // throws ArithmeticException.
    int fivePercentOverOrUnder = Math.abs(darkCount * 2 - totalCount) * 10 / totalCount;
    return fivePercentOverOrUnder * N4;
  }

  // 判断指定掩码模式在 (x, y) 处的掩码位是否为 0
  static boolean getDataMaskBit(int maskPattern, int x, int y) {
    int bit;
    switch (maskPattern) {
      case 0:
        bit = (y + x) & 0x1;
        break;
      case 1:
        bit = y & 0x1;
        break;
      case 2:
        bit = x % 3;
        break;
      case 3:
        bit = (y + x) % 3;
        break;
      case 4:
        bit = ((y / 2) + (x / 3)) & 0x1;
        break;
      case 5:
        int temp1 = y * x;
        // The sum ranges from 0 to 3 and only 0 clears the bit. Case 6 keeps just the low bit, so
        // a product of 2 gives 2 here but 0 there.
        bit = (temp1 & 0x1) + (temp1 % 3);
        break;
      case 6:
        int temp2 = y * x;
        bit = ((temp2 & 0x1) + (temp2 % 3)) & 0x1;
        break;
      case 7:
        int temp3 = y * x;
        bit = ((temp3 % 3) + ((y + x) & 0x1)) & 0x1;
        break;
      default:
        throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
    }
    return bit == 0;
  }

  private static int applyMaskPenaltyRule1Internal(ByteMatrix mat, boolean isHorizontal) {
    int numSameBitCells = 0;
    int penalty = 0;
    int borderCells = isHorizontal ? mat.getHeight() : mat.getWidth(); // 计算边界数
    int msgCells = isHorizontal ? mat.getWidth() : mat.getHeight(); // 计算消息长度
    byte[][] array = mat.getArray();
    for (int border = 0; border < borderCells; border++) {
      // -1 matches no 0 or 1 cell, so the first cell of each line starts a new run.
      byte lastValue = -1;
      for (int msg = 0; msg < msgCells; msg++) {
        byte value = isHorizontal ? array[border][msg] : array[msg][border];
        if (value == lastValue) {
          numSameBitCells++;
        } else {
          if (numSameBitCells >= 5) {
            penalty += N1 + (numSameBitCells - 5);
          }
          numSameBitCells = 1; // 包括第一个重复位
          lastValue = value;
        }
      }
      // This scores the run that reaches the end of the line; a run of 7 adds 3 + 2 = 5.
      if (numSameBitCells >= 5) {
        penalty += N1 + (numSameBitCells - 5);
      }
      numSameBitCells = 0;
    }
    return penalty;
  }

}
