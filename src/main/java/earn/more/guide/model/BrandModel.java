/*
 * Holds one product's sales figures and data date. Each field accepts several alternate JSON keys,
 * so one class reads differently shaped sales responses. Getters format volumes to two decimals
 * through AppUtils, compute growth against the same period of last month, and turn the date into
 * numeric positions and short labels. The calendar-based getters all parse the date through
 * getDateCalendar with the yyyy-MM-dd pattern.
 */
package earn.more.guide.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;
import earn.more.guide.util.AppUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BrandModel extends BaseModel {
    @SerializedName(alternate = {"productClass", "productName"}, value = "name")
    private String brandName;
    @SerializedName("extraProperty")
    private String brandSize;
    @SerializedName("subBrand")
    private String brandId;
    @SerializedName(alternate = {"lastMonthSales", "tingLastmonth"}, value = "ting_lastmonth")
    private float lastMonthSalesVolume;
    @SerializedName(alternate = {"lastMonthPeriodSales", "tingLastmonthTongqi"}, value = "getTing_lastmonth_tongqi")
    private float lastMonthSalesVolumeSamePeriod;
    @SerializedName(alternate = {"thisMonthSales", "tingThismonth"}, value = "ting_thismonth")
    private float thisMonthSalesVolume;
    @SerializedName(alternate = {"ting_total", "totalSales", "sales", "tingTotal"}, value = "tingFloat")
    private float totalSalesVolume;
    @SerializedName(alternate = "date", value = "dataDate")
    private String date;
    @SerializedName("specs")
    private List<String> sizes;

    public String getBrandName() {
        return brandName;
    }

    public String getBrandSize() {
        return brandSize;
    }

    public String getBrandId() {
        // String concatenation turns a null brandId into the text null, so this never returns a
        // null reference.
        return "" + brandId;
    }

    public List<String> getSizes() {
        return sizes;
    }

    public float getTotalSalesVolume() {
        return totalSalesVolume;
    }

    public String getTotalSalesVolumeFormatString() {
        return AppUtils.formatTwoDecimals(totalSalesVolume);
    }

    public String getThisMonthSalesVolumeFormatString() {
        return AppUtils.formatTwoDecimals(thisMonthSalesVolume);
    }

    public String getLastMonthSalesVolumeFormatString() {
        return AppUtils.formatTwoDecimals(lastMonthSalesVolume);
    }

    public float getLastMonthSalesVolumeSamePeriod() {
        return lastMonthSalesVolumeSamePeriod;
    }

    /**
     * Gives the relative growth of this month over last month's same period. With 120 this month
     * and 100 for that period it returns 0.2. A zero base returns 0 instead of dividing.
     */
    public float getSalesRate() {
        return lastMonthSalesVolumeSamePeriod != 0
                ? (thisMonthSalesVolume - lastMonthSalesVolumeSamePeriod) / lastMonthSalesVolumeSamePeriod
                : 0;
    }

    /**
     * Maps a date in the current calendar year to 13 through 24 and a date in any other year to 1
     * through 12. March of this year gives 15 and March of another year gives 3, which places both
     * years on one scale.
     */
    public float getMonthOfYear() {
        Calendar calendar = getDateCalendar();
        float year = calendar.get(Calendar.YEAR);
        float month = calendar.get(Calendar.MONTH) + 1;
        float dateNumber;
        if (year == Calendar.getInstance().get(Calendar.YEAR)) {
            dateNumber = 12 + month;
        } else {
            dateNumber = month;
        }

        return dateNumber;
    }

    public float getDayOfMonth() {
        Calendar calendar = getDateCalendar();
        float year = calendar.get(Calendar.YEAR);
        float month = calendar.get(Calendar.MONTH) + 1;
        float day = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar todayCalendar = Calendar.getInstance();
        float todayMonthOfYear = todayCalendar.get(Calendar.MONTH) + 1;
        // Only the month is compared, not the year. On a match, the calendar moves to day 1 of the
        // previous month (MONTH is zero-based, hence minus 2). Rolling back one day wraps to that
        // month's last day, and that month's length is added. So day 2 after a 28-day month
        // becomes 30.
        if (month == todayMonthOfYear) {
            todayCalendar.set(Calendar.YEAR, (int) year);
            todayCalendar.set(Calendar.MONTH, (int) (month - 2));
            todayCalendar.set(Calendar.DAY_OF_MONTH, 1);
            todayCalendar.roll(Calendar.DAY_OF_MONTH, -1);
            day += todayCalendar.get(Calendar.DAY_OF_MONTH);
        }

        return day;
    }

    public String getDate() {
        String dateString = date;
        // Keeps only the part before T; values without T come back unchanged.
        if (!TextUtils.isEmpty(date) && date.contains("T")) {
            int index = date.indexOf("T");
            dateString = dateString.substring(0, index);
        }

        return dateString;
    }

    public Calendar getDateCalendar() {
        Date date = AppUtils.parseDateWithFormat(this.date, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar;
    }

    public String getDateWithoutYear() {
        Calendar calendar = getDateCalendar();

        return ((calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH));
    }

    public String getDateWithoutDay() {
        Calendar calendar = getDateCalendar();

        return (calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1));
    }
}
