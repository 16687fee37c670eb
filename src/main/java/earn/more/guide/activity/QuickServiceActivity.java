/*
 * Shows one store member's service page. A member arrives in the starting intent, its detail is
 * requested from "/member/getMemberDetail", and when onObjectData gets that reply the JSON is
 * parsed into userInfo, which fills the header, the baby rows and the selected tag chips. Buttons
 * open the scanner, the info-completion page, and the gold and order history pages, or load the
 * account's WeChat QR image into a dialog. A scanner or completion result, or a new intent,
 * replaces userList and sends the detail request again. finish hands a non-empty userList back to
 * the caller as "user_list".
 */
package earn.more.guide.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.MemberListAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.common.AppConstants;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.model.BabyModel;
import earn.more.guide.model.TagModel;
import earn.more.guide.model.UserInfoModel;
import earn.more.guide.model.UserModel;
import earn.more.guide.util.AppUtils;
import earn.more.guide.widget.FlowLayout;
import earn.more.guide.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 快速服务功能页
 */

public class QuickServiceActivity extends BaseActivity {

    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_user_name)
    TextView tvUsername;
    @BindView(R.id.tv_gold_available)
    TextView tvGold;
    @BindView(R.id.layout_baby_info)
    LinearLayout layoutBabyInfo;
    @BindView(R.id.tv_first_bought)
    TextView tvFirstBought;
    @BindView(R.id.tv_latest_bought)
    TextView tvLastBought;
    @BindView(R.id.tv_latest_exchange)
    TextView tvLastExchange;
    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;

    /**
     * Member from the starting intent; its user id keys every detail request, and its mobile is
     * what the gold and order history pages receive.
     */
    private UserModel userModel;
    /**
     * Parsed reply of the latest detail request, null until the first reply arrives; completeInfo
     * forwards it and the QR dialog checks it.
     */
    private UserInfoModel userInfo;
    /**
     * Member list from the "user_list" extra of the latest scanner or completion result or new
     * intent; finish returns it only when it holds at least one entry.
     */
    private ArrayList<UserModel> userList;
    /**
     * Last bitmap loaded by bindWeChat; showQrCodeDialog reads it from here.
     */
    private Bitmap weChatQrCode;

    @Override protected int getLayoutId() { return R.layout.activity_quick_service; }

    @Override protected int getTitleRes() { return R.string.title_quick_service; }

    @Override protected void initData() {
        // Every caller, the scanner's result dialog included, hands on the member as "user_model";
        // without it, the title keeps its default and no detail request is sent.
        userModel = (UserModel) getIntent().getSerializableExtra("user_model");
        if (userModel != null) {
            // A null or empty username falls back to the page's own title string.
            tvTitle.setText(TextUtils.isEmpty(userModel.getUsername()) ? getString(R.string.title_quick_service) : userModel.getUsername());
            loadMemberDetail();
        }
    }

    /**
     * The reply reaches onObjectData under the same path string; the request names the member by
     * its user id and the store by the logged-in account's seller id.
     */
    private void loadMemberDetail() {
        MemberListAction memberAction = new MemberListAction(this, "/member/getMemberDetail");
        memberAction.addParam("jinbiuserid", String.valueOf(userModel.getUserId()));
        memberAction.addParam("storeUserId", String.valueOf(App.getAccount().getSellerId()));
        memberAction.addParam("method", "user_info_more_mul");
        memberAction.execute();
    }

    /**
     * The reused activity keeps its userModel, because only "user_list" is read from the new
     * intent, so the reload is for the same member.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readUserList(intent);
        loadMemberDetail();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count, and only from the scanner (REQUEST_1) or the completion
        // page (REQUEST_12), the two codes this class starts pages with.
        if (resultCode == Activity.RESULT_OK && (requestCode == AppConstants.REQUEST_1 || requestCode == AppConstants.REQUEST_12)) {
            readUserList(data);
            loadMemberDetail();
        }
    }

    /**
     * A non-null intent without "user_list" sets userList to null, because getSerializableExtra
     * returns null for a missing key, so finish then sends no result; a null intent keeps the old
     * list.
     */
    private void readUserList(Intent data) {
        if (data != null) userList = (ArrayList<UserModel>) data.getSerializableExtra("user_list");
    }

    /**
     * The scanner gets the current member and reports back under REQUEST_1, which onActivityResult
     * answers with a reload.
     */
    @OnClick(R.id.layout_scan_code) public void enterScan() {
        Intent scanIntent = new Intent(this, CaptureActivity.class);
        scanIntent.putExtra("user_model", userModel);
        startActivityForResult(scanIntent, AppConstants.REQUEST_1);
    }

    /**
     * Passes userInfo, the parsed detail, under the "user_model" key, so before the first reply
     * arrives the page receives null.
     */
    @OnClick(R.id.layout_complete_info) public void completeInfo() {
        Intent completeIntent = new Intent(this, CompleteInfoActivity.class);
        completeIntent.putExtra("user_model", userInfo);
        startActivityForResult(completeIntent, AppConstants.REQUEST_12);
    }

    /**
     * The QR image is loaded again on every tap; the dialog opens only once the bitmap is ready,
     * detail has loaded and it reports no WeChat binding, otherwise the bitmap is only stored.
     */
    @OnClick(R.id.layout_bind_wechat) public void bindWeChat() {
        Glide.with(this).load(App.getAccount().getWeChatQrCodeImageUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) { showQrCode(resource, glideAnimation); }
            private void showQrCode(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Stored in the field because showQrCodeDialog reads the bitmap from there, not from a
                // parameter.
                weChatQrCode = resource;
                if (userInfo != null && !userInfo.isBindWeChat()) showQrCodeDialog();
            }
        });
    }

    @OnClick(R.id.layout_return_visit) public void enterReturnVisit() { showToast(R.string.txt_toast_function_unavailable); }

    /**
     * Gold history is looked up by the mobile from userModel, not from the fetched userInfo.
     */
    @OnClick(R.id.layout_gold_detail) public void enterGoldDetail() {
        Intent goldIntent = new Intent(this, GoldHistoryActivity.class);
        goldIntent.putExtra("mobile", userModel.getMobile());
        startActivity(goldIntent);
    }

    @OnClick(R.id.layout_order_history) public void enterOrderHistory() {
        Intent orderIntent = new Intent(this, OrderUserActivity.class);
        orderIntent.putExtra("mobile", userModel.getMobile());
        startActivity(orderIntent);
    }

    /**
     * Gson maps the whole reply object onto UserInfoModel, which replaces userInfo before both
     * views are rebuilt from it.
     */
    @Override protected void onObjectData(String url, JSONObject object) {
        if ("/member/getMemberDetail".equals(url)) {
            userInfo = new Gson().fromJson(object.toString(), UserInfoModel.class);
            showUserInfo(userInfo);
            showTags(userInfo.getTags());
        }
    }

    /**
     * Each label string is highlighted from just after its full-width colon "：" to its end, so
     * only the value turns black; the content layout is revealed only here, after data has
     * arrived.
     */
    private void showUserInfo(UserInfoModel userInfo) {
        if (userInfo != null) {
            Glide.with(getApplicationContext()).load(userInfo.getAvatarImageUrl()).crossFade().error(R.mipmap.icon_user_portrait).into(ivPortrait);
            String mobileText = getString(R.string.txt_user_mobile_2, userInfo.getMobile());
            // Example: for "A：123", indexOf gives 1, so the span runs from 2 to 5 and covers
            // "123"; with no "：" indexOf gives -1, the start becomes 0 and the whole string is
            // highlighted.
            tvUsername.setText(AppUtils.highlightText(mobileText, mobileText.indexOf("：") + 1, mobileText.length(), Color.BLACK, Typeface.NORMAL));
            String goldText = getString(R.string.txt_user_gold, userInfo.getValidGold());
            tvGold.setText(AppUtils.highlightText(goldText, goldText.indexOf("：") + 1, goldText.length(), Color.BLACK, Typeface.NORMAL));
            showBabyInfo(userInfo.getBabyList());
            tvFirstBought.setText(userInfo.getFirstBoughtGiftName());
            tvLastBought.setText(userInfo.getLastBoughtGiftName());
            tvLastExchange.setText(userInfo.getLastExchange());
            layoutContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty list returns early and leaves earlier rows and visibility as they were;
     * otherwise old rows are cleared and one row is inflated per baby, labels highlighted after
     * "：" as in showUserInfo.
     */
    private void showBabyInfo(List<BabyModel> babyInfo) {
        if (babyInfo != null && babyInfo.size() != 0) {
            layoutBabyInfo.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            for (BabyModel baby : babyInfo) {
                // Inflating with the parent but without attaching gives the row the parent's
                // layout params, and addView then appends it in list order.
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_quick_service_baby_info, layoutBabyInfo, false);
                TextView tvBabyName = (TextView) layout.findViewById(R.id.tv_baby_name);
                TextView tvBabyGender = (TextView) layout.findViewById(R.id.tv_baby_gender);
                TextView tvBabyBirthday = (TextView) layout.findViewById(R.id.tv_baby_birthday);
                String babyNameText = getString(R.string.txt_baby_name_placeholder, baby.getBabyName());
                tvBabyName.setText(AppUtils.highlightText(babyNameText, babyNameText.indexOf("：") + 1, babyNameText.length(), Color.BLACK, Typeface.NORMAL));
                String babyGenderText = getString(R.string.txt_baby_gender_placeholder, baby.getBabyGenderString());
                tvBabyGender.setText(AppUtils.highlightText(babyGenderText, babyGenderText.indexOf("：") + 1, babyGenderText.length(), Color.BLACK, Typeface.NORMAL));
                String babyBirthdayText = getString(R.string.txt_baby_birthday_placeholder, baby.getBabyBirthday());
                tvBabyBirthday.setText(AppUtils.highlightText(babyBirthdayText, babyBirthdayText.indexOf("：") + 1, babyBirthdayText.length(), Color.BLACK, Typeface.NORMAL));
                layoutBabyInfo.addView(layout);
            }
            layoutBabyInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only selected tags become chips, each a checked and disabled CheckBox, so they show state
     * without accepting taps; an empty list clears the chips, a null list leaves them.
     */
    private void showTags(List<TagModel> tags) {
        if (tags != null) {
            flowLayout.removeAllViews();
            for (TagModel tag : tags) {
                if (tag.isTagSelected()) {
                    CheckBox checkBox = (CheckBox)LayoutInflater.from(this).inflate(R.layout.layout_tag_item, flowLayout, false);
                    checkBox.setText(tag.getTagName());
                    checkBox.setChecked(true);
                    checkBox.setEnabled(false);
                    flowLayout.addView(checkBox);
                }
            }
        }
    }

    /**
     * Builds a dialog with no title and no buttons, so only the close icon dismisses it; steps 1,
     * 4 and 5 are rendered from HTML string resources, and the image is whatever weChatQrCode
     * holds when this runs.
     */
    private void showQrCodeDialog() {
        final AppDialogFragment dialogFragment = AppDialogFragment.newInstance(null);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_we_chat_qr_code, null, false);
        ((TextView)contentView.findViewById(R.id.tv_step1)).setText(Html.fromHtml(getString(R.string.txt_dialog_we_chat_qr_code_step1)));
        ((TextView)contentView.findViewById(R.id.tv_step4)).setText(Html.fromHtml(getString(R.string.txt_dialog_we_chat_qr_code_step4)));
        ((TextView)contentView.findViewById(R.id.tv_step5)).setText(Html.fromHtml(getString(R.string.txt_dialog_we_chat_qr_code_step5)));
        ((ImageView)contentView.findViewById(R.id.iv_we_chat_code)).setImageBitmap(weChatQrCode);
        ((ImageView)contentView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dialogFragment.dismiss(); }
        });
        dialogFragment.setNoTitle(true); dialogFragment.setShowPositive(false); dialogFragment.setShowNegative(false);
        dialogFragment.setCustomView(contentView);
        dialogFragment.setPositiveListener(new AppDialogFragment.ButtonClickListener() { @Override public void onClick() {} });
        dialogFragment.show(getSupportFragmentManager());
    }

    /**
     * The result has to be set before super.finish to reach the caller; with a null or empty list
     * none is set and the caller gets Android's default RESULT_CANCELED.
     */
    @Override public void finish() {
        if (userList != null && userList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("user_list", userList);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }
}
