/*
 * Holds one entry of the account's businesses list, and AccountModel counts the account as brand
 * authorized when that list has at least one entry. Values are returned exactly as parsed, with
 * type and status kept as strings.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

public class BusinessModel extends BaseModel {
    /**
     * Read from the JSON key id, not businessId.
     */
    @SerializedName("id")
    private int businessId;
    @SerializedName("businessName")
    private String businessName;
    @SerializedName("businessCode")
    private String businessCode;
    @SerializedName("businessType")
    private String businessType;
    @SerializedName("businessStatus")
    private String businessStatus;
    @SerializedName("businessComment")
    private String businessComment;
    @SerializedName("businessLogo")
    private String businessIconUrl;

    public int getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public String getBusinessComment() {
        return businessComment;
    }

    public String getBusinessIconUrl() {
        return businessIconUrl;
    }
}
