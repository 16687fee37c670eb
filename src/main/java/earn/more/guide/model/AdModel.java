/*
 * Holds one ad's image address, which Gson reads from the JSON key "imageUrl" into a field that
 * has a getter only.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

public class AdModel extends BaseModel {

    @SerializedName("imageUrl")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
