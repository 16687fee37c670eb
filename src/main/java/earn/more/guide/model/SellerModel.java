/*
 * Seller profile and statistics read from several JSON shapes. Alternate keys let one class take
 * ids, names, shop fields, scores and codes from responses that name them differently. isSelected
 * has no JSON key and holds the selection state the app sets.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;
import earn.more.guide.util.AppUtils;

public class SellerModel extends BaseModel {

    /**
     * Filled from "shopuserid", "id" or "storeUserId", whichever the response uses.
     */
    @SerializedName(value = "shopuserid", alternate = {"id", "storeUserId"})
    private int sellerId;

    @SerializedName(value = "userName", alternate = {"gwname", "storeUserName"})
    private String sellerName;

    @SerializedName(value = "shopName", alternate = "storeName")
    private String shopName;

    @SerializedName("headImg")
    private String portraitUrl;

    @SerializedName("totaljf")
    private int totalScore;

    @SerializedName("areaRank")
    private int areaRank;

    @SerializedName("availableJf")
    private int availableScore;

    /**
     * Taken from "thismonthJf" or "jf". getMonthlyScore returns it either way.
     */
    @SerializedName(value = "thismonthJf", alternate = "jf")
    private int monthlyScore;

    @SerializedName(value = "shopid", alternate = "storeId")
    private int shopId;

    @SerializedName("serviceNum")
    private int userCount;

    @SerializedName("mobile")
    private String mobile;

    /**
     * Read from "GWID" or "storeCode". getShopNumber and getEmployeeId both return this same
     * field.
     */
    @SerializedName(value = "GWID", alternate = "storeCode")
    private String employeeId;

    @SerializedName("sales")
    private float salesVolume;

    @SerializedName("newUser")
    private int newUserCount;

    @SerializedName("totalUser")
    private int totalUserCount;

    /**
     * Not part of the JSON; it starts false and changes only through setSelected in this class.
     */
    private boolean isSelected;

    public int getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getAreaRank() {
        return areaRank;
    }

    public int getAvailableScore() {
        return availableScore;
    }

    public int getMonthlyScore() {
        return monthlyScore;
    }

    public int getUserCount() {
        return userCount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShopNumber() {
        return employeeId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getSalesVolumeFormatString() {
        // Returns the sales figure as text produced by AppUtils.formatTwoDecimals; the float
        // itself has no getter.
        return AppUtils.formatTwoDecimals(salesVolume);
    }

    public int getNewUserCount() {
        return newUserCount;
    }

    public int getTotalUserCount() {
        return totalUserCount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
