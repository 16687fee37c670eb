/*
 * One line of score history: the time text, the points change and a remark, all read from JSON.
 * The change is read from the "pointsChange" key as a whole number.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

public class ScoreModel extends BaseModel {

    @SerializedName("createTime")
    private String time;

    @SerializedName("pointsChange")
    private int scoreValue;

    @SerializedName("remark")
    private String scoreRemark;

    public String getTime() {
        return time;
    }

    public int getScoreValue() {
        return scoreValue;
    }

    public String getScoreRemark() {
        return scoreRemark;
    }
}
