/*
 * Holds one order as Gson fills it from JSON, with each @SerializedName giving the server key.
 * Most members return raw fields, and two methods derive answers from them. canCheckDeliveryInfo
 * combines orderStatus with deliveryCode. isConfirmReceipt compares updateTime with the current
 * clock. The address, seller and courier fields are filled from JSON but are not read by any
 * method of this class.
 */
package earn.more.guide.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.common.AppConstants;
import earn.more.guide.model.base.BaseModel;
import earn.more.guide.model.module.data.Gift;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OrderModel extends BaseModel {

    @SerializedName("OrderID")
    private int orderId;
    @SerializedName("OrderCode")
    private String orderCode;
    @SerializedName("UserID")
    private int userId;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("SellerId")
    private int sellerId;
    /**
     * Only status values 1 and 2 allow delivery information to be checked, and only together with
     * a non-empty deliveryCode.
     */
    @SerializedName("OrderStatus")
    private int orderStatus;
    @SerializedName("OrderStatusName")
    private String orderStatusName;
    /**
     * Read from the "DeliveryNo" key. canCheckDeliveryInfo treats a null or empty value as no
     * tracking number.
     */
    @SerializedName("DeliveryNo")
    private String deliveryCode;
    @SerializedName("DeliveryCom")
    private String deliveryCom;   //快递公司代码
    @SerializedName("DeliveryComName")
    private String deliveryComName;  //快递公司名称
    @SerializedName("PayStatus")
    private int payStatus;
    @SerializedName("CreateTime")
    private String createTime;
    @SerializedName("UpdateTime")
    private String updateTime;
    /**
     * Stored as a float, so the amount is read as binary floating point rather than as exact
     * decimal text.
     */
    @SerializedName("TotalMoney")
    private float totalMoney;
    @SerializedName("GiftNum")
    private int giftNum;
    @SerializedName("OrderGold")
    private int orderGold;
    @SerializedName("Province")
    private int provinceId;
    @SerializedName("ProvinceName")
    private String provinceName;
    @SerializedName("City")
    private int cityId;
    @SerializedName("CityName")
    private String cityName;
    @SerializedName("Area")
    private int areaId;
    @SerializedName("AreaName")
    private String areaName;
    @SerializedName("Village")
    private int villageId;
    @SerializedName("VillageName")
    private String villageName;
    @SerializedName("Address")
    private String address;
    @SerializedName("IsApplyReturn")
    private int isApplyReturn;
    /**
     * Gson leaves this null when the key is absent, so callers get null rather than an empty list.
     */
    @SerializedName("GiftInfoList")
    private List<Gift> giftInfoList;

    public int getIsApplyReturn() {
        return isApplyReturn;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    /**
     * Returns true only when orderStatus is 1 or 2 and deliveryCode has text. For example, status
     * 2 with "" gives false, and status 3 gives false whatever the code is.
     */
    public boolean canCheckDeliveryInfo() {
        int[] orderStatusArray = {1, 2};
        for (int aOrderStatusArray : orderStatusArray) {
            if (orderStatus == aOrderStatusArray) {
                // TextUtils.isEmpty treats null and "" the same way, so either one blocks the
                // check.
                return !TextUtils.isEmpty(deliveryCode);
            }
        }
        // Reached for any status outside the array, without looking at deliveryCode.
        return false;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public List<Gift> getGiftInfoList() {
        return giftInfoList;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getOrderGold() {
        return orderGold;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * True while updateTime, read as "yyyy-MM-dd HH:mm:ss" in the default time zone, is less than
     * 30 days old. 30 × MILLIS_PER_DAY = 2,592,000,000 ms is above Integer.MAX_VALUE; the long
     * constant keeps the product in long. An empty updateTime gives false.
     */
    public boolean isConfirmReceipt() {
        try {
            return !TextUtils.isEmpty(updateTime) && (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .parse(updateTime).getTime() + (30 * AppConstants.MILLIS_PER_DAY)) > System.currentTimeMillis();
        } catch (Exception e) {
            // Any parse failure, such as a timestamp in another shape, lands here and reports the
            // order as still inside the window. This is the opposite of the empty-string case.
            return true;
        }
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public int getPayStatus() {
        return payStatus;
    }
}
