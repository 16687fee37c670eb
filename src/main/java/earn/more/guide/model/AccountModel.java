/*
 * Holds the signed-in account as Gson parses it from a server JSON object, with each key mapped to
 * a field through @SerializedName. The identity flag and the manager and clerk IDs decide which
 * role checks pass. canEnterHome combines those role checks with store authorization and the
 * business list to decide whether the account may enter the home screen. Several getters replace
 * empty or zero values with fixed defaults, so callers get a usable value instead of null or zero.
 */
package earn.more.guide.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

import java.util.List;

public class AccountModel extends BaseModel {
    public static final String BRAND_CODE_AYD = "AYD";
    public static final String BRAND_CODE_SYRUTRA = "SY";
    /**
     * These values are compared against identityFlag below: 0 in isManager and getManagerId, 2 in
     * isClerk. isSeller compares against the literal 1 instead.
     */
    public static final int ACCOUNT_TYPE_AUTO = 0;
    public static final int ACCOUNT_TYPE_MANAGER = 1;
    public static final int ACCOUNT_TYPE_SELLER = 2;

    @SerializedName("authStatus")
    private int authStatus;
    @SerializedName(value = "managerID", alternate = "")
    private int managerId;
    @SerializedName("jinbiUserID")
    private int sellerGoldId;
    @SerializedName("shopUserID")
    private int sellerId;
    @SerializedName("managerArea")
    private String managerArea;
    @SerializedName("userName")
    private String sellerName;
    @SerializedName("shopName")
    private String shopName;
    @SerializedName("totaljf")
    private int totalScore;
    /**
     * Defaults to 1, and getRateOnGold also turns a received 0 into 1, so the ratio it returns is
     * never zero.
     */
    @SerializedName("kxyl_proportion")
    private int rateOnGold = 1;
    @SerializedName("leftjf")
    private int availableScore;
    @SerializedName("rankArea")
    private int areaRanking;
    @SerializedName("monthjf")
    private int monthlyScore;
    @SerializedName("member")
    private int memberCount;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("clerkid")
    private int clerkId;
    @SerializedName("weixin_qrimg_url")
    private String weChatQrCodeImageUrl;
    @SerializedName("xgAccount")
    private String xinGeAccount;
    @SerializedName("course_url")
    private String appInstructionUrl;
    @SerializedName("isShopUser")
    private int identityFlag;
    @SerializedName("jumpIdentity")
    private int jumpIdentity;
    @SerializedName("jumpId")
    private int jumpManagerId;
    @SerializedName("jumpMobile")
    private String jumpMobile;
    /**
     * Defaults to the SY code, so isAYDSeller stays false unless the server sends AYD.
     */
    @SerializedName("brandCode")
    private String brandCode = BRAND_CODE_SYRUTRA;
    @SerializedName("users")
    private List<SellerModel> sellerList;
    @SerializedName("businesses")
    private List<BusinessModel> businessList;
    @SerializedName("index_channel_code")
    private String mallChannelCode;

    public boolean isSeller() {
        return identityFlag == 1;
    }

    /**
     * True only when the flag is 0 and a nonzero manager ID was received. A flag of 0 with
     * managerId 0 passes none of the three role checks.
     */
    public boolean isManager() {
        return identityFlag == ACCOUNT_TYPE_AUTO && managerId != 0;
    }

    public boolean isClerk() {
        return identityFlag == ACCOUNT_TYPE_SELLER && clerkId != 0;
    }

    public int getIdentityFlag() {
        return identityFlag;
    }

    public String getMallChannelCode() {
        // Falls back to the fixed DGDZD_index code when the server sent a null or empty value.
        return TextUtils.isEmpty(mallChannelCode) ? "DGDZD_index" : mallChannelCode;
    }

    public boolean isAYDSeller() {
        return !TextUtils.isEmpty(brandCode) && BRAND_CODE_AYD.equals(brandCode);
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getShopName() {
        return shopName;
    }

    public int getSellerId() {
        return sellerId;
    }

    public int getSellerGoldId() {
        return sellerGoldId;
    }

    public int getManagerId() {
        // Returns managerId for flag 0 and clerkId for every other flag, so a clerk account (flag
        // 2) gets its clerk ID here.
        return identityFlag == ACCOUNT_TYPE_AUTO ? managerId : clerkId;
    }

    public String getManagerArea() {
        return managerArea;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getRateOnGold() {
        return rateOnGold == 0 ? 1 : rateOnGold;
    }

    public int getAvailableScore() {
        return availableScore;
    }

    public int getAreaRanking() {
        return areaRanking;
    }

    public int getMonthlyScore() {
        return monthlyScore;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getMobile() {
        return mobile;
    }

    public int getClerkId() {
        return clerkId;
    }

    public String getWeChatQrCodeImageUrl() {
        return weChatQrCodeImageUrl;
    }

    public String getXinGeAccount() {
        // Returns a single space instead of null or empty text.
        return TextUtils.isEmpty(xinGeAccount) ? " " : xinGeAccount;
    }

    public String getAppInstructionUrl() {
        return appInstructionUrl;
    }

    public List<BusinessModel> getBusinessList() {
        return businessList;
    }

    /**
     * True when the server sent at least one business. A null list and an empty list both count as
     * not authorized.
     */
    public boolean isBrandAuth() {
        return businessList != null && businessList.size() > 0;
    }

    /**
     * Compares against the AuthInfoModel codes: 4 means authorized, and isStoreAuthApplied checks
     * for 2, meaning applied.
     */
    public boolean isStoreAuth() {
        return authStatus == AuthInfoModel.AUTH_SUCCESS;
    }

    public boolean isStoreAuthApplied() {
        return authStatus == AuthInfoModel.AUTH_APPLIED;
    }

    /**
     * Lets the caller update the cached status locally. This changes isStoreAuth,
     * isStoreAuthApplied and canEnterHome without a new account object.
     */
    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public boolean canEnterHome() {
        // Any one of the four checks is enough. A seller with no store authorization and no
        // businesses gets false.
        return isStoreAuth() || isManager() || isBrandAuth() || isClerk();
    }

    public List<SellerModel> getSellerList() {
        return sellerList;
    }

    public int getJumpIdentity() {
        return jumpIdentity;
    }

    public int getJumpManagerId() {
        return jumpManagerId;
    }

    public String getJumpMobile() {
        return jumpMobile;
    }

    public boolean isLoginFromManager() {
        // Only a positive jumpManagerId gives true. A 0, which is what the field holds when the
        // key is absent, gives false.
        return jumpManagerId > 0;
    }
}
