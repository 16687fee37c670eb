/*
 * Manager home screen. It shows the account's mobile and area, three animated totals from a
 * store-overview request, and two tabbed pagers of child data fragments. The portrait opens
 * settings; an OK result from there logs the manager out. The exchange icon opens a seller-picker
 * dialog, and confirming a seller logs in as that seller and switches to the seller screen.
 * handleObjectData sends overview and login responses to their handlers by request path. Taps on
 * the store-count and total-gold blocks go to an optional DateSelectListener set by the host.
 */
package earn.more.guide.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.StoreOverviewAction;
import earn.more.guide.request.UserAction;
import earn.more.guide.activity.LoginActivity;
import earn.more.guide.activity.QuotaActivity;
import earn.more.guide.activity.SellerActivity;
import earn.more.guide.activity.SettingManagerActivity;
import earn.more.guide.adapter.FragmentListAdapter;
import earn.more.guide.adapter.SellerItemAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.fragment.base.BaseFragment;
import earn.more.guide.model.AccountModel;
import earn.more.guide.model.ManagerModel;
import earn.more.guide.model.SellerModel;
import earn.more.guide.util.PreferenceUtil;
import earn.more.guide.widget.RiseNumberTextView;

import java.util.List;

import org.json.JSONObject;

public class ManagerFragment extends BaseFragment {
    /**
     * Implemented by the host through setDateSelectListener. The two click handlers call it and do
     * nothing while it is null.
     */
    public interface DateSelectListener {
        void onStoreDateClick();
        void onAreaDateClick();
    }

