/*
 * Carries one store's authentication record from the server: shop and owner details, the uploaded
 * shop and license image URLs, and a status code. The AUTH constants name the status codes, and
 * AccountModel compares its own authStatus against AUTH_SUCCESS and AUTH_APPLIED. The getters for
 * shop name, owner name, registration number and shop code turn null or empty text into an empty
 * string. Mobile, image URLs and times are returned as received and may be null.
 */
package earn.more.guide.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

public class AuthInfoModel extends BaseModel {

    public static final int AUTH_NOT_AUTH = 1;  // 未认证
    public static final int AUTH_APPLIED = 2;   // 已申请
    public static final int AUTH_FAILED = 3;    // 申请失败
    public static final int AUTH_SUCCESS = 4;   // 已认证
    public static final int AUTH_UPLOAD_FILE = 5; //上传认证资料

    @SerializedName("id")
    private int id;
    @SerializedName("storeUserId")
    private int sellerId;
    @SerializedName("storeId")
    private int shopId;
    @SerializedName("storeName")
    private String shopName;
    @SerializedName("ownerName")
    private String sellerName;
    @SerializedName("registrationNo")
    private String registerNumber;
    @SerializedName("ownerPhone")
    private String sellerMobile;
    @SerializedName("storeCode")
    private String shopCode;
    @SerializedName("storePicture")
    private String shopImageUrl;
    @SerializedName("licensePicture")
    private String licenseImageUrl;
    /**
     * Holds one of the AUTH codes 1 to 5 as sent; any other number matches none of the constants.
     */
    @SerializedName("authStatus")
    private int authStatus;
    /**
     * updateTimes and expireTimes are kept as raw strings and are not parsed here.
     */
    @SerializedName("updateTimes")
    private String authTime;
    @SerializedName("expireTimes")
    private String expireTime;

    public int getId() {
        return id;
    }

    public int getSellerId() {
        return sellerId;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return TextUtils.isEmpty(shopName) ? "" : shopName;
    }

    public String getSellerName() {
        return TextUtils.isEmpty(sellerName) ? "" : sellerName;
    }

    public String getRegisterNumber() {
        return TextUtils.isEmpty(registerNumber) ? "" : registerNumber;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public String getShopCode() {
        return TextUtils.isEmpty(shopCode) ? "" : shopCode;
    }

    public String getShopImageUrl() {
        return shopImageUrl;
    }

    public String getLicenseImageUrl() {
        return licenseImageUrl;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getAuthTime() {
        return authTime;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
