/*
 * Holds one gift's detail as Gson parses it from server JSON, with each field bound to a server
 * key through @SerializedName. Colour and size option lists become fresh Tag lists that carry a
 * checked flag. The score value is derived from gold using the current account's rate. The client
 * keeps its own selectedCount, starting at 1, and an isFree flag, and transferToGiftModel copies a
 * subset of fields into a Gift. Nested ColorModel, SizeModel, GiftIntros and AttributeModel map
 * nested JSON objects.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.App;
import earn.more.guide.model.base.BaseModel;
import earn.more.guide.model.module.data.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: gift detail from server
 */
public class GiftDetailModel extends BaseModel {

    /**
     * area id
     */
    @SerializedName("areaId")
    private int areaId;
    /**
     *  goods contain attribute;format: (attrId: price price stock)
     */
    @SerializedName("Attrid")
    private String attrId;

    /**
     * attribute id
     */
    @SerializedName("attributeId")
    private int attributeId;

    /**
     * return gold
     */
    @SerializedName("BackGold")
    private int backGold;
    /**
     * the birthday in use
     */
    @SerializedName("birthdayDivText")
    private String birthdayDivText;
    /**
     * city id
     */
    @SerializedName("cityId")
    private int cityId;

    /**
     * color
     */
    @SerializedName("color")
    private String color;

    /**
     * gift description
     */
    @SerializedName("Description")
    private String description;

    /**
     * gift color list
     */
    @SerializedName("gift_colors")
    private List<ColorModel> giftColors;

    /**
     * gift id
     */
    @SerializedName("GiftID")
    private int giftId;

    /**
     * gift name
     */
    @SerializedName("GiftName")
    private String giftName;

    /**
     * gift size list
     */
    @SerializedName("gift_sizes")
    private List<SizeModel> giftSizes;

    /**
     * gold
     */
    @SerializedName("Gold")
    private int gold;
    /**
     * image url
     */
    @SerializedName("ImgUrl")
    private String imgUrl;

    /**
     * gift information
     */
    @SerializedName("Intros")
    private List<GiftIntros> intros;

    /**
     * 88 gift, 1 means it is
     */
    @SerializedName("is88")
    private int is88Gift;

    /**
     * cancel out of stock 1 don't hide  0 hide
     */
    @SerializedName("IsDisplay")
    private int isDisplay;

    /**
     * jd gift
     */
    @SerializedName("Isjd")
    private boolean isJdGift;

    /**
     * is need id code/birthday when buy the gift
     */
    @SerializedName("isNeedBirday")
    private boolean isNeedBirthday;

    /**
     * the gift need id code when placing orders
     */
    @SerializedName("isNeedCode")
    private boolean isNeedCode;
    /**
     * group buying
     */
    @SerializedName("IsTuanGou")
    private boolean isTuanGou;
    /**
     * how much can convert
     */
    @SerializedName("Max")
    private int max;

    /**
     * 88 gift's price
     */
    @SerializedName("Money")
    private float money;
    /**
     * price id
     */
    @SerializedName("Priceid")
    private int priceId;

    /**
     * province id
     */
    @SerializedName("provinceId")
    private int provinceId;
    /**
     * share url
     */
    @SerializedName("share_url")
    private String shareUrl;
    /**
     * size
     */
    @SerializedName("size")
    private String size;
    /**
     * gift status
     */
    @SerializedName("Status")
    private int status;
    /**
     * stock
     */
    @SerializedName("Stock")
    private int stock;

    /**
     * gift type
     */
    @SerializedName("Type")
    private int type;

    /**
     * first level id
     */
    @SerializedName("Type1ID")
    private int type1Id;

    /**
     * second level id
     */
    @SerializedName("Type2ID")
    private int type2Id;

    /**
     * village id
     */
    @SerializedName("villageId")
    private int villageId;

    /**
     * the price before discount
     */
    @SerializedName("YuanJia")
    private String yuanJia;

    /**
     * the gift count which from cart
     */
    private int selectedCount = 1;

    /**
     * the gift is free
     */
    private boolean isFree = false;

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getGold() {
        return gold;
    }

    /**
     * Converts gold to score by integer division with the rate from App.getAccount(), so any
     * remainder is dropped: gold 550 with a rate of 100 gives 5. The rate is read on every call,
     * so the result follows the current account.
     */
    public int getGiftScore() {
        return gold / App.getAccount().getRateOnGold();
    }

    public int getStock() {
        return stock;
    }

    public int getMax() {
        return max;
    }

    /**
     * Builds a new list on every call, with one Tag per colour in server order, each taking its
     * AtrName as text. A null or empty giftColors gives an empty list, never null. Because the
     * Tags are new each time, checked flags set on an earlier list are not carried over.
     */
    public List<Tag> getColorTags() {
        List<Tag> list = new ArrayList<>();
        if (giftColors != null && giftColors.size() > 0) {
            for (ColorModel colorModel : giftColors) {
                list.add(new Tag(colorModel));
            }
        }
        return list;
    }