    private DateSelectListener dateSelectListener;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_area_name)
    TextView tvAreaName;
    /**
     * The three RiseNumberTextView fields animate from their current text to the new value in
     * showOverview, so their text must always hold a plain number.
     */
    @BindView(R.id.tv_store_count)
    RiseNumberTextView tvStoreCount;
    @BindView(R.id.tv_store_added)
    TextView tvStoreAdded;
    @BindView(R.id.tv_total_gold)
    RiseNumberTextView tvTotalGold;
    @BindView(R.id.tv_gold_added)
    TextView tvGoldAdded;
    @BindView(R.id.tv_total_user)
    RiseNumberTextView tvTotalUser;
    @BindView(R.id.tv_user_added)
    TextView tvUserAdded;

    @BindView(R.id.tab_regular_data)
    TabLayout dataRegularTabLayout;
    @BindView(R.id.view_pager_regular_data)
    ViewPager dataRegularViewPager;

    @BindView(R.id.tab_top_five_data)
    TabLayout dataTopFiveTabLayout;
    @BindView(R.id.view_pager_top_five)
    ViewPager dataTopFiveViewPager;

    @BindView(R.id.tv_category_date)
    TextView tvCategoryDate;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manager;
    }

    @Override
    protected void initData() {
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(refreshListener);

        // Header fields come from the cached account; if there is no account, the layout defaults
        // stay.
        bindUserInfo();
        setupViewPagers();

        requestStoreDetails();
    }

    private void bindUserInfo() {
        AccountModel account = App.getAccount();

        if (account != null) {
            tvMobile.setText(account.getMobile());
            tvAreaName.setText(account.getManagerArea());
            // An empty area name hides the view entirely rather than leaving a blank line.
            tvAreaName.setVisibility(TextUtils.isEmpty(account.getManagerArea()) ? View.GONE : View.VISIBLE);
        }
    }

    private void setupViewPagers() {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        FragmentListAdapter adapterRegular = new FragmentListAdapter(getChildFragmentManager());

        DataRegularFragment regularMonthFragment = new DataRegularFragment();
        regularMonthFragment.setTitle(getString(R.string.txt_regular_data_month));
        regularMonthFragment.setDataType(DataRegularFragment.DATA_TYPE_MONTH);

        DataRegularFragment regularYearFragment = new DataRegularFragment();
        regularYearFragment.setTitle(getString(R.string.txt_regular_data_year));
        regularYearFragment.setDataType(DataRegularFragment.DATA_TYPE_YEAR);

        // Page order matters: PageTitleChangeListener maps position 0 to month labels and 1 to
        // year labels.
        adapterRegular.addFragment(regularMonthFragment);
        adapterRegular.addFragment(regularYearFragment);

        dataRegularViewPager.setAdapter(adapterRegular);
        // onPageSelected fires only when the page changes, so the labels for the first page come
        // from the layout, not from this listener.
        dataRegularViewPager.addOnPageChangeListener(new PageTitleChangeListener(dataRegularViewPager));
        dataRegularTabLayout.setupWithViewPager(dataRegularViewPager);

        FragmentListAdapter adapterTopFive = new FragmentListAdapter(getChildFragmentManager());

        DataTopFiveFragment topFiveSalesFragment = new DataTopFiveFragment();
        topFiveSalesFragment.setTitle(getString(R.string.txt_top_five_data_sales));
        topFiveSalesFragment.setDataType(DataTopFiveFragment.DATA_TYPE_SALES);

        DataTopFiveFragment topFiveUserFragment = new DataTopFiveFragment();
        topFiveUserFragment.setTitle(getString(R.string.txt_regular_data_user));
        topFiveUserFragment.setDataType(DataTopFiveFragment.DATA_TYPE_USER);

        adapterTopFive.addFragment(topFiveSalesFragment);
        adapterTopFive.addFragment(topFiveUserFragment);

        dataTopFiveViewPager.setAdapter(adapterTopFive);
        dataTopFiveViewPager.addOnPageChangeListener(new PageTitleChangeListener(dataTopFiveViewPager));
        dataTopFiveTabLayout.setupWithViewPager(dataTopFiveViewPager);
    }

    /**
     * One listener class serves both pagers and tells them apart by the pager's view id, so it
     * only works for the two ids handled in onPageSelected.
     */
    private class PageTitleChangeListener implements ViewPager.OnPageChangeListener {
        private ViewPager pager;

        PageTitleChangeListener(ViewPager pager) {
            this.pager = pager;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // do nothing
        }

        @Override
        public void onPageSelected(final int position) {
            switch (pager.getId()) {
                case R.id.view_pager_regular_data:
                    // Example: swiping the regular pager to index 1 (year) sets the month column
                    // header; returning to 0 restores the date header.
                    tvCategoryDate.setText(position == 0 ? R.string.txt_regular_data_column_date : R.string.txt_regular_data_column_month);
                    break;
                case R.id.view_pager_top_five:
                    // Any other pager id matches no case and changes nothing.
                    tvCategoryName.setText(position == 0 ? R.string.txt_top_five_data_column_sales_volume : R.string.txt_regular_data_column_user_count);
                    break;
            }

        }

        @Override
        public void onPageScrollStateChanged(final int state) {
            // do nothing
        }
    }

    /**
     * Sends the manager id and identity flag. With no account, no request goes out, and a refresh
     * started here would keep spinning.
     */
    private void requestStoreDetails() {
        AccountModel accountModel = App.getAccount();

        if (accountModel != null) {
            StoreOverviewAction action = new StoreOverviewAction(this, "/overview/getAllStoreDetails");
            action.addParam("userId", String.valueOf(accountModel.getManagerId()));
            action.addParam("userType", String.valueOf(accountModel.getIdentityFlag()));
            action.executeRequest();
        }
    }

    /**
     * A refresh reloads only the overview totals; the child data fragments are not asked to
     * reload.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            requestStoreDetails();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result from settings never logs the user out.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // REQUEST_14 is the code enterSetting uses, so an OK result from the settings screen
            // means logout.
            case AppConstants.REQUEST_14:
                logout();
                break;
        }
    }

    private void logout() {
        // Clears the saved login mobile and the in-memory account, then opens login and finishes
        // the host activity so Back cannot return here.
        PreferenceUtil.saveString(activity, AppConstants.LOGIN_MOBILE, null);
        App.logout();

        startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    @OnClick(R.id.iv_portrait)
    public void enterSetting() {
        startActivityForResult(new Intent(activity, SettingManagerActivity.class), AppConstants.REQUEST_14);
    }

    @OnClick(R.id.iv_exchange)
    public void showSellerListDialog() {
        // The dialog lists the sellers attached to the current account; the same SellerModel
        // objects are reused each time it opens.
        final List<SellerModel> sellerList = App.getAccount().getSellerList();
        // All built-in dialog chrome is turned off; the custom view supplies its own close, cancel
        // and OK controls.
        final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
        dialog.setShowPositive(false);
        dialog.setShowNegative(false);
        dialog.setNoTitle(true);

        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_change_identity, null, false);
        // The shared layout keeps the message and list hidden by default, so both are shown
        // explicitly here.
        view.findViewById(R.id.tv_massage).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        final SellerItemAdapter adapter = new SellerItemAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.addItems(sellerList);
        recyclerView.setVisibility(View.VISIBLE);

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
                // OK with nothing selected shows a toast and leaves the dialog open.
                SellerModel selectedItem = adapter.getSelectedItem();
                if (selectedItem == null) {
                    showToast(R.string.txt_toast_store_seller_not_select);
                    return;
                }
                // The dialog is dismissed before the login request, so the dismiss listener has
                // cleared the selection by the time the response arrives.
                dialog.dismiss();
                loginWithSeller(selectedItem);
            }
        });
        // The selected flag lives on the account's own SellerModel objects, so every dismissal
        // clears it; otherwise the next opening would start with the old choice.
        dialog.setDismissListener(new AppDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                // A null seller list has nothing to reset.
                if (sellerList == null) {
                    return;
                }
                for (SellerModel sellerModel : sellerList) {
                    sellerModel.setSelected(false);
                }
            }
        });

        dialog.setCustomView(view);
        dialog.show(activity.getSupportFragmentManager());
    }

    @OnClick(R.id.iv_question)
    public void showQuota() {
        Intent intent = new Intent(activity, QuotaActivity.class);
        intent.putExtra(AppConstants.QUOTA_TXT_ID, R.string.txt_dialog_data_quota_manager_home);
        startActivity(intent);
    }

    /**
     * Logs in as the chosen seller by mobile and type ACCOUNT_TYPE_SELLER. The code field is a
     * single space, and jumpMobile carries the current manager's mobile.
     */
    private void loginWithSeller(SellerModel item) {
        UserAction action = new UserAction(this, "/user/login");
        action.addParam("mobile", item.getMobile());
        action.addParam("code", " ");
        action.addParam("type", String.valueOf(AccountModel.ACCOUNT_TYPE_SELLER));
        action.addParam("jumpMobile", App.getAccount().getMobile());
        action.executeRequest();
    }

    @OnClick(R.id.layout_store_count)
    public void showDateStore() {
        if (dateSelectListener != null) {
            dateSelectListener.onStoreDateClick();
        }
    }

    @OnClick(R.id.layout_total_gold)
    public void showDateArea() {
        if (dateSelectListener != null) {
            dateSelectListener.onAreaDateClick();
        }
    }

    @Override
    protected void handleObjectData(String path, JSONObject obj) {
        // Stops the spinner for any successful response, including the seller login.
        swipeToLoadLayout.setRefreshing(false);
        if ("/overview/getAllStoreDetails".equals(path)) {
            ManagerModel overviewModel = new Gson().fromJson(obj.toString(), ManagerModel.class);

            showOverview(overviewModel);
        } else if ("/user/login".equals(path)) {
            // Order matters: the manager session is cleared before the seller account is saved,
            // then the seller screen replaces this activity.
            AccountModel model = new Gson().fromJson(obj.toString(), AccountModel.class);
            App.logout();
            App.saveAccount(model);
            enterSellerPage();
        }
    }

    /**
     * On failure, only the overview request stops the spinner here; base handling still decides
     * whether a message is shown.
     */
    @Override
    protected boolean shouldShowFailureMessage(String path, JSONObject obj) {
        if ("/overview/getAllStoreDetails".equals(path)) {
            swipeToLoadLayout.setRefreshing(false);
        }
        return super.shouldShowFailureMessage(path, obj);
    }

    private void enterSellerPage() {
        activity.startActivity(new Intent(activity, SellerActivity.class));
        activity.finish();
    }

    private void showOverview(ManagerModel overviewModel) {
        tvStoreCount.setDuration(1000);
        // Animates from the number now on screen. For example, text "12" and a store count of 15
        // counts 12 to 15 over 1000 ms. This throws if the text is not an integer.
        tvStoreCount.setIntRange(Integer.parseInt(tvStoreCount.getText().toString()), overviewModel.getStoreCount());
        tvStoreCount.start();

        tvTotalGold.setDuration(1000);
        // Same as above, but with a float range, so the displayed gold text must parse as a float.
        tvTotalGold.setFloatRange(Float.parseFloat(tvTotalGold.getText().toString()), overviewModel.getSaleVolume());
        tvTotalGold.start();

        tvTotalUser.setDuration(1000);
        tvTotalUser.setIntRange(Integer.parseInt(tvTotalUser.getText().toString()), overviewModel.getTotalUser());
        tvTotalUser.start();

        // All three "added yesterday" lines use the same format string; gold uses the model's
        // preformatted string, the counts use plain integers.
        tvStoreAdded.setText(getString(R.string.txt_added_yesterday, String.valueOf(overviewModel.getStoreAddedCount())));
        tvGoldAdded.setText(getString(R.string.txt_added_yesterday, overviewModel.getYesterdaySaleVolumeFormatString()));

        tvUserAdded.setText(getString(R.string.txt_added_yesterday, String.valueOf(overviewModel.getUserAddedCount())));
    }

    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }
}
