/*
 * Reads the custom payload of a push message and opens the screen that matches its type.
 * handleCustomContent compares the type string with the PUSH_MESSAGE_TYPE constants. It builds an
 * Intent for the matching activity and adds the extra that screen reads, such as a tracking
 * number, task ID or gift ID. The Mall type starts no activity and instead calls back into the
 * context if it implements OnMallBannerClickListener. A null or unknown type does nothing.
 */
package earn.more.guide.model;

import android.content.Context;
import android.content.Intent;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.activity.DeliveryActivity;
import earn.more.guide.activity.GiftDetailActivity;
import earn.more.guide.activity.ManagerActivity;
import earn.more.guide.activity.ScanResultActivity;
import earn.more.guide.activity.ScoreDetailActivity;
import earn.more.guide.activity.ScoreTaskActivity;
import earn.more.guide.activity.SellerActivity;
import earn.more.guide.activity.StoreAuthInfoActivity;

public class CustomContentModel {
    public static final String PUSH_MESSAGE_TYPE_TRACKING_INFO = "ShopUser_sendems";
    public static final String PUSH_MESSAGE_TYPE_ORDER_CANCEL = "PushJob_order_nopass";
    public static final String PUSH_MESSAGE_TYPE_SCAN_MULTIPLE_CODE_RESULT = "ScanJFcode_batch_sendems";
    public static final String PUSH_MESSAGE_TYPE_SCORE_DETAIL = "ShopUser_day_jfchange_notice";
    public static final String PUSH_MESSAGE_TYPE_MONTHLY_SALES_LEVEL_UP = "shoper_sellnum_message";
    public static final String PUSH_MESSAGE_TYPE_MONTHLY_NEW_USER_LEVEL_UP = "shoper_newjinbiuser_message";
    public static final String PUSH_MESSAGE_TYPE_NEW_USER_UNFINISHED = "PushJob_ShopUser_nofinish_newusertask";
    public static final String PUSH_MESSAGE_TYPE_REGISTER_USER_UNFINISHED = "ShopUser_7day_nofinish_Register_JinbiUser";
    public static final String PUSH_MESSAGE_TYPE_USER_ADD_GOLD_UNFINISHED = "ShopUser_7day_nofinish_add200jf";
    public static final String PUSH_MESSAGE_TYPE_REGISTER_USER_FINISHED = "ShopUser_finish_first_register";
    public static final String PUSH_MESSAGE_TYPE_USER_ADD_GOLD_FINISHED = "ShopUser_finish_add200jf";
    public static final String PUSH_MESSAGE_TYPE_STORE_AUTH = "Update_StoreAuthentication_AuthStatus";
    public static final String PUSH_MESSAGE_TYPE_GIFT_DETAIL = "Gift_Detail";
    public static final String PUSH_MESSAGE_TYPE_MALL = "Mall";
    public static final String PUSH_MESSAGE_TYPE_DAILY_SALES_DATA = "Manager_day_jfdata_notice";
    public static final String PUSH_MESSAGE_TYPE_WEEKLY_SALES_DATA = "Manager_week_jfdata_notice";

    @SerializedName("type")
    private String type;  //PushMessageType
    @SerializedName("emscode")
    private String trackingNumber;
    @SerializedName("ordercode")
    private String orderCode;
    @SerializedName("kxyl_user_id")
    private String sellerId;
    @SerializedName("taskid")
    private String taskId;
    @SerializedName("giftid")
    private int giftId;
    /**
     * Written only through setDate; handleCustomContent does not use it.
     */
    private String date;

    public String getType() {
        return type;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void handleCustomContent(Context context) {
        // Stays null for the Mall type and for unknown types, so the final check starts nothing in
        // those cases.
        Intent intent = null;
        if (PUSH_MESSAGE_TYPE_TRACKING_INFO.equals(type)) {
            intent = new Intent(context, DeliveryActivity.class);
            intent.putExtra("delivery_code", getTrackingNumber());
        } else if (PUSH_MESSAGE_TYPE_ORDER_CANCEL.equals(type)) {
            intent = new Intent(context, SellerActivity.class);
            // Passes 1 under fragment_index, the extra SellerActivity receives.
            intent.putExtra("fragment_index", 1);
        } else if (PUSH_MESSAGE_TYPE_SCAN_MULTIPLE_CODE_RESULT.equals(type)) {
            intent = new Intent(context, ScanResultActivity.class);
            // The task ID travels under the key scan_model.
            intent.putExtra("scan_model", getTaskId());
        } else if (PUSH_MESSAGE_TYPE_SCORE_DETAIL.equals(type) || PUSH_MESSAGE_TYPE_MONTHLY_SALES_LEVEL_UP.equals(type)
                || PUSH_MESSAGE_TYPE_MONTHLY_NEW_USER_LEVEL_UP.equals(type)) {
            // Three types share the score detail screen, and none of them passes extras.
            intent = new Intent(context, ScoreDetailActivity.class);
        } else if (PUSH_MESSAGE_TYPE_NEW_USER_UNFINISHED.equals(type) || PUSH_MESSAGE_TYPE_REGISTER_USER_UNFINISHED.equals(type)
                || PUSH_MESSAGE_TYPE_USER_ADD_GOLD_UNFINISHED.equals(type) || PUSH_MESSAGE_TYPE_REGISTER_USER_FINISHED.equals(type)
                || PUSH_MESSAGE_TYPE_USER_ADD_GOLD_FINISHED.equals(type)) {
            // Five task notices, finished or unfinished, all open the task screen with no extras.
            intent = new Intent(context, ScoreTaskActivity.class);
        } else if (PUSH_MESSAGE_TYPE_STORE_AUTH.equals(type)) {
            intent = new Intent(context, StoreAuthInfoActivity.class);
        } else if (PUSH_MESSAGE_TYPE_DAILY_SALES_DATA.equals(type) || PUSH_MESSAGE_TYPE_WEEKLY_SALES_DATA.equals(type)) {
            intent = new Intent(context, ManagerActivity.class);
            // Daily and weekly data notices both open ManagerActivity with check_manager_main set
            // to true.
            intent.putExtra("check_manager_main", true);
        } else if (PUSH_MESSAGE_TYPE_MALL.equals(getType())) {
            // Only a context that implements the listener reacts; otherwise the message is dropped
            // with no screen opened.
            if (context instanceof OnMallBannerClickListener) {
                ((OnMallBannerClickListener) context).onMallBannerClicked();
            }
        } else if (PUSH_MESSAGE_TYPE_GIFT_DETAIL.equals(getType())) {
            intent = new Intent(context, GiftDetailActivity.class);
            // The int gift ID is passed as a String, so the receiving screen must read a String
            // extra.
            intent.putExtra("gift_id", String.valueOf(getGiftId()));
        }

        if (intent != null) {
            // NEW_TASK lets startActivity work from a context that is not an Activity. setFlags
            // replaces any flags set earlier on this intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The context implements this to handle Mall messages, for which no Intent is built here.
     */
    public interface OnMallBannerClickListener {
        void onMallBannerClicked();
    }
}
