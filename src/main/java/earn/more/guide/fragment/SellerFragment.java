/*
 * Drives the seller home screen. On first setup it asks for runtime permissions, fills the header
 * from the stored account, then sends two network requests. Their replies come back through
 * handleObjectData, which branches on the request path. The seller-info reply binds the profile
 * views and starts a member-list request; that array reply is parsed and written to the local user
 * table through the handler. Pull-to-refresh reruns the two requests, a static flag set by
 * setForceRefresh makes the next onStart reload seller info, and the change-identity dialog logs
 * in as manager, replaces the saved account and hands over to the manager activity.
 */
package earn.more.guide.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvizo.network.common.ApiConstant;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.MallChannelAction;
import earn.more.guide.request.MemberListAction;
import earn.more.guide.request.ShopperInfoAction;
import earn.more.guide.request.UserAction;
import earn.more.guide.activity.GoldCodeInquiryActivity;
import earn.more.guide.activity.ManagerActivity;
import earn.more.guide.activity.RegisterActivity;
import earn.more.guide.activity.ScoreDetailActivity;
import earn.more.guide.activity.ScoreTaskActivity;
import earn.more.guide.activity.ServeUserActivity;
import earn.more.guide.activity.WebViewActivity;
import earn.more.guide.adapter.BusinessAdapter;
import earn.more.guide.adapter.MallAdapter;
import earn.more.guide.fragment.base.BaseFragment;
import earn.more.guide.greendao.DaoManager;
import earn.more.guide.greendao.UserModelDao;
import earn.more.guide.model.AccountModel;
import earn.more.guide.model.BusinessModel;
import earn.more.guide.model.SellerModel;
import earn.more.guide.model.UserModel;
import earn.more.guide.model.module.ModuleData;
import earn.more.guide.model.module.ModuleModel;
import earn.more.guide.widget.RiseNumberTextView;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 掌柜页面 Fragment
 */
public class SellerFragment extends BaseFragment {
    /**
     * Shown only when the account came from a manager login; otherwise it is INVISIBLE, so it
     * still takes up its space.
     */
    @BindView(R.id.layout_change_identity)
    LinearLayout layoutChangeIdentity;

    /**
     * This and the next three layouts are switched in showAccountInfo when the account passes the
     * isAYDSeller check.
     */
    @BindView(R.id.layout_user_exchange_gift)
    LinearLayout layoutUserChangeGift;

    @BindView(R.id.layout_sales_volume_star)
    LinearLayout layoutSalesVolumeStar;

    @BindView(R.id.layout_user_expand_star)
    LinearLayout layoutUserExpandStar;

    @BindView(R.id.layout_button_bottom)
    LinearLayout layoutButtonBottom;

    @BindView(R.id.layout_score_exchange)
    LinearLayout layoutScoreExchange;

    /**
     * 手机号
     */
    @BindView(R.id.tv_mobile)
    TextView tvSellerMobile;

    @BindView(R.id.tv_shop_number)
    TextView tvShopNumber;

    /**
     * 本区排名
     */
    @BindView(R.id.tv_area_rank)
    TextView tvAreaRank;

    /**
     * 总积分
     */
    @BindView(R.id.tv_total_score)
    RiseNumberTextView tvTotalScore;

    /**
     * 头像
     */
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;

    @BindView(R.id.tv_store_auth_status)
    TextView tvStoreAuthStatus;

