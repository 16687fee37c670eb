/*
 * Takes a customer's mobile number, asks the server whether that member exists, then opens the
 * scan screen for the member, and also shows a store advertisement. initData takes the business
 * from the intent or falls back to the account's first business. If one is found, it requests the
 * store setting whose name is the business code plus _001. next checks the number and sends the
 * existence check; onObjectData turns a positive userId into a UserModel for CaptureActivity.
 * Error replies to the existence check open a dialog that offers registration instead of the usual
 * toast.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.MemberListAction;
import earn.more.guide.request.StoreSettingAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.model.AdModel;
import earn.more.guide.model.BusinessModel;
import earn.more.guide.model.UserModel;
import earn.more.guide.util.AppUtils;
import earn.more.guide.zxing.activity.CaptureActivity;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 快速打分 获取用户手机号
 */

public class QuickScoringActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.layout_ad)
    LinearLayout adLayout;

    /**
     * Set in next and read again when the reply arrives, so the UserModel holds the number that
     * was checked.
     */
    private String mobile;
    private BusinessModel businessModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_scoring;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_quick_scoring;
    }


    @Override
    protected void initData() {
        businessModel = (BusinessModel) getIntent().getSerializableExtra("business_model");
        loadAd();
    }

    private void loadAd() {
        // Falls back to the account's first business only when the intent has none. With no
        // business at all, no ad is requested.
        if (businessModel == null) {
            if (App.getAccount().getBusinessList() != null && App.getAccount().getBusinessList().size() > 0) {
                businessModel = App.getAccount().getBusinessList().get(0);
            }
        }
        if (businessModel != null) {
            StoreSettingAction action = new StoreSettingAction(this, "/member/qryStoreCommonSetting");
            // For example, a business code ABC gives the setting name ABC_001.
            action.addParam("settingName", businessModel.getBusinessCode() + "_001");
            action.execute();
        }
    }


    @OnClick(R.id.tv_next)
    public void next() {
        mobile = etMobile.getText().toString().trim();
        // An invalid number stops here with a toast and sends no request.
        if (!AppUtils.isPhoneNumber(mobile)) {
            showToast(R.string.toast_txt_mobile_is_error);
            return;
        }

        MemberListAction action = new MemberListAction(this, "/member/memberIsExists");
        action.addParam("mobile", mobile);
        action.addParam("method", "user_is_exists");
        action.execute();
    }

    @Override
    protected void onObjectData(String path, JSONObject jsonObject) {
        if ("/member/memberIsExists".equals(path)) {
            int userId = jsonObject.optInt("userId");
            // optInt gives 0 when userId is missing, so a missing or non-positive id opens
            // nothing.
            if (userId > 0) {
                UserModel userModel = new UserModel();
                // The int from the reply is widened to the long the model stores.
                userModel.setUserId((long) userId);
                userModel.setMobile(mobile);
                startCapture(userModel);
            }
        }
    }

    private void startCapture(UserModel userModel) {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("user_model", userModel);
        startActivity(intent);
    }

    @Override
    protected void onArrayData(String path, JSONArray jsonArray) {
        if ("/member/qryStoreCommonSetting".equals(path)) {
            Type type = new TypeToken<List<AdModel>>() {
            }.getType();
            List<AdModel> adList = new Gson().fromJson(jsonArray.toString(), type);
            // Only the first entry is shown; an empty or null list leaves the ad layout untouched.
            if (adList != null && adList.size() > 0) {
                showAd(adList.get(0));
            }
        }
    }


    private void showAd(AdModel adModel) {
        // Loaded as a Bitmap so its pixel size is known before the ImageView is sized.
        Glide.with(this)
                .load(adModel.getImageUrl())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        setAdBitmap(resource, glideAnimation);
                    }

                    public void setAdBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int width = AppUtils.getScreenWidth(QuickScoringActivity.this) - 8;
                        // Height keeps the image's aspect ratio against the full screen width,
                        // multiplying before dividing to keep integer precision. A 1080 screen and
                        // a 600x300 image give a width of 1072 and a height of 540.
                        int realHeight = AppUtils.getScreenWidth(QuickScoringActivity.this) * resource.getHeight() / resource.getWidth();
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, realHeight);
                        // Margins are raw pixel values with no density scaling.
                        param.bottomMargin = 24;
                        param.topMargin = 24;
                        param.rightMargin = 6;
                        param.leftMargin = 6;
                        ivAd.setLayoutParams(param);

                        ivAd.setImageBitmap(resource);

                        // The container is made visible only after the bitmap is set.
                        adLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Returns false for every path. For the member-exists check, a dialog is shown instead of a
     * toast.
     */
    @Override
    protected boolean shouldShowErrorToast(String path, JSONObject jsonObject) {
        if ("/member/memberIsExists".equals(path)) {
            showErrorDialog(jsonObject);
        }

        return false;
    }


    private void showErrorDialog(JSONObject jsonObject) {
        // optInt gives 0 when code is missing, which leads to the default message below.
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");

        AppDialogFragment fragment = AppDialogFragment.newInstance(null);

        // Only code 50007 shows the server's own message; every other code shows the local
        // unregistered-user text.
        if (code == 50007) {
            fragment.setMessage(msg);
        } else {
            fragment.setMessage(getResources().getString(R.string.txt_dialog_user_unregistered_msg));
        }

        // The positive button opens RegisterActivity and leaves this screen on the back stack.
        fragment.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                startActivity(new Intent(QuickScoringActivity.this, RegisterActivity.class));
            }
        });
        fragment.show(getSupportFragmentManager());
    }
}
