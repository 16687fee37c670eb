/*
 * Pairs an area's id with its name, both kept as strings and read by Gson from "areaId" and
 * "areaName"; the setters let code build or change entries as well.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

public class AreaModel extends BaseModel {

    @SerializedName("areaId")
    private String areaId;

    @SerializedName("areaName")
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
