/*
 * One reminder setting with an id, a title and two flags that the server sends as integers. The
 * class exposes the flags as booleans, where only 1 counts as true.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

public class RemindModel extends BaseModel {

    @SerializedName("ID")
    private int Id;

    @SerializedName("Title")
    private String remindName;

    /**
     * Comes from the "IsCanChange" key. isEnabled() is true only for 1, so 0 or a missing key
     * means disabled.
     */
    @SerializedName("IsCanChange")
    private int isEnabled;

    @SerializedName("IsChecked")
    private int isChecked;

    public int getId() {
        return Id;
    }

    public String getRemindName() {
        return remindName;
    }

    public boolean isEnabled() {
        return isEnabled == 1;
    }

    public boolean isChecked() {
        return isChecked == 1;
    }

    public void setChecked(boolean checked) {
        // Stores 1 or 0 so that the field keeps the server's integer encoding.
        if (checked) isChecked = 1;
        else isChecked = 0;
    }
}
