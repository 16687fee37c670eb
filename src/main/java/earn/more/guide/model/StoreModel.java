/*
 * Describes one store or salesperson performance record parsed from JSON through Gson annotations,
 * and turns the raw fields into display values. Alternate keys let one class read payloads that
 * name the same value differently, such as storeId or shopid. The getters add fallbacks, build
 * region objects only from complete id and name pairs, and work out month-over-month rates that
 * return 0 when there is nothing to divide by. StoreComparator orders a list by this month's
 * sales, this month's users or total sales, falling back through the other metrics on ties.
 */
package earn.more.guide.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

import java.util.Comparator;

/**
 * @description 任绩（店铺、业务员）
 */
public class StoreModel extends BaseModel
{
    /**
     * Values of the "flag" key; isSalesVolumeFlag() checks for sales volume.
     */
    public static final int TOP5_DATA_SALES_VOLUME = 1; //TOP5数据为销量
    public static final int TOP5_DATA_USER_COUNT = 2; //TOP5数据为用户数

    //店铺基本信息
    @SerializedName(value = "storeId", alternate = {"shopid"})
    private int storeId;

    /**
     * Used by getStoreName() as the display name whenever storeName is null or empty.
     */
    @SerializedName("storeCode")
    private String storeNumber;

    /**
     * Filled from either the storeName or the shopName key.
     */
    @SerializedName(value = "storeName", alternate = {"shopName"})
    private String storeName;

    @SerializedName("contactName")
    private String contactName;

    @SerializedName("contactMobile")
    private String contactMobile;

    /**
     * Each region id is read together with its name; getShopProvince() and the methods after it
     * build no object when the id is not positive or the name is empty.
     */
    @SerializedName("provinceId")
    private int provinceId;

    @SerializedName("provinceName")
    private String provinceName;

    @SerializedName("cityId")
    private int cityId;

    @SerializedName("cityName")
    private String cityName;

    @SerializedName("areaId")
    private int areaId;

    @SerializedName("areaName")
    private String areaName;

    @SerializedName("villageId")
    private int villageId;

    @SerializedName("villageName")
    private String villageName;

    @SerializedName("address")
    private String address;

    @SerializedName("remark")
    private String remark;

    //任绩的数据
    @SerializedName("total")
    private float thisMonthData; //本月总数

    @SerializedName("lastTotal")
    private float lastMonthData; //上月总数

    /**
     * Only the value TOP5_DATA_SALES_VOLUME counts as sales volume in isSalesVolumeFlag(); 0 from
     * a missing key reads as not sales volume.
     */
    @SerializedName("flag")
    private int dataFlag; //数据标志。1：表示销量

    @SerializedName("isbind")
    private int isBind; //是否绑定。1：绑定。0：未绑定

    //店铺详情中的业务员销量信息
    @SerializedName("totalSales")
    private float totalSalesVolume; //总销量

    @SerializedName("storeTotalUsers")
    private int totalUserCount; //总拥有客户数

    @SerializedName("monthTotalSales")
    private float thisMonthSalesVolume; //当月销量

    @SerializedName("lastMonthSales")
    private float lastMonthSalesVolume; //上月销量

    @SerializedName("monthTotalUsers")
    private int thisMonthUserCount; //当月新增客户数

    @SerializedName("lastTotalUser")
    private int lastMonthUserCount; //上月新增客户数

    @SerializedName("ranking")
    private int monthlyAreaRank; //本月排名

    @SerializedName("lastRanking")
    private int lastMonthAreaRank; //上月排名

    private int storeIndex; //店铺序号

    public int getStoreId()
    {
        return storeId;
    }

    public String getStoreNumber()
    {
        return storeNumber;
    }

    public String getStoreName()
    {
        // Falls back to the store code, so a record without a name still shows something; this may
        // still be null if both are missing.
        return TextUtils.isEmpty(storeName) ? storeNumber : storeName;
    }

