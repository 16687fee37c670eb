/*
 * Holds a field sales person's summary figures parsed from server JSON: store, user and sales
 * totals plus last-month additions.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;
import earn.more.guide.util.AppUtils;

/**
 * Description： 后台数据model
 */
public class ManagerModel extends BaseModel {

    /**
     * 地推人员上月新增门店
     */
    @SerializedName("lastTotalStore")
    private int storeAddedCount;

    /**
     * 地推人员上月总销售额
     */
    @SerializedName("lastSales")
    private float yesterdaySaleVolume;

    /**
     * 地推人员上月 新增用户数
     */
    @SerializedName("lastTotalUsers")
    private int userAddedCount;

    /**
     * 地推人员门店总量
     */
    @SerializedName("totalStore")
    private int storeCount;

    /**
     * 地推人员累计销售额
     */
    @SerializedName("totalSales")
    private float saleVolume;

    /**
     * 地推人员累计关联用户数
     */
    @SerializedName("totalUsers")
    private int totalUser;

    public int getStoreCount() {
        return storeCount;
    }

    /**
     * Rounds the stored total through AppUtils.formatTwoDecimals and parses that text back into a
     * float, so callers get the two-decimal value as a number.
     */
    public float getSaleVolume() {
        return Float.parseFloat(AppUtils.formatTwoDecimals(saleVolume));
    }

    public int getTotalUser() {
        return totalUser;
    }

    public int getStoreAddedCount() {
        return storeAddedCount;
    }

    /**
     * Reads the field bound to lastSales and returns the two-decimal text directly, without
     * parsing it back.
     */
    public String getYesterdaySaleVolumeFormatString() {
        return AppUtils.formatTwoDecimals(yesterdaySaleVolume);
    }

    public int getUserAddedCount() {
        return userAddedCount;
    }

}
