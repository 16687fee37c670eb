/*
 * Summary of a red packet account: WeChat binding state and nickname, total and available cash as
 * text, and the list of RedPacketCashModel entries. Binding is stored as an int code, and
 * setBindWXStatus and isBindWX translate it to a boolean.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

import java.util.List;

public class RedPacketInfoModel extends BaseModel {

    @SerializedName("bindStatus")
    private int bindStatus;

    @SerializedName("openId")
    private String openId;

    @SerializedName("WxUnionID")
    private String wxUnionId;

    @SerializedName("nickName")
    private String wxNickname;

    @SerializedName("totalCash")
    private String totalCash;

    @SerializedName("vaildCash")
    private String availableCash;

    @SerializedName("bonusCashDetails")
    private List<RedPacketCashModel> redPacketCashList;

    public String getTotalCash() {
        return totalCash;
    }

    public float getAvailableCashFloat() {
        float cash = 0;
        try {
            // Same fallback as RedPacketCashModel: null or unparseable text prints the trace and
            // yields 0.
            cash = Float.parseFloat(availableCash);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cash;
    }

    public String getAvailableCash() {
        return availableCash;
    }

    public void setBindWXStatus(boolean isBound) {
        // Writes 1 for bound and 2 for unbound. isBindWX tests only for 1, so 2, the int default 0
        // when the key is absent, or any other code all read as unbound.
        bindStatus = isBound ? 1 : 2;
    }

    public boolean isBindWX() {
        return bindStatus == 1;
    }

    public void setWXNickname(String nickname) {
        this.wxNickname = nickname;
    }

    public String getWXNickname() {
        return wxNickname;
    }

    public List<RedPacketCashModel> getRedPacketCashList() {
        return redPacketCashList;
    }
}
