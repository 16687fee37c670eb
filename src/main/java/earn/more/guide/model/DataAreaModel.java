/*
 * Wraps one response holding a single BrandModel under the key top and a list of BrandModel
 * entries under productInfos; either is null when its key is absent.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

import java.util.List;

public class DataAreaModel extends BaseModel {
    @SerializedName(value = "top")
    private BrandModel brandModel;
    @SerializedName(value = "productInfos")
    private List<BrandModel> dataBrandList;

    public BrandModel getBrandModel() {
        return brandModel;
    }

    public List<BrandModel> getDataBrandList() {
        return dataBrandList;
    }
}
