/*
 * Holds one user's profile, gold balances, recent gift activity and family details as Gson reads
 * them from JSON, and extends the shared response envelope in BaseModel. Gson fills instances
 * through the no-argument constructor and the field annotations, while the long constructor lets
 * code build one directly. Most accessors return fields as stored. The getters for the last bought
 * gift name, the last exchange and the last bought time instead turn a null or empty value into ""
 * and write it back to the field, so reading them changes the object.
 */
package earn.more.guide.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

public class UserModel extends BaseModel {

    /**
     * When writing, Gson uses the first name; when reading, it accepts either name, and if one
     * payload carries both keys, the one read last wins. Because userId is a boxed Long, it stays
     * null when neither key is present, so callers that unbox getUserId() must allow for that.
     */
    @SerializedName(value = "jinbiuserid", alternate = {"userid"})
    private Long userId;

    /**
     * This is a primitive, so a missing key leaves 0 rather than null.
     */
    @SerializedName("shopuserid")
    private int salerId;

    @SerializedName(value = "RealName", alternate = {"realname"})
    private String username;

    @SerializedName(value = "ValidGold", alternate = {"gold"})
    private int validGold;

    @SerializedName("RegFrom")
    private String registerType;

    /**
     * 最新一个礼品id
     */
    @SerializedName("LastGiftID")
    private int lastGiftId;

    /**
     * 最新一个礼品名称
     */
    @SerializedName(value = "LastErpCodeProduct", alternate = {"title"})
    private String lastBoughtGiftName;


    @SerializedName(value = "LastTrageLogTime")
    private String lastBoughtTime;

    @SerializedName(value = "LastExChangeTime")
    private String lastExchangeTime;

    /**
     * With an empty alternate list, only the one key name fills this field.
     */
    @SerializedName(value = "Jinbi_User_mobile", alternate = {})
    private String mobile;

    @SerializedName("LastGiftName")
    private String lastExchange;



    /**
     * None of the fields from here down has an annotation, so Gson matches each by its Java name,
     * such as a "province" key, unless the Gson instance doing the parsing sets a naming policy.
     */
    private String province;
    private String city;
    private String area;
    private int sex;
    private String birthday;

    private String provCity;

    private int historyGold;
    private int expireGold;
    private int frozeGold;
    private int monthGold;

    private int orderCount;

    private String babyBirthday;

    private String babyName;

    private int babyGender;

    private String address;

    /**
     * 未读消息数
     */
    private int newReplyCount;

    /**
     * The parameters come in a different order from the fields: salerId comes before userId, and
     * lastGiftId comes after lastExchangeTime. Positional calls must follow this signature, not
     * the field list. Every argument is stored as given, with no checks or defaults.
     */
    public UserModel(int salerId, Long userId, String username, int validGold, String registerType, String lastBoughtGiftName, String lastBoughtTime, String lastExchangeTime, int lastGiftId,
                     String mobile, String lastExchange, String province, String city,
                     String area, int sex, String birthday, String provCity, int historyGold,
                     int expireGold, int frozeGold, int monthGold, int orderCount,
                     String babyBirthday, String babyName, int babyGender, String address,
                     int newReplyCount) {
        this.salerId = salerId;
        this.userId = userId;
        this.username = username;
        this.validGold = validGold;
        this.registerType = registerType;
        this.lastBoughtGiftName = lastBoughtGiftName;
        this.lastBoughtTime = lastBoughtTime;
        this.lastExchangeTime = lastExchangeTime;
        this.lastGiftId = lastGiftId;

        this.mobile = mobile;
        this.lastExchange = lastExchange;
        this.province = province;
        this.city = city;
        this.area = area;
        this.sex = sex;
        this.birthday = birthday;
        this.provCity = provCity;
        this.historyGold = historyGold;
        this.expireGold = expireGold;
        this.frozeGold = frozeGold;
        this.monthGold = monthGold;
        this.orderCount = orderCount;
        this.babyBirthday = babyBirthday;
        this.babyName = babyName;
        this.babyGender = babyGender;
        this.address = address;
        this.newReplyCount = newReplyCount;
    }

