package earn.more.guide.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.AddressActivity;
import earn.more.guide.activity.LoginActivity;
import earn.more.guide.activity.ManageTagActivity;
import earn.more.guide.activity.OrderSellerActivity;
import earn.more.guide.activity.RedPacketActivity;
import earn.more.guide.activity.ScoreDetailActivity;
import earn.more.guide.activity.ScoreTaskActivity;
import earn.more.guide.activity.SettingSellerActivity;
import earn.more.guide.activity.StoreAuthInfoActivity;
import earn.more.guide.common.AppConstants;
import earn.more.guide.fragment.base.BaseFragment;
import earn.more.guide.model.AccountModel;
import earn.more.guide.model.SellerModel;
import earn.more.guide.request.ShopperInfoAction;
import earn.more.guide.util.PreferenceUtil;

import org.json.JSONObject;

/**
 * 我(导购)
 */

public class MeFragment extends BaseFragment {

    @BindView(R.id.tv_seller_mobile)
    TextView tvSellerMobile;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.tv_area_ranking)
    TextView tvAreaRank;
    @BindView(R.id.tv_available_score)
    TextView tvAvailableScore;
    @BindView(R.id.tv_monthly_score)
    TextView tvMonthlyScore;
    @BindView(R.id.tv_manege_user_count)
    TextView tvMemberCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Fills the header from the cached account so values show before the server replies. Nothing
     * is set when no account is held.
     */
    @Override
    protected void initData() {
        AccountModel account = App.getAccount();
        if (account != null) {
            tvSellerMobile.setText(account.getMobile());
            tvShopName.setText(account.getShopName());
            tvTotalScore.setText(String.valueOf(account.getTotalScore()));
            tvAreaRank.setText(String.valueOf(account.getAreaRanking()));
            tvAvailableScore.setText(String.valueOf(account.getAvailableScore()));
            tvMonthlyScore.setText(String.valueOf(account.getMonthlyScore()));
            tvMemberCount.setText(String.valueOf(account.getMemberCount()));
        }
    }

    /**
     * Refetches on every show, so scores changed on other screens appear when the user returns to
     * this tab.
     */
    @Override
    public void onVisible() {
        requestShopperInfo();
    }

    /**
     * Skipped when no account is held. The reply arrives in handleObjectData, matched by this same
     * path string.
     */
    private void requestShopperInfo() {
        AccountModel account = App.getAccount();
        if (account != null) {
            ShopperInfoAction action = new ShopperInfoAction(this, "/shopper/getShopperInfo");
            action.addParam("shopuserid", String.valueOf(account.getSellerId()));
            action.addParam("flag", String.valueOf(App.getAccount().getIdentityFlag()));
            action.executeRequest();
        }
    }

    /**
     * Code 14 comes only from enterSetting. RESULT_OK from settings means log out; other codes and
     * results are ignored.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (reqCode) {
                case AppConstants.REQUEST_14:
                    logout();
                    break;
            }
        }
    }

    @OnClick(R.id.layout_red_packet)
    public void enterRedPacket() {
        // Accounts logged in from a manager get a toast instead of the red packet screen.
        if (App.getAccount().isLoginFromManager()) {
            showToast(R.string.txt_toast_unable_for_manager);
        } else {
            startActivity(new Intent(activity, RedPacketActivity.class));
        }
    }

    @OnClick(R.id.layout_score_detail)
    public void scoreDetail() {
        startActivity(new Intent(activity, ScoreDetailActivity.class));
    }

    @OnClick(R.id.layout_score_task)
    public void scoreTask() {
        startActivity(new Intent(activity, ScoreTaskActivity.class));
    }

    @OnClick(R.id.layout_store_auth)
    public void storeAuth() {
        startActivity(new Intent(activity, StoreAuthInfoActivity.class));
    }

    @OnClick(R.id.layout_manage_address)
    public void manageAddress() {
        startActivity(new Intent(activity, AddressActivity.class));
    }

    @OnClick(R.id.layout_manage_tag)
    public void manageTag() {
        startActivity(new Intent(activity, ManageTagActivity.class));
    }

    @OnClick(R.id.layout_my_order)
    public void myOrder() {
        startActivity(new Intent(activity, OrderSellerActivity.class));
    }

    @OnClick(R.id.layout_setting)
    public void enterSetting() {
        // The request code must stay equal to the case in onActivityResult, or logout never runs.
        startActivityForResult(new Intent(activity, SettingSellerActivity.class), AppConstants.REQUEST_14);
    }

    /**
     * Clears the stored login mobile before the app-wide logout. Finishing the host activity keeps
     * Back from returning to the signed-out screen.
     */
    private void logout() {
        PreferenceUtil.saveString(activity, AppConstants.LOGIN_MOBILE, null);
        App.logout();

        startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    @Override
    protected void handleObjectData(String url, JSONObject obj) {
        // The path must match the one passed to ShopperInfoAction exactly.
        if ("/shopper/getShopperInfo".equals(url)) {
            SellerModel seller = new Gson().fromJson(obj.toString(), SellerModel.class);
            showSellerInfo(seller);
        }
    }

    /**
     * Server values replace the cached ones set in initData. A null model leaves the cached values
     * in place. The shop name is made visible whatever its earlier state.
     */
    private void showSellerInfo(SellerModel seller) {
        if (seller != null) {
            tvSellerMobile.setText(seller.getMobile());
            tvShopName.setText(seller.getShopName());
            tvShopName.setVisibility(View.VISIBLE);

            tvTotalScore.setText(String.valueOf(seller.getTotalScore()));
            tvAreaRank.setText(String.valueOf(seller.getAreaRank()));
            tvAvailableScore.setText(String.valueOf(seller.getAvailableScore()));
            tvMonthlyScore.setText(String.valueOf(seller.getMonthlyScore()));
            tvMemberCount.setText(String.valueOf(seller.getUserCount()));
        }
    }
}