    public String getContactName()
    {
        return contactName;
    }

    public String getContactMobile()
    {
        // Never returns null: a missing number becomes "".
        return TextUtils.isEmpty(contactMobile) ? "" : contactMobile;
    }

    public ProvinceModel getShopProvince()
    {
        ProvinceModel province = null;

        // Returns null unless both parts are usable, e.g. provinceId 0 or an empty provinceName
        // gives null.
        if(0 < provinceId && !TextUtils.isEmpty(provinceName))
        {
            province = new ProvinceModel();
            // The id is converted to a String because ProvinceModel stores it that way;
            // VillageModel below takes the int directly.
            province.setProvId(String.valueOf(provinceId));
            province.setProvName(provinceName);
        }

        return province;
    }

    public CityModel getShopCity()
    {
        CityModel city = null;

        if(0 < cityId && !TextUtils.isEmpty(cityName))
        {
            city = new CityModel();
            city.setCityId(String.valueOf(cityId));
            city.setCityName(cityName);
        }

        return city;
    }

    public AreaModel getShopArea()
    {
        AreaModel area = null;

        if(0 < areaId && !TextUtils.isEmpty(areaName))
        {
            area = new AreaModel();
            area.setAreaId(String.valueOf(areaId));
            area.setAreaName(areaName);
        }

        return area;
    }

    public VillageModel getShopVillage()
    {
        VillageModel village = null;

        if(0 < villageId && !TextUtils.isEmpty(villageName))
        {
            village = new VillageModel();
            village.setVillageId(villageId);
            village.setVillageName(villageName);
        }

        return village;
    }

    public String getAddress()
    {
        return address;
    }

    public String getRemark()
    {
        return remark;
    }

    public float getThisMonthData()
    {
        return thisMonthData;
    }

    public float getLastMonthData()
    {
        return lastMonthData;
    }

    /**
     * 计算相对上月的增速
     */
    public float getRate()
    {
        // Guards against division by zero; with no last-month figure the rate is 0. Example: this
        // month 120 and last month 100 give (120 - 100) / 100 = 0.2; 80 against 100 gives -0.2.
        if(0 != lastMonthData)
        {
            return (thisMonthData - lastMonthData) / lastMonthData;
        }

        return 0f;
    }

    public boolean isSalesVolumeFlag()
    {
        return TOP5_DATA_SALES_VOLUME == dataFlag;
    }

    public boolean isBind()
    {
        return 1 == isBind;
    }

    public void setBind(boolean isBind)
    {
        // Writes the same 1/0 encoding that the isbind key carries, so isBind() reads it back
        // unchanged.
        this.isBind = isBind ? 1 : 0;
    }

    public float getTotalSalesVolume()
    {
        return totalSalesVolume;
    }

    public int getTotalUserCount()
    {
        return totalUserCount;
    }

    public float getThisMonthSalesVolume()
    {
        return thisMonthSalesVolume;
    }

    public float getLastMonthSalesVolume()
    {
        return lastMonthSalesVolume;
    }

    public float getSalesVolumeRate()
    {
        // Same rule as getRate(), applied to the sales volume fields.
        if(0 != lastMonthSalesVolume)
        {
            return (thisMonthSalesVolume - lastMonthSalesVolume) / lastMonthSalesVolume;
        }

        return 0f;
    }

    public int getThisMonthUserCount()
    {
        return thisMonthUserCount;
    }

    public int getLastMonthUserCount()
    {
        return lastMonthUserCount;
    }

    public float getUserRate()
    {
        if(0 != lastMonthUserCount)
        {
            // Casting to float before dividing keeps the fraction: 3 new users against 2 gives 0.5
            // instead of integer division's 0.
            return (thisMonthUserCount - lastMonthUserCount) / (float)lastMonthUserCount;
        }

        return 0f;
    }

    public int getMonthlyAreaRank()
    {
        return monthlyAreaRank;
    }