    /**
     * Gson can create instances through this constructor. Fields that are absent from the JSON
     * then keep Java defaults: null for the strings and userId, and 0 for the ints.
     */
    public UserModel() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getValidGold() {
        return validGold;
    }

    public void setValidGold(int validGold) {
        this.validGold = validGold;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getLastBoughtGiftName() {
        // Both null and "" become "", and the field itself is overwritten, so after one call a
        // later serialization writes "" where it would have written null.
        if (TextUtils.isEmpty(lastBoughtGiftName)) {
            lastBoughtGiftName = "";
        }
        return lastBoughtGiftName;
    }

    public void setLastBoughtGiftName(String lastBoughtGiftName) {
        this.lastBoughtGiftName = lastBoughtGiftName;
    }

    public String getLastExchange() {
        // This uses the same normalising as getLastBoughtGiftName, so the field is rewritten to ""
        // when it is null or empty.
        if (TextUtils.isEmpty(lastExchange)) {
            lastExchange = "";
        }
        return lastExchange;
    }

    public void setLastExchange(String lastExchange) {
        this.lastExchange = lastExchange;
    }

    public int getSalerId() {
        return salerId;
    }

    public void setSalerId(int salerId) {
        this.salerId = salerId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }


    public String getProvCity() {
        return provCity;
    }

    public void setProvCity(String provCity) {
        this.provCity = provCity;
    }

    public int getHistoryGold() {
        return historyGold;
    }

    public void setHistoryGold(int historyGold) {
        this.historyGold = historyGold;
    }

    public int getExpireGold() {
        return expireGold;
    }

    public void setExpireGold(int expireGold) {
        this.expireGold = expireGold;
    }

    public int getFrozeGold() {
        return frozeGold;
    }

    public void setFrozeGold(int frozeGold) {
        this.frozeGold = frozeGold;
    }

    public int getMonthGold() {
        return monthGold;
    }

    public void setMonthGold(int monthGold) {
        this.monthGold = monthGold;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getBabyBirthday() {
        return babyBirthday;
    }

    public void setBabyBirthday(String babyBirthday) {
        this.babyBirthday = babyBirthday;
    }


    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public int getBabyGender() {
        return babyGender;
    }

    public void setBabyGender(int babyGender) {
        this.babyGender = babyGender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getNewReplyCount() {
        return newReplyCount;
    }

    public void setNewReplyCount(int newReplyCount) {
        this.newReplyCount = newReplyCount;
    }

    public String getLastBoughtTime() {
        // Normalising first stops the contains() call below from failing on null, and it leaves
        // the field as "" afterwards.
        if (TextUtils.isEmpty(lastBoughtTime)) {
            lastBoughtTime = "";
        }
        String time = this.lastBoughtTime;
        // Only the text before the first "T" is returned, and the field itself is left untouched.
        // For example, "aaaT12:00" gives "aaa", and a value with no "T" comes back whole. For
        // "Txx", the first piece is "", and "" is returned.
        if (this.lastBoughtTime.contains("T")) {
            String[] temp = this.lastBoughtTime.split("T");
            // split drops trailing empty pieces, so a field that is just "T" yields an empty
            // array; this check then keeps time as "T" instead of indexing past the end.
            if (temp.length > 0) {
                time = temp[0];
            }
        }
        return time;
    }

    public void setLastBoughtTime(String lastBoughtTime) {
        this.lastBoughtTime = lastBoughtTime;
    }

    /**
     * Unlike getLastBoughtTime, this returns the stored value unchanged, null included, with no
     * cut at "T".
     */
    public String getLastExchangeTime() {
        return lastExchangeTime;
    }

    public void setLastExchangeTime(String lastExchangeTime) {
        this.lastExchangeTime = lastExchangeTime;
    }

    public int getLastGiftId() {
        return lastGiftId;
    }

    public void setLastGiftId(int lastGiftId) {
        this.lastGiftId = lastGiftId;
    }
}
