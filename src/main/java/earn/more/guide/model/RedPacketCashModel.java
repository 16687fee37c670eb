/*
 * One cash change entry in a red packet history, with the amount kept as the server's text.
 * getCashValue turns the amount into a float for arithmetic, while getCashValueString keeps the
 * original text.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

public class RedPacketCashModel extends BaseModel {

    @SerializedName("remark")
    private String remark;

    @SerializedName("cashChange")
    private String cashValue;

    @SerializedName("createTime")
    private String createTime;

    public String getRemark() {
        return remark;
    }

    public float getCashValue() {
        float cash = 0;
        try {
            // Null or non-numeric text makes parseFloat throw; the trace is printed and 0 is
            // returned, so a bad amount reads as no change.
            cash = Float.parseFloat(cashValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cash;
    }

    public String getCashValueString() {
        return cashValue;
    }

    public String getCreateTime() {
        return createTime;
    }
}
