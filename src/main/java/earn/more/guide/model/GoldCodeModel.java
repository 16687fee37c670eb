package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.model.base.BaseModel;

/**
 * Description： the code which convert to you gold
 */
public class GoldCodeModel extends BaseModel {

    /**
     * exchange code
     */
    @SerializedName("jfcode")
    private String code;

    /**
     * the consumed time(means this code has been used)
     */
    @SerializedName("useTime")
    private String consumedTime;

    /**
     * the gold which convert from the code
     */
    @SerializedName("gold")
    private int gold;

    @SerializedName("isUsed")
    private int isUsed;

    /**
     * product name
     */
    @SerializedName("name")
    private String productName;

    /**
     * getCode is mapped to the jfcode field.
     */
    @Override
    public String getCode() {
        return code;
    }

    public String getProductName() {
        return productName;
    }

    public int getGold() {
        return gold;
    }

    public boolean isAvailable() {
        // Only an isUsed of exactly 1 counts as used. Zero, a missing field or any other value is
        // available.
        return isUsed != 1;
    }

    public String getStatusString() {
        // This follows the same rule as isAvailable. Both strings are looked up from the app
        // context on every call.
        return isUsed == 1 ? App.getInstance().getString(R.string.txt_status_consumed) : App.getInstance().getString(R.string.txt_status_unconsumed);
    }

    public String getConsumedTime() {
        return consumedTime;
    }
}
