/*
 * A month of seller data: a month string from "dataDate" and the SellerModel entries under the key
 * "bo".
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SellerDetailModel extends BaseModel {

    @SerializedName("dataDate")
    private String date;

    @SerializedName("bo")
    private List<SellerModel> sellerModelList;

    /**
     * Parses dataDate as yyyy/MM and rewrites it as yyyy.MM, so "/" becomes "." between year and
     * month. Text that does not parse prints the error and returns null.
     */
    public String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM", Locale.CHINA);
        try {
            Date date = sdf.parse(this.date);
            return new SimpleDateFormat("yyyy.MM", Locale.CHINA)
                    .format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<SellerModel> getSellerModelList() {
        return sellerModelList;
    }
}
