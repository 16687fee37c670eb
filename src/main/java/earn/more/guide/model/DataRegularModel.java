/*
 * Holds one total-sales figure with its user count and data date. It cuts the date to yyyy-MM-dd
 * and formats sales to two decimals through AppUtils.
 */
package earn.more.guide.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;
import earn.more.guide.util.AppUtils;

public class DataRegularModel extends BaseModel {
    @SerializedName("totalSales")
    private float salesVolumeFolat;
    @SerializedName("dataDate")
    private String dateString;
    @SerializedName("totalUser")
    private int userCount;

    public String getDate() {
        String dateString = this.dateString;
        if (!TextUtils.isEmpty(this.dateString) && this.dateString.contains("T")) {
            int index = this.dateString.indexOf("T");
            dateString = dateString.substring(0, index);
        }
        return dateString;
    }

    public String getDateWithoutDay() {
        String date = getDate();
        // Drops the text after the last hyphen, so yyyy-MM-dd becomes yyyy-MM. A null date, or one
        // with no hyphen, makes this throw.
        return date.substring(0, date.lastIndexOf("-"));
    }

    public String getSalesVolumeFormatString() {
        return AppUtils.formatTwoDecimals(salesVolumeFolat);
    }

    public int getUserCount() {
        return userCount;
    }
}
