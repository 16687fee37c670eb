/*
 * Pairs a province's id with its name, both kept as strings and read by Gson from "provId" and
 * "provName", with setters so code can build or edit entries.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

public class ProvinceModel extends BaseModel {

    @SerializedName("provId")
    private String provId;

    @SerializedName("provName")
    private String provName;

    public String getProvId() {
        return provId;
    }

    public void setProvId(String provId) {
        this.provId = provId;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }
}
