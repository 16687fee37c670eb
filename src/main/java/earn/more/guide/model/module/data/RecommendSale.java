/*
 * Groups gifts under one recommendation id. Gson fills giftList from the JSON key details and
 * leaves it null when that key is absent.
 */
package earn.more.guide.model.module.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendSale {

    @SerializedName("id")
    private int id;

    @SerializedName("details")
    private List<Gift> giftList;

    public int getId() {
        return id;
    }

    public List<Gift> getGiftList() {
        return giftList;
    }

}
