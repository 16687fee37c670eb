/*
 * A day's seller behaviour record: a yyyy-MM-dd date string and a type code that matches the
 * TYPE_BEHAVIOR constants. getDate parses the string again on every call. getYear, getMonth and
 * getDateOnMonth each call getDate and read one field through a Calendar in the default time zone.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SellerBehaviorModel extends BaseModel {

    public static final int TYPE_BEHAVIOR_NEW_USER = 1;
    public static final int TYPE_BEHAVIOR_ADD_GOLD = 2;
    public static final int TYPE_BEHAVIOR_BOTH = 3;

    @SerializedName("date")
    private String dateString;

    @SerializedName("type")
    private int behaviorType;

    public Date getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = null;
        try {
            // Text that does not match yyyy-MM-dd throws ParseException, which is printed, and the
            // method then returns null.
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public int getYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDate());
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDate());
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDateOnMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDate());
        // Calendar.DATE is the day of the month, starting at 1.
        return calendar.get(Calendar.DATE);
    }

    public int getBehaviorType() {
        return behaviorType;
    }
}
