/*
 * Carries one visit record: a date string, a gift list and follow-up text. The date may arrive
 * from JSON under either key in ISO-like form, or be set from a Date. getDate normalises both to
 * dotted year.month.day text.
 */
package earn.more.guide.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;
import earn.more.guide.model.module.data.Gift;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecentVisitModel extends BaseModel {

    /**
     * Accepts either "createTime" or "CreateTime" as the JSON key.
     */
    @SerializedName(value = "createTime", alternate = "CreateTime")
    private String date;
    @SerializedName("lists")
    private List<Gift> giftList;
    @SerializedName("ReturnVisitContent")
    private String returnVisitContent;

    public void setDate(Date date) {
        // Replaces whatever came from JSON with dotted yyyy.MM.dd text, which getDate then returns
        // unchanged.
        this.date = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(date);
    }

    public String getDate() {
        // Cuts the time part off at the first "T" and writes the shorter value back into date, so
        // later calls see it already cut.
        if (!TextUtils.isEmpty(date) && date.contains("T")) {
            date = date.substring(0, date.indexOf("T"));
        }
        // Dashes become dots. Text already in dot form passes through as is, and null is returned
        // as null.
        return date != null && date.contains("-") ? date.replaceAll("-", ".") : date;
    }

    public List<Gift> getGiftList() {
        return giftList;
    }

    public void setReturnVisitContent(String returnVisitContent) {
        this.returnVisitContent = returnVisitContent;
    }

    public String getReturnVisitContent() {
        return returnVisitContent;
    }
}
