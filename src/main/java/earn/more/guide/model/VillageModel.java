/*
 * Maps one village record from JSON, accepting either spelling of each key through Gson's
 * alternate names.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

public class VillageModel extends BaseModel {


    @SerializedName(value = "id", alternate = {"VillageID"})
    private int villageId = 0;

    @SerializedName(value = "villageName", alternate = {"VillageName"})
    private String villageName = "";


    @SerializedName(value = "areaId", alternate = {"AreaID"})
    private int areaId;

    public int getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }
}
