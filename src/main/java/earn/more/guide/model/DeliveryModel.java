/*
 * Holds one delivery tracking message and splits its timestamp on a space into a date part and a
 * time part.
 */
package earn.more.guide.model;

import android.text.TextUtils;

import earn.more.guide.model.base.BaseModel;

public class DeliveryModel extends BaseModel {
    private String msgTime;
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        if (TextUtils.isEmpty(msgTime)) return null;
        // A msgTime of date, space, time splits into two parts. getDate takes the first and
        // getTime the second, and each returns null when msgTime is empty or its part is missing.
        String[] dateTimes = msgTime.split(" ");
        if (dateTimes.length > 0) {
            return dateTimes[0];
        }
        return null;
    }

    public String getTime() {
        if (TextUtils.isEmpty(msgTime)) return null;
        String[] dateTimes = msgTime.split(" ");
        if (dateTimes.length > 1) {
            return dateTimes[1];
        }
        return null;
    }
}