    /**
     * Works like getColorTags over giftSizes, taking each size's AtrValue as the tag text. A null
     * or empty list again gives an empty, non-null result.
     */
    public List<Tag> getSizeTags() {
        List<Tag> list = new ArrayList<>();
        if (giftSizes != null && giftSizes.size() > 0) {
            for (SizeModel sizeModel : giftSizes) {
                list.add(new Tag(sizeModel));
            }
        }
        return list;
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

    public int getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    public String getAttrId() {
        return attrId;
    }

    public int getPriceId() {
        return priceId;
    }

    public float getMoney() {
        return money;
    }

    public int getBackGold() {
        return backGold;
    }

    public boolean isJdGift() {
        return isJdGift;
    }

    public int getType1Id() {
        return type1Id;
    }

    public int getType2Id() {
        return type2Id;
    }

    public int getStatus() {
        return status;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public String getYuanJia() {
        return yuanJia;
    }

    /**
     * Setters for the region ids, which are serialized under provinceId, cityId, areaId and
     * villageId, so a caller can set the region on this model.
     */
    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isNeedCode() {
        return isNeedCode;
    }

    /**
     * Returns the raw server value of is88, while is88Gift below reduces it to a boolean.
     */
    public int getIs88Gift() {
        return is88Gift;
    }

    /**
     * True only for the exact value 1; 0, 2 or any other number gives false.
     */
    public boolean is88Gift() {
        return is88Gift == 1;
    }

    /**
     * inner class
     * gift ColorModel
     */
    public class ColorModel extends BaseModel {

        /**
         * Name text for one colour option, read from the AtrName key and used as a Tag's text.
         */
        @SerializedName("AtrName")
        private String atrName;

        public String getAtrName() {
            return atrName;
        }
    }

    /**
     * inner class
     * gift SizeModel
     */
    public class SizeModel extends BaseModel {

        /**
         * Value text for one size option, read from the AtrValue key and used as a Tag's text.
         */
        @SerializedName("AtrValue")
        private String atrValue;

        public String getAtrValue() {
            return atrValue;
        }
    }

    /**
     * inner class
     * gift information
     */
    public class GiftIntros extends BaseModel {

        /**
         * attribute information
         */
        @SerializedName("attri")
        private String attribute;

        /**
         * gift id
         */
        @SerializedName("giftid")
        private int giftId;

        /**
         * id
         */
        @SerializedName("id")
        private int id;

        /**
         * gift information
         */
        @SerializedName("info")
        private String info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * inner class
     * gift attribute model
     */
    public class AttributeModel extends BaseModel {

        /**
         * Each alternate lets Gson accept either the lowercase or the capitalised key for the same
         * field, so both atrName and AtrName fill atrName; the value name is the one used when
         * writing JSON.
         */
        @SerializedName(alternate = "AtrName", value = "atrName")
        private String atrName;
        @SerializedName(alternate = "AtrValue", value = "atrValue")
        private String atrValue;
        /**
         * The id arrives as id or ID and is kept in mId, which getAttributeId returns.
         */
        @SerializedName(alternate = "ID", value = "id")
        private int mId;
        /**
         * NewGiftID is read only under that one key, with no alternate form.
         */
        @SerializedName("NewGiftID")
        private int newGiftId;
        @SerializedName(alternate = "Stock", value = "stock")
        private int stock;

        public String getAtrName() {
            return atrName;
        }

        public String getAtrValue() {
            return atrValue;
        }

        public int getStock() {
            return stock;
        }

        public int getAttributeId() {
            return mId;
        }
    }

    /**
     * Option label for a colour or size with a checked flag; isChecked starts false in each new
     * Tag and changes only through setChecked.
     */
    public class Tag {
        private String tag;

        private boolean isChecked;

        /**
         * Takes its text from the colour's AtrName; a null colorModel throws NullPointerException
         * here.
         */
        public Tag(ColorModel colorModel) {
            this.tag = colorModel.getAtrName();
        }

        /**
         * Takes its text from the size's AtrValue instead.
         */
        public Tag(SizeModel sizeModel) {
            this.tag = sizeModel.getAtrValue();
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public String getTag() {
            return tag;
        }
    }

    public String getBirthdayDivText() {
        return birthdayDivText;
    }

    public boolean isNeedBirthday() {
        return isNeedBirthday;
    }

    public void setNeedBirthday(boolean needBirthday) {
        isNeedBirthday = needBirthday;
    }

    /**
     * selectedCount starts at 1 unless changed, and transferToGiftModel copies it into the Gift.
     */
    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * isFree starts false; setFree changes it, and transferToGiftModel copies it into the Gift.
     */
    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    /**
     * transfer gift detail model to gift model
     * @param giftDetailModel data
     * @return gift model
     */
    public Gift transferToGiftModel(GiftDetailModel giftDetailModel) {
        // Copies from the argument, not from this object: id, name, image url, gold, selected
        // count and the two flags. Colour, size, attribute and price ids are not copied. A null
        // argument throws NullPointerException on the first getter.
        Gift gift = new Gift();
        gift.setGiftId(giftDetailModel.getGiftId());
        gift.setGiftName(giftDetailModel.getGiftName());
        gift.setImageUrl(giftDetailModel.getImgUrl());
        gift.setGold(giftDetailModel.getGold());
        gift.setSelectedCount(giftDetailModel.getSelectedCount());
        gift.setJdGift(giftDetailModel.isJdGift());
        gift.setFree(giftDetailModel.isFree());
        return gift;
    }
}
