/*
 * Holds one gold-add record parsed from server JSON and maps its state code to display text and
 * colour resources. getStatusTextResId and getStatusTextColor each switch on status, and getTime
 * formats the millisecond createTime for display.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.R;
import earn.more.guide.model.base.BaseModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description： Gold add model
 */
public class GoldAddModel extends BaseModel {

    // 处理中
    public static final int GOLD_STATUS_NOT_PROCESS = 0;
    // 已处理 未知
    public static final int GOLD_STATUS_PROCESS = 1;
    // 已处理 失败
    public static final int GOLD_STATUS_FAILED = 2;
    // 已处理 成功
    public static final int GOLD_STATUS_SUCCEED = 3;

    /**
     * gold
     */
    @SerializedName("prodGold")
    private int gold;

    /**
     * gold add status
     */
    @SerializedName("state")
    private int status;

    /**
     * gold add failed reason
     */
    @SerializedName("shortRemark")
    private String statusString;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("pointcode")
    private String code;

    @SerializedName("prodName")
    private String productName;

    /**
     * Create time [unit: millisecond]
     */
    @SerializedName("createTime")
    private long createTime;

    public int getGold() {
        return gold;
    }

    /**
     * @return 返回状态标示
     * 0 : 处理中
     * 1 : 已处理 未知
     * 2 : 已处理 失败
     * 3 : 已处理 成功
     */
    public int getStatus() {
        return status;
    }

    /**
     * 获取失败的具体信息
     *
     * @return 失败的具体信息
     */
    public String getStatusFailedMessage() {
        return statusString;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Overrides getCode from BaseModel to return the value read from the pointcode key.
     */
    @Override
    public String getCode() {
        return code;
    }

    /**
     * 获取对应状态的文字
     *
     * @return 状态文字
     */
    public int getStatusTextResId() {
        // States 0 and 1 both map to the in-process text. An unknown code such as 7 falls to the
        // default and shows that text as well, so only 2 and 3 get their own strings.
        int res;
        switch (status) {
            case GOLD_STATUS_FAILED:
                res = R.string.txt_gold_add_status_failed;
                break;
            case GOLD_STATUS_SUCCEED:
                res = R.string.txt_gold_add_status_success;
                break;
            case GOLD_STATUS_PROCESS:
                res = R.string.txt_gold_add_status_process;
                break;

            case GOLD_STATUS_NOT_PROCESS:
            default:
                res = R.string.txt_gold_add_status_process;
                break;
        }

        return res;
    }

    /**
     * 获取状态文字对应的颜色int值
     *
     * @return 颜色 int
     */
    public int getStatusTextColor() {
        // Failed uses the platform red, succeeded the app blue, and 0, 1 or any unknown code the
        // platform grey. The value is a color resource id, not a packed ARGB int, so it must be
        // resolved before drawing.
        int color;
        switch (status) {
            case GOLD_STATUS_FAILED:
                color = android.R.color.holo_red_dark;
                break;
            case GOLD_STATUS_SUCCEED:
                color = R.color.app_blue;
                break;
            case GOLD_STATUS_NOT_PROCESS:
            case GOLD_STATUS_PROCESS:
            default:
                color = android.R.color.darker_gray;
                break;
        }

        return color;
    }

    /**
     * Formats createTime, in milliseconds, in the device's default time zone as year 年, month 月
     * and day 日 followed by HH:mm:ss. A fresh SimpleDateFormat per call means no formatter is
     * shared across threads.
     */
    public String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);
        return format.format(new Date(createTime));
    }
}
