/*
 * Describes one gift or reward item as parsed by Gson, with alternate JSON keys so one class
 * accepts several response layouts. Beside the parsed fields it carries selection state (selected
 * count, color, size, free flag) that callers set through setters. Two getters derive values
 * instead of returning a field: getGiftScore divides gold by the rate of the account from App, and
 * getMoney cuts an amount out of the description text.
 */
package earn.more.guide.model.module.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.App;
import earn.more.guide.model.base.BaseModel;

public class Gift extends BaseModel {

    /**
     * Starts at 1, so a freshly built gift counts as one selected unit until setSelectedCount
     * changes it.
     */
    private int selectedCount = 1;

    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "GiftID", alternate = "giftId")
    private int giftId;

    /**
     * Gson fills this from whichever of name, Name or GiftName appears, which lets the same class
     * read differently shaped responses.
     */
    @SerializedName(value = "name", alternate = {"Name", "GiftName"})
    private String giftName;

    /**
     * The four image keys cover the differing response shapes that name the picture field
     * differently.
     */
    @SerializedName(value = "img_url", alternate = {"pic", "Pic", "GiftPic"})
    private String imageUrl;

    @SerializedName(value = "url", alternate = "Link")
    private String url;

    @SerializedName(value = "title", alternate = "Title")
    private String title;

    @SerializedName(value = "remark", alternate = {"Desc", "GiftExplain"})
    private String description;

    @SerializedName(value = "gold", alternate = "Gold")
    private int gold;

    @SerializedName(value = "dbId")
    private int luckyGoldId;

    @SerializedName(value = "BackGold")
    private int returnGold;

    @SerializedName(value = "Money")
    private float money;

    @SerializedName(value = "GiftNum", alternate = "usernum")
    private int GiftNum;

    @SerializedName(value = "count", alternate = "Stock")
    private int stock;

    @SerializedName(value = "module_name")
    private String moduleName;

    @SerializedName(value = "Isjd")
    private boolean isJdGift;

    private int soldCount;
    private String color;
    private String size;
    private boolean isFree = false;

    public int getId() {
        return id;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getGold() {
        return gold;
    }

    /**
     * Integer division truncates the result: gold 250 at a rate of 100 gives 2, and gold below the
     * rate gives 0.
     */
    public int getGiftScore() {
        return gold / App.getAccount().getRateOnGold();
    }

    public String getDescription() {
        return description;
    }

    public int getLuckyGoldId() {
        return luckyGoldId;
    }

    public int getReturnGold() {
        return returnGold;
    }

    /**
     * Trims description in place, keeping the trimmed text in the field, then returns what follows
     * the last '|' with its final character dropped. For example, "Cup|25Y" yields "25", and text
     * without '|' yields "".
     */
    public String getMoney() {
        if (description != null) description = description.trim();
        if (TextUtils.isEmpty(description) || !description.contains("|")) return "";

        return description.substring(description.lastIndexOf("|") + 1, description.length() - 1);
    }

    public int getGiftNum() {
        return GiftNum;
    }

    public int getStock() {
        return stock;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isJdGift() {
        return isJdGift;
    }

    public void setJdGift(boolean jdGift) {
        isJdGift = jdGift;
    }
}
