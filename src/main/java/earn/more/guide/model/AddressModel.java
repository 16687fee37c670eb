/*
 * Gson maps the server's lowercase keys onto an address record. Each region level (province, city,
 * area, village) arrives as an id plus a name, followed by the street line, the contact and two
 * flags. Screens read and fill the record through the getters and setters, and getCompleteAddress
 * joins the name parts for display. Ids here are ints, while ProvinceModel, CityModel and
 * AreaModel carry theirs as strings, so matching one against the other needs a conversion.
 */
package earn.more.guide.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

/**
 * A delivery address of the seller, native or for JD gifts.
 */
public class AddressModel extends BaseModel {

    @SerializedName("id")
    private int id;

    @SerializedName("username")
    private String userName;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("provinceid")
    private int provinceId;

    /**
     * Only the annotation ties a field to its key, so the Java name can be renamed freely but the
     * string must keep matching the server.
     */
    @SerializedName("provincename")
    private String province;

    @SerializedName("cityid")
    private int cityId;

    @SerializedName("cityname")
    private String city;

    @SerializedName("areaid")
    private int areaId;

    @SerializedName("areaname")
    private String area;

    @SerializedName("villageid")
    private int villageId;

    @SerializedName("villagename")
    private String village;

    @SerializedName("address")
    private String address;

    /**
     * Kept as the server's int, and isDefault() treats only 1 as default, so any other value, 2 or
     * -1 included, counts as not default.
     */
    @SerializedName("isdefault")
    private int isDefault;

    @SerializedName("isjd")
    private boolean jdAddress;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored flag as it is, so values other than 0 and 1 pass through unchanged.
     */
    public int getDefault() {
        return isDefault;
    }

    public boolean isDefault() {
        return isDefault == 1;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setJdAddress(boolean jdAddress) {
        this.jdAddress = jdAddress;
    }

    /**
     * Province, city, area, village (when there is one) and the street address, run together.
     */
    public String getCompleteAddress() {
        StringBuilder builder = new StringBuilder();
        // Parts are joined with no separator, and null or empty ones are skipped: province "P",
        // city "C", area "A", no village and address "X" give "PCAX", and five empty parts give an
        // empty string.
        for (String part : new String[]{province, city, area, village, address}) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