    @BindView(R.id.tv_brand_auth_status)
    TextView tvBrandAuthStatus;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.business_layout)
    LinearLayout businessLayout;

    @BindView(R.id.business_recycler_view)
    RecyclerView businessRecyclerView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * requestPermissions checks these five one by one and requests them all together under request
     * code 1.
     */
    private static final String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.MOUNT_UNMOUNT_FILESYSTEMS};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seller;
    }

    /**
     * Static, so the flag is shared by every instance and outlives any single fragment;
     * setForceRefresh sets it and onStart clears it after one reload.
     */
    private static boolean needRefresh;

    /**
     * Reloads seller info and mall channels but not the account header; handleObjectData,
     * shouldShowFailureMessage or onFailure stops the spinner.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadSellerInfo();
            loadMallChannels();
        }
    };

    @Override
    protected void initData() {
        // Only pull-down refresh is used; there is no paging to load more into.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(refreshListener);
        requestPermissions();
        // Fills the header from the locally stored account first, so something shows before the
        // network replies that loadSellerInfo later binds.
        showAccountInfo();
        loadSellerInfo();
        loadMallChannels();
    }

    private void requestPermissions() {
        // If any one of the five is not granted, all five are requested again.
        boolean missingPermission = (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager
                .PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(activity, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS) != PackageManager.PERMISSION_GRANTED);
        if (missingPermission) {
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }

    private void showAccountInfo() {
        AccountModel account = App.getAccount();
        // With no stored account every view keeps its layout default.
        if (account == null) {
            return;
        }
        tvSellerMobile.setText(account.getMobile());
        tvStoreAuthStatus.setVisibility(account.isStoreAuth() ? View.VISIBLE : View.GONE);
        tvBrandAuthStatus.setVisibility(account.isBrandAuth() ? View.VISIBLE : View.GONE);
        layoutChangeIdentity.setVisibility(account.isLoginFromManager() ? View.VISIBLE : View.INVISIBLE);
        // filterBusinessList removes entries from the account's own list in place and returns that
        // same list, so the list handed to the adapter below is already filtered. For ids [1, 3,
        // 5] the grid shows two cells; a list holding only id 1 becomes empty and the business
        // section stays hidden.
        if (account.getBusinessList() != null && account.getBusinessList().size() > 0) {
            List<BusinessModel> businesses = filterBusinessList(account.getBusinessList());
            if(businesses.size() > 0) {
                // Nested scrolling is off so the grid moves with the outer scroll container
                // instead of scrolling on its own.
                businessRecyclerView.setNestedScrollingEnabled(false);
                // Four columns per row.
                businessRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
                BusinessAdapter businessAdapter = new BusinessAdapter(activity);
                businessRecyclerView.setAdapter(businessAdapter);
                businessAdapter.addBusinesses(account.getBusinessList());
                businessLayout.setVisibility(View.VISIBLE);
            }
        }
        // For this account kind the gift entry is shown, the sales star is hidden but keeps its
        // space, and the expand star and bottom buttons are removed from the layout.
        if (account.isAYDSeller()) {
            layoutUserChangeGift.setVisibility(View.VISIBLE);
            layoutSalesVolumeStar.setVisibility(View.INVISIBLE);
            layoutUserExpandStar.setVisibility(View.GONE);
            layoutButtonBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 如果有 businessId 为 1 的，则不要显示该 Item。
     */
    private List<BusinessModel> filterBusinessList(List<BusinessModel> businesses) {
        // Iterator.remove is used because removing through the list inside a for-each loop would
        // throw ConcurrentModificationException; the caller's list must support removal.
        Iterator<BusinessModel> iterator = businesses.iterator();
        while (iterator.hasNext()) {
            BusinessModel model = iterator.next();
            if (model.getBusinessId() == 1) {
                iterator.remove();
            }
        }
        return businesses;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, so the flag limits the reload to
        // once per setForceRefresh(true).
        if (needRefresh) {
            loadSellerInfo();
            needRefresh = false;
        }
    }

    /**
     * 获取掌柜信息
     */
    private void loadSellerInfo() {
        AccountModel account = App.getAccount();
        if (account == null) {
            return;
        }
        // The path also serves as the key that handleObjectData matches on, so both strings
        // must stay the same.
        ShopperInfoAction action = new ShopperInfoAction(this, "/shopper/getShopperInfo");
        // Seller id and identity flag both come from the stored account read above.
        action.addParam("shopuserid", String.valueOf(account.getSellerId()));
        action.addParam("flag", String.valueOf(App.getAccount().getIdentityFlag()));
        action.executeRequest();
    }

    private void loadMallChannels() {
        // This path is the key handleObjectData matches to pick out the "modules" reply.
        MallChannelAction action = new MallChannelAction(this, "/shopper/mallChannel");
        action.addParam("channelcode", App.getAccount().getMallChannelCode());
        action.addParam("userid", "0");
        action.addParam("method", "mall_channel");
        action.execute();
    }

    @OnClick(R.id.btn_register)
    public void registerUser() {
        startActivity(new Intent(activity, RegisterActivity.class));
    }

    @OnClick(R.id.layout_user_guide)
    public void enterServeUser() {
        startActivity(new Intent(activity, ServeUserActivity.class));
    }

    @OnClick(R.id.layout_total_score)
    public void totalScore() {
        startActivity(new Intent(activity, ScoreDetailActivity.class));
    }

    @OnClick(R.id.layout_score_task)
    public void scoreTask() {
        startActivity(new Intent(activity, ScoreTaskActivity.class));
    }

    @OnClick(R.id.layout_sign_in)
    public void signIn() {
        // Adding the current time as v makes each open request a distinct URL.
        String url = ApiConstant.BASE_URL + "/game/drop_app?v=" + System.currentTimeMillis() +
                "&shopuserid=" + App.getAccount().getSellerId() + "&type=2";
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @OnClick(R.id.layout_daily_questions)
    public void dailyQuestions() {
        // Unlike the sign-in page, this URL has no timestamp, only the seller id.
        String url = ApiConstant.BASE_URL + "/rm/index?kxyl_user_id=" + App.getAccount().getSellerId();
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @OnClick(R.id.layout_sales_volume_star)
    public void salesVolume() {
        String url = ApiConstant.BASE_URL + "/Content/kxyl_app/wdstore_01.html?v=" + System.currentTimeMillis() + "&shopuserid=" + App.getAccount().getSellerId();
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @OnClick(R.id.layout_user_expand_star)
    public void userExpand() {
        String url = ApiConstant.BASE_URL + "/Content/kxyl_app/wdstore_02.html?v=" + System.currentTimeMillis() +
                "&shopuserid=" + App.getAccount().getSellerId();
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @OnClick({R.id.layout_follow_we_chat, R.id.layout_follow_we_chat_star})
    public void followWeChat() {
        // The QR image loads as a Bitmap and the dialog opens only once onResourceReady fires; if
        // the load fails, no dialog appears.
        Glide.with(this)
                .load(App.getAccount().getWeChatQrCodeImageUrl())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        showWeChatQrDialog(resource);
                    }
                });
    }

    private void showWeChatQrDialog(final Bitmap bitmap) {
        // Both dialog buttons are hidden, so only the close icon in the custom view dismisses it.
        final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_we_chat_qr_code, null, false);
        ((TextView) view.findViewById(R.id.tv_step1)).setText(Html.fromHtml(getString(R.string
                .txt_dialog_we_chat_qr_code_step1)));
        ((TextView) view.findViewById(R.id.tv_step4)).setText(Html.fromHtml(getString(R.string
                .txt_dialog_we_chat_qr_code_step4)));
        ((TextView) view.findViewById(R.id.tv_step5)).setText(Html.fromHtml(getString(R.string
                .txt_dialog_we_chat_qr_code_step5)));
        ((ImageView) view.findViewById(R.id.iv_we_chat_code)).setImageBitmap(bitmap);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setNoTitle(true);
        dialog.setShowPositive(false);
        dialog.setShowNegative(false);
        dialog.setCustomView(view);
        // The listener is empty and the positive button is hidden, so it has no visible effect.
        dialog.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
            }
        });
        dialog.show(activity.getSupportFragmentManager());
    }

    @OnClick(R.id.layout_user_guide_star)
    public void userInquiry() {
        startActivity(new Intent(activity, ServeUserActivity.class));
    }

    @OnClick(R.id.layout_gold_code_inquiry)
    public void goldNumberInquiry() {
        startActivity(new Intent(activity, GoldCodeInquiryActivity.class));
    }

    @OnClick(R.id.layout_gold_return_visit)
    public void returnVisit() {
        // This entry only shows an "unavailable" toast.
        showToast(R.string.txt_toast_function_unavailable);
    }

    @OnClick(R.id.layout_change_identity)
    public void changeIdentity() {
        showChangeIdentityDialog();
    }

    private void showChangeIdentityDialog() {
        final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
        dialog.setShowPositive(false);
        dialog.setShowNegative(false);
        dialog.setNoTitle(true);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_change_identity, null, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.txt_dialog_change_to_manager);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login request only starts here; its reply arrives later in handleObjectData
                // under "/user/login", after the dialog is gone.
                loginAsManager();
                dialog.dismiss();
            }
        });
        dialog.setCustomView(view);
        dialog.show(activity.getSupportFragmentManager());
    }

    /**
     * 特殊转换，掌柜身份登录到管家
     */
    private void loginAsManager() {
        // Logs in with the account's jump mobile and the manager account type; the code parameter
        // is a single space.
        UserAction action = new UserAction(this, "/user/login");
        action.addParam("mobile", App.getAccount().getJumpMobile());
        action.addParam("code", " ");
        action.addParam("type", String.valueOf(AccountModel.ACCOUNT_TYPE_MANAGER));
        action.executeRequest();
    }

    @Override
    protected void handleObjectData(String url, JSONObject object) {
        // Every object response, whatever its path, ends the pull-to-refresh spinner.
        swipeToLoadLayout.setRefreshing(false);
        // The layout manager and adapter are rebuilt on each reply, so a refresh replaces the
        // earlier list. A missing or empty modules array leaves the old list and the
        // score-exchange section as they were.
        if ("/shopper/mallChannel".equals(url)) {
            JSONArray jsonArray = object.optJSONArray("modules");
            if (jsonArray != null && jsonArray.length() > 0) {
                List<ModuleData> moduleDataList = ModuleModel.parseJsonArray(jsonArray);
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                MallAdapter adapter = new MallAdapter(activity);
                adapter.setModules(moduleDataList);
                recyclerView.setAdapter(adapter);
                layoutScoreExchange.setVisibility(View.VISIBLE);
            }
        } else if ("/shopper/getShopperInfo".equals(url)) {
            // Gson maps the whole reply onto SellerModel. The member list is requested again each
            // time seller info arrives, including on every refresh.
            SellerModel model = new Gson().fromJson(object.toString(), SellerModel.class);
            bindSellerModel(model);
            loadMemberList(model);
        } else if ("/user/login".equals(url)) {
            AccountModel accountModel = new Gson().fromJson(object.toString(), AccountModel.class);
            // The old account is cleared before the manager account is saved, and then the manager
            // activity replaces this one.
            App.logout();
            App.saveAccount(accountModel);
            openManagerActivity();
        }
    }

    private void openManagerActivity() {
        activity.startActivity(new Intent(activity, ManagerActivity.class));
        // Finishing the host activity means Back does not return to the seller screen.
        activity.finish();
    }

    @Override
    protected void handleArrayData(String url, JSONArray array) {
        if ("/member/getMemberList".equals(url)) {
            // The anonymous TypeToken subclass keeps the generic type List<UserModel>, which
            // List.class would lose to erasure, so Gson builds UserModel items.
            Type listType = new TypeToken<List<UserModel>>() {
            }.getType();
            List<UserModel> modelList = new Gson().fromJson(array.toString(), listType);
            // The database write is posted to the handler as a task instead of running inline in
            // this callback.
            handler.post(new UserInsertTask(modelList));
        }
    }

    @Override
    protected boolean shouldShowFailureMessage(String url, JSONObject response) {
        // A failed reply also stops the spinner before the base class decides whether to show the
        // message.
        swipeToLoadLayout.setRefreshing(false);
        return super.shouldShowFailureMessage(url, response);
    }

    @Override
    public void onFailure(String url) {
        // A network failure on any request shows a toast and ends the refresh.
        showToast(R.string.toast_msg_network_unavailable);
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * 给 Views 绑定数据
     */
    private void bindSellerModel(SellerModel model) {
        // The reply can arrive after the fragment is detached; isAdded stops getString and view
        // updates from running then.
        if (model == null || !isAdded()) {
            return;
        }
        // Glide uses the application context, so the load is not tied to the activity; if the URL
        // fails, the default portrait icon is shown.
        Glide.with(activity.getApplicationContext())
                .load(model.getPortraitUrl())
                .error(R.mipmap.icon_portrait)
                .into(ivPortrait);
        tvSellerMobile.setText(model.getMobile());
        tvShopNumber.setText(model.getShopNumber());
        tvAreaRank.setText(getString(R.string.txt_rank_default_value_placeholder, model.getAreaRank()));

        // Counts up over 2000 ms from the number now shown to the new total. For example, if 120
        // is shown and the total is 300, it runs 120 to 300 in two seconds, and the next refresh
        // starts from 300. The current text must parse as a plain int.
        tvTotalScore.setDuration(2000L);
        tvTotalScore.setIntRange(
                Integer.parseInt(tvTotalScore.getText().toString()),
                model.getTotalScore());
        tvTotalScore.start();
    }

    /**
     * 获取会员列表
     */
    private void loadMemberList(SellerModel model) {
        // No member request without a parsed seller.
        if (model == null) {
            return;
        }
        MemberListAction action = new MemberListAction(this, "/member/getMemberList");
        action.addParam("shoperUserId", String.valueOf(model.getSellerId()));
        action.addParam("jinbi_user_mobile", "");
        action.addParam("page", "1");
        // Page 1 with Integer.MAX_VALUE per page asks for every member in one reply.
        action.addParam("pageCount", String.valueOf(Integer.MAX_VALUE));
        action.addParam("sort", "0");
        action.addParam("tags", "");
        action.addParam("method", "kxyl_shopuser_jinbiuserlist_mul");
        action.execute();
    }

    /**
     * Replaces the whole local user table with the latest member-list reply.
     */
    private class UserInsertTask implements Runnable {
        private List<UserModel> users;

        public UserInsertTask(List<UserModel> users) {
            this.users = users;
        }

        @Override
        public void run() {
            UserModelDao userModelDao = DaoManager.getInstance().getDaoSession().getUserModelDao();
            // The table is emptied first, so users missing from the latest reply are dropped and
            // an empty reply leaves it empty. insertOrReplaceInTx then writes the list in one
            // transaction, and true lets greenDAO set each entity's primary key.
            userModelDao.deleteAll();
            userModelDao.insertOrReplaceInTx(users, true);
        }
    }

    /**
     * Set to true before returning to this screen so that onStart reloads seller info once.
     */
    public static void setForceRefresh(boolean forceRefresh) {
        needRefresh = forceRefresh;
    }
}