    public int getLastMonthAreaRank()
    {
        return lastMonthAreaRank;
    }

    public int getStoreIndex()
    {
        return storeIndex;
    }

    public void setStoreIndex(int storeIndex)
    {
        this.storeIndex = storeIndex;
    }


    /**
     * sortBy "0", "1" or "2" picks the main metric. isDescend swaps the operands of every
     * difference, so the main key and all fallbacks sort in the same direction.
     */
    public static class StoreComparator implements Comparator<StoreModel>
    {
        public String sortBy = "";
        public boolean isDescend = false;

        public StoreComparator(String sortBy, boolean isDescend)
        {
            this.sortBy = sortBy;
            this.isDescend = isDescend;
        }

        @Override
        public int compare(StoreModel lhs, StoreModel rhs)
        {
            // Stays 0 for any other sortBy, null included, so every pair then compares equal.
            int result = 0;

            //先找出各项差值
            int diffSalesVolume = isDescend ? Float.compare(rhs.getThisMonthSalesVolume(), lhs.getThisMonthSalesVolume()) : Float.compare(lhs.getThisMonthSalesVolume(), rhs.getThisMonthSalesVolume());
            // The sign of the int difference is all that matters; in descending mode rhs minus lhs
            // puts larger counts first.
            int diffUserCount = isDescend ? rhs.getThisMonthUserCount() - lhs.getThisMonthUserCount() : lhs.getThisMonthUserCount() - rhs.getThisMonthUserCount();
            int diffTotalSalesVolume = isDescend ? Float.compare(rhs.getTotalSalesVolume(), lhs.getTotalSalesVolume()) : Float.compare(lhs.getTotalSalesVolume(), rhs.getTotalSalesVolume());
            int diffTotalUserCount = isDescend ? rhs.getTotalUserCount() - lhs.getTotalUserCount() : lhs.getTotalUserCount() - rhs.getTotalUserCount();

            //再根据排序方式决定返回值
            if("0".equals(sortBy)) //按本月销量排
            {
                if(0 == diffSalesVolume) //若销量相同,则根据用户数排
                {
                    if(0 == diffUserCount) //若用户数相同,则根据历史销量、总用户数排
                    {
                        // Order of keys: this month's sales, then this month's users, then total
                        // sales, then total users. Example: both have 50 sales and 10 users, A's
                        // total is 300 and B's is 200; descending gives Float.compare(200, 300) =
                        // -1, so A comes first.
                        result = 0 != diffTotalSalesVolume ? diffTotalSalesVolume : diffTotalUserCount;
                    }
                    else
                    {
                        result = diffUserCount;
                    }
                }
                else
                {
                    result = diffSalesVolume;
                }

            }
            else if("1".equals(sortBy)) //按用户数排
            {
                if(0 == diffUserCount) //若用户数相同,则根据销量排
                {
                    if(0 == diffSalesVolume)
                    {
                        // Order of keys: this month's users, then this month's sales, then total
                        // users, then total sales.
                        result = 0 != diffTotalUserCount ? diffTotalUserCount : diffTotalSalesVolume; //若销量相同,则根据总用户数、历史总销量排
                    }
                    else
                    {
                        result = diffSalesVolume;
                    }
                }
                else
                {
                    result = diffUserCount;
                }
            }
            else if("2".equals(sortBy)) //按历史销量排
            {
                if(0 == diffTotalSalesVolume) //若历史销量相同,则根据总用户数排
                {
                    // Order of keys: total sales, then total users, then this month's sales, then
                    // this month's users.
                    if(0 != diffTotalUserCount)
                    {
                        result = diffTotalUserCount;
                    }
                    else if(0 == diffSalesVolume) //若本月销量相同,则根据用户数排
                    {
                        result = diffUserCount;
                    }
                    else
                    {
                        result = diffSalesVolume;
                    }
                }
                else
                {
                    result = diffTotalSalesVolume;
                }

            }

            return result;
        }
    }

}
