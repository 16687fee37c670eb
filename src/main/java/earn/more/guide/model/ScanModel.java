/*
 * Result of a product scan read from JSON. Its methods build the lines of the scan result dialog
 * from string resources through App.getInstance(). isScanBatch chooses between single and batch
 * wording, and a batch needs a positive taskNumber and a non-empty taskId.
 * getScanResultScoreAddString first checks the current account through App.getAccount(), then the
 * batch state, then the reward amounts.
 */
package earn.more.guide.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.model.base.BaseModel;

public class ScanModel extends BaseModel {

    @SerializedName("erpCode")
    private String erpCode;

    @SerializedName("goldCount")
    private int goldCount;

    @SerializedName("productName")
    private String productName;

    @SerializedName("businessName")
    private String businessName;

    @SerializedName("businessCode")
    private String businessCode;

    @SerializedName("bonusPoints")
    private int scoreReward;

    /**
     * Read only by getScanResultScoreAddString, to decide whether any reward exists.
     */
    @SerializedName("bonusCash")
    private float cashReward;

    @SerializedName("remark")
    private String remark;

    @SerializedName("taskNum")
    private int taskNumber;

    @SerializedName("taskId")
    private String taskId;

    public String getErpCode() {
        return erpCode;
    }

    public int getGoldCount() {
        return goldCount;
    }

    public String getProductName() {
        return productName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public int getScoreReward() {
        return scoreReward;
    }

    public int getTaskNumber() {
        return taskNumber;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        // Setting a non-empty taskId while taskNumber is above 0 turns this result into a batch
        // for all the text methods.
        this.taskId = taskId;
    }

    /**
     * Uses placeholder2 for a batch and placeholder1 otherwise, and fills the chosen format with
     * usermobile.
     */
    public String getScanResultUserMobileString(String usermobile) {
        int strId = R.string.txt_dialog_scan_result_user_mobile_placeholder1;
        if (isScanBatch()) {
            strId = R.string.txt_dialog_scan_result_user_mobile_placeholder2;
        }
        return App.getInstance().getString(strId, usermobile);
    }

    public String getScanResultGoldAddString() {
        int strId = R.string.txt_dialog_scan_result_gold_add_placeholder1;
        if (isScanBatch()) {
            strId = R.string.txt_dialog_scan_result_gold_add_placeholder2;
            // The batch text is filled with the task count and returned here, so the product name
            // and gold count are not used.
            return App.getInstance().getString(strId, getTaskNumber());
        }
        // A single scan fills one format argument with the product name and gold count joined as
        // text. For example, "Milk" and 5 give "Milk5".
        return App.getInstance().getString(strId, getProductName() + getGoldCount());
    }

    public String getScanResultScoreAddString() {
        // The checks run in order, so an AYD seller account always gets its fixed text, even for a
        // batch or a result with rewards.
        if (App.getAccount().isAYDSeller()) {
            return App.getInstance().getString(R.string.txt_dialog_scan_result_score_add_ayd);
        } else if (isScanBatch()) {
            return App.getInstance().getString(R.string.txt_dialog_scan_result_score_add_later);
        } else if (scoreReward <= 0 && !(cashReward > 0)) {
            return App.getInstance().getString(R.string.txt_dialog_scan_result_score_add_no);
        } else {
            return remark;
        }
    }

    public boolean isScanBatch() {
        return taskNumber > 0 && !TextUtils.isEmpty(taskId);
    }
}
