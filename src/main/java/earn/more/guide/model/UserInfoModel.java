/*
 * Holds a customer's profile as read from JSON: identity, contact details, region, coin balances,
 * purchase history, avatar and tags. Most fields accept both a camelCase and a capitalized key, so
 * payloads using either naming convention fill the same object. Getters return the raw values,
 * except for the flag check on the WeChat binding. getTags() also appends the placeholder tag to a
 * non-empty list.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

import java.util.List;

/**
 * @description 用户信息
 */
public class UserInfoModel extends BaseModel
{
    /**
     * The alternate key (UserID) lets payloads in either naming convention fill this field.
     */
    @SerializedName(value = "userID", alternate = {"UserID"})
    private int userId;

    @SerializedName(value = "realName", alternate = {"RealName"})
    private String realName;

    @SerializedName(value = "userName", alternate = {"UserName"})
    private String userName;

    @SerializedName(value = "userStatus", alternate = {"UserStatus"})
    private int userStatus;

    @SerializedName(value = "babyList", alternate = {"BabyList"})
    private List<BabyModel> babyList;

    @SerializedName(value = "mobile", alternate = {"Mobile"})
    private String mobile;

    /**
     * Filled from the mobieIsReal key as spelled here; getMobileIsReal() returns the raw 0/1.
     */
    @SerializedName(value = "mobieIsReal", alternate = {"MobieIsReal"})
    private int mobieIsReal; // 0没有绑定，1已经绑定手机

    @SerializedName(value = "nickName", alternate = {"NickName"})
    private String nickName;

    @SerializedName("Email")
    private String email;

    @SerializedName(value = "province", alternate = {"Province"})
    private String province;

    @SerializedName(value = "city", alternate = {"City"})
    private String city;

    @SerializedName(value = "area", alternate = {"Area"})
    private String area;

    @SerializedName("Sex")
    private int sex;

    @SerializedName("Birthday")
    private String birthday;

    @SerializedName(value = "validGold", alternate = {"ValidGold"})
    private int validGold; //可用佳币

    @SerializedName("EmailIsReal")
    private int emailIsReal;

    @SerializedName("FrozeGold")
    private int frozeGold; //冻结佳币

    @SerializedName("HistoryGold")
    private int historyGold; //历史佳币

    @SerializedName("MonthGold")
    private int monthGold;

    @SerializedName("ExpireGold")
    private int expireGold;

    @SerializedName("NewReplyCount")
    private int newReplyCount;

    @SerializedName("Address")
    private String address;

    @SerializedName("RegType")
    private int regType;

    @SerializedName(value = "firstErpCodeProduct", alternate = {"FirstErpCodeProduct"})
    private String firstBoughtGiftName; //第一次购买的产品名

    @SerializedName(value = "lastErpCodeProduct", alternate = {"LastErpCodeProduct"})
    private String lastBoughtGiftName; //最后一次购买的产品名

    @SerializedName(value = "lastGiftName", alternate = {"LastGiftName"})
    private String lastExchange; //上次兑换物品名

    @SerializedName("has_bind_weixin")
    private int isBindWeChat;

    @SerializedName(value = "avatarImg", alternate = {"AvatarImg"})
    private String avatarImageUrl; //用户头像图片的URL

    /**
     * Tags arrive under the remark key, not a key named tags.
     */
    @SerializedName(value = "remark", alternate = {"Remark"})
    private List<TagModel> tags; //标签

    @SerializedName("OrderCount")
    private int orderCount;

    public int getUserId()
    {
        return userId;
    }

    public String getRealName()
    {
        return realName;
    }

    public String getUserName()
    {
        return userName;
    }

    public List<BabyModel> getBabyList()
    {
        return babyList;
    }

    public String getMobile()
    {
        return mobile;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public int getMobileIsReal()
    {
        return mobieIsReal;
    }

    public String getNickName()
    {
        return nickName;
    }

    public String getProvince()
    {
        return province;
    }

    public String getCity()
    {
        return city;
    }

    public String getArea()
    {
        return area;
    }

    public int getSex()
    {
        return sex;
    }

    public String getBirthday()
    {
        return birthday;
    }

    public int getValidGold()
    {
        return validGold;
    }

    public String getAddress()
    {
        return address;
    }

    public int getNewReplyCount()
    {
        return newReplyCount;
    }

    public String getFirstBoughtGiftName()
    {
        return firstBoughtGiftName;
    }

    public String getLastBoughtGiftName()
    {
        return lastBoughtGiftName;
    }

    public String getLastExchange()
    {
        return lastExchange;
    }

    public boolean isBindWeChat()
    {
        // True only for the value 1; a missing key reads as not bound.
        return 1 == isBindWeChat;
    }

    public String getAvatarImageUrl()
    {
        return avatarImageUrl;
    }

    /**
     * A null or empty list is returned as is. A list with entries gets the placeholder tag from
     * TagModel.getFakeTag() as its last item, once.
     */
    public List<TagModel> getTags()
    {
        // Changes the stored list itself: the first call appends the placeholder, and later calls
        // see a fake last item and add nothing more. The list Gson builds for a List field is an
        // ArrayList, so add works on it.
        if(null != tags && 0 < tags.size() && !tags.get(tags.size() - 1).isFake())
        {
            tags.add(tags.size(), TagModel.getFakeTag()); //在末尾添加一个占位标签
        }

        return tags;
    }

}
