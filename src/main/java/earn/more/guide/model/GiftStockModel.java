package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

/**
 * Description： check gift stock model
 */
public class GiftStockModel extends BaseModel {

    /**
     * gift id
     */
    @SerializedName("giftId")
    private int giftId;

    /**
     * judge if gift has Stock, greater than 0, there is
     */
    @SerializedName("statu")
    private int hasStock;

    public int getGiftId() {
        return giftId;
    }

    public boolean hasStock() {
        // Any positive statu counts as in stock. Zero, a negative value or a missing field means
        // no stock.
        return hasStock > 0;
    }
}
