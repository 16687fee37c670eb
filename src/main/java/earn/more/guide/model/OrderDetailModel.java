package earn.more.guide.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.common.AppConstants;
import earn.more.guide.model.base.BaseModel;
import earn.more.guide.model.module.data.Gift;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Description： order detail model
 */
public class OrderDetailModel extends BaseModel {

    /**
     * order id
     */
    @SerializedName("OrderID")
    private int orderId;

    /**
     * order num
     */
    @SerializedName("OrderCode")
    private String orderCode;

    /**
     * order status
     * -1 cancel purchase
     * 0 wait for verify
     * 1 verify succeed, wait for pickup and shipping
     * 2 deliver succeed
     * 3 received
     * 4 reject
     * 5 request for cancel, wait for admin verify
     */
    @SerializedName("OrderStatus")
    private int orderStatus;

    /**
     * order status text
     */
    @SerializedName("OrderStatusName")
    private String orderStatusName;

    /**
     * if there will be multiple shipments
     */
    @SerializedName("IsChaiDan")
    private boolean isMultiOrder;

    /**
     * shipping info, a list
     */
    @SerializedName("GiftInfoList")
    private List<OrderModel> orderList;

    /**
     * num of gifts
     */
    @SerializedName("GiftNum")
    private int giftNum;

    /**
     * order gold
     */
    @SerializedName("OrderGold")
    private int orderGold;

    /**
     * shipping company
     */
    @SerializedName("DeliveryCom")
    private String deliveryCom;
    /**
     * Shipping No.
     */
    @SerializedName("DeliveryNo")
    private String deliveryCode;

    /**
     * shipping company name
     */
    @SerializedName("DeliveryComName")
    private String deliveryComName;

    /**
     * user id
     */
    @SerializedName("UserID")
    private int userId;

    /**
     * recipient mobile
     */
    @SerializedName("Mobile")
    private String mobile;

    /**
     * recipient name
     */
    @SerializedName("UserName")
    private String userName;

    /**
     * province id
     */
    @SerializedName("Province")
    private int provinceId;

    /**
     * city id
     */
    @SerializedName("City")
    private int cityId;

    /**
     * area id
     */
    @SerializedName("Area")
    private int areaId;

    /**
     * village id
     */
    @SerializedName("Village")
    private int villageId;

    /**
     * province name
     */
    @SerializedName("ProvinceName")
    private String provinceName;

    /**
     * city name
     */
    @SerializedName("CityName")
    private String cityName;

    /**
     * area name
     */
    @SerializedName("AreaName")
    private String areaName;

    /**
     * village name
     */
    @SerializedName("VillageName")
    private String villageName;

    /**
     * recipient address
     */
    @SerializedName("Address")
    private String address;

    /**
     * distributor's shop id
     */
    @SerializedName("SellerId")
    private int sellerId;

    /**
     * order creation time
     */
    @SerializedName("CreateTime")
    private String createTime;

    /**
     * order update time
     */
    @SerializedName("UpdateTime")
    private String updateTime;

    /**
     * total money
     */
    @SerializedName("TotalMoney")
    private float totalMoney;

    /**
     * pay status
     */
    @SerializedName("PayStatus")
    private int payStatus;

    /**
     * is apply for return
     */
    @SerializedName("IsApplyReturn")
    private int isApplyReturn;

    /**
     * order succeed or failed
     */
    @SerializedName("IsSucceed")
    private boolean isSucceed;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    /**
     * be able to check shipping info?
     *
     * @return true can
     */
    public boolean canCheckDeliveryInfo() {
        // Tracking is only offered for status 1 (verified, awaiting shipment) or 2 (delivered)
        // with a shipping number. TextUtils treats both null and "" as missing.
        return (orderStatus == 1 || orderStatus == 2) && !TextUtils.isEmpty(deliveryCode);
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public boolean isMultiOrder() {
        return isMultiOrder;
    }

    public List<OrderModel> getOrderList() {
        return orderList;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getOrderGold() {
        return orderGold;
    }

    public String getDeliveryCom() {
        return deliveryCom;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public String getDeliveryComName() {
        return deliveryComName;
    }

    public int getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserName() {
        return userName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getVillageId() {
        return villageId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getVillageName() {
        return villageName;
    }

    public int getSellerId() {
        return sellerId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * true while less than 30 days have passed since the last update
     */
    public boolean isConfirmReceipt() {
        try {
            // 30 days is 2,592,000,000 ms, which is above the int maximum of 2,147,483,647. The
            // long MILLIS_PER_DAY keeps the product in long arithmetic. A null or empty updateTime gives
            // false. Parsing uses the device time zone and ignores trailing text.
            return !TextUtils.isEmpty(updateTime) && (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(updateTime).getTime() + 30 * AppConstants.MILLIS_PER_DAY) > (System.currentTimeMillis());
        } catch (Exception e){
            // A non-empty but unparsable updateTime counts as inside the window, unlike the empty
            // case, which returns false.
            return true;
        }
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public int getPayStatus() {
        return payStatus;
    }

    /**
     * The raw server integer is returned.
     */
    public int getIsApplyReturn() {
        return isApplyReturn;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    /**
     * Description： order model
     */
    public class OrderModel extends BaseModel {
        /**
         * shipping id
         */
        @SerializedName("WuliuNodeID")
        private int deliveryId;

        /**
         * shipping num
         */
        @SerializedName("BillCode")
        private String billCode;

        /**
         * shipping num, ems
         */
        @SerializedName("EMSOrderCode")
        private String emsOrderCode;

        /**
         * gifts included in order
         */
        @SerializedName("GiftList")
        private List<Gift> giftList;

        public int getDeliveryId() {
            return deliveryId;
        }

        public String getBillCode() {
            return billCode;
        }

        public String getEmsOrderCode() {
            return emsOrderCode;
        }

        public List<Gift> getGiftList() {
            return giftList;
        }
    }
}
