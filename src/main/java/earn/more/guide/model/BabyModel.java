/*
 * Holds one baby profile that can arrive under either capitalized or lower-case JSON keys, and
 * turns the stored codes into display text. Name and gender text come from the app's string
 * resources through the App singleton, so those getters need the application instance to exist.
 * The birthday is stored as the server's raw string. One getter cuts off the time part, and
 * another also reformats the date into a Chinese year-month-day pattern.
 */
package earn.more.guide.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.model.base.BaseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BabyModel extends BaseModel {
    @SerializedName(value = "ID", alternate = "id")
    private int id;
    @SerializedName(value = "BabyName", alternate = "babyName")
    private String babyName;
    @SerializedName(value = "BabyGender", alternate = "babyGender")
    private int babyGender;
    @SerializedName(value = "BabyBirthday", alternate = "babyBirthday")
    private String babyBirthday;
    @SerializedName(value = "Feeding", alternate = "feeding")
    private int feedType;
    @SerializedName(value = "FeedRate", alternate = "feedRate")
    private int milkConsumption;

    public void setId(int id) {
        this.id = id;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setBabyGender(int babyGender) {
        this.babyGender = babyGender;
    }

    public void setBabyBirthday(String babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public int getId() {
        return id;
    }

    public String getBabyName() {
        // An empty or null name shows the same resource text as an unknown gender.
        return TextUtils.isEmpty(babyName) ? App.getInstance().getString(R.string.txt_gender_unknown) : babyName;
    }

    public int getBabyGender() {
        return babyGender;
    }

    /**
     * Code 2 gives the female text and 0 gives the unknown text. Every other value, including 1,
     * gives the male text.
     */
    public String getBabyGenderString() {
        String genderText = App.getInstance().getResources().getString(R.string.txt_gender_male);
        if (babyGender == 2) {
            genderText = App.getInstance().getResources().getString(R.string.txt_gender_female);
        } else if (babyGender == 0) {
            genderText = App.getInstance().getResources().getString(R.string.txt_gender_unknown);
        }

        return genderText;
    }

    public int getFeedType() {
        return feedType;
    }

    public int getMilkConsumption() {
        return milkConsumption;
    }

    public String getBabyBirthday() {
        String dateString = babyBirthday;
        // Only a value containing T is cut, so yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd. Any other
        // value is returned unchanged.
        if (!TextUtils.isEmpty(babyBirthday) && babyBirthday.contains("T")) {
            String[] dateStrings = babyBirthday.split("T");
            // The length check matters because a value that is just T splits into an empty array.
            if (dateStrings.length > 0) {
                dateString = dateStrings[0];
            }
        }

        return dateString;
    }

    public String getFormattedBabyBirthday() {
        String dateString = babyBirthday;
        if (!TextUtils.isEmpty(babyBirthday) && babyBirthday.contains("T")) {
            String[] dateStrings = babyBirthday.split("T");
            if (dateStrings.length > 0) {
                SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    Date date = originalFormat.parse(dateStrings[0]);
                    SimpleDateFormat formattedFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                    dateString = formattedFormat.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        return dateString;
    }
}
