/*
 * Shows a pull-to-refresh list of store sales figures, sortable by one of three keys in either
 * direction and narrowed by the toolbar search text through adapter.filterByName. initData builds
 * the views and sends the first request; refresh, sort taps and direction toggles all call
 * requestData again, which reads the shared fields orderBy, descending and pageIndex. The reply
 * reaches handleArrayData, which gives the parsed stores and the current sort settings to
 * DataStoreAdapter. When a tap changes the checked sort button, sortCheckListener runs before
 * toggleSortOrder, and that order decides the new direction.
 */
package earn.more.guide.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.SalesOverviewAction;
import earn.more.guide.activity.QuotaActivity;
import earn.more.guide.adapter.DataStoreAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.fragment.base.BaseFragment;
import earn.more.guide.model.StoreModel;
import earn.more.guide.util.AppUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataStoreFragment extends BaseFragment {
    /**
     * Created in initViews; the search listener and handleArrayData both depend on it.
     */
    private DataStoreAdapter adapter;
    private int pageIndex = 1;
    /**
     * true sends orderByType 0 and false sends 1; starting true makes the first request descending
     * by sales.
     */
    private boolean descending = true;
    /**
     * One of the SORT_* codes, sent as orderByFlag and given to the adapter as its sort key.
     */
    private String orderBy = SORT_SALES;

    public static final String SORT_SALES = "0";
    public static final String SORT_MONTHLY_USER = "1";
    public static final String SORT_TOTAL_SALES = "2";

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target) RecyclerView recyclerView;
    @BindView(R.id.radio_group) RadioGroup radioGroup;
    @BindView(R.id.rb_sort_by_sales) RadioButton rbSortBySales;
    @BindView(R.id.rb_sort_by_monthly_user) RadioButton rbSortByMonthlyUser;
    @BindView(R.id.rb_sort_by_total_sales) RadioButton rbSortByTotalSales;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_store;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for Android to call this fragment's onCreateOptionsMenu and
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    protected void initData() {
        initViews();
        requestData();
    }

    private void initViews() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.inflateMenu(R.menu.menu_toolbar);

        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(refreshListener);

        rbSortBySales.setOnCheckedChangeListener(sortCheckListener);
        rbSortByMonthlyUser.setOnCheckedChangeListener(sortCheckListener);
        rbSortByTotalSales.setOnCheckedChangeListener(sortCheckListener);

        adapter = new DataStoreAdapter(activity);
        adapter.setDescending(descending);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The reply is matched in handleArrayData by the same path string, so the two literals must
     * stay equal.
     */
    private void requestData() {
        // 0 requests descending order, 1 ascending
        int orderByType = !descending ? 1 : 0;

        SalesOverviewAction action = new SalesOverviewAction(this, "/overview/getStoreDataDetailsList");
        action.addParam("userId", String.valueOf(App.getAccount().getManagerId()));
        action.addParam("userType", String.valueOf(App.getAccount().getIdentityFlag()));
        action.addParam("orderByFlag", orderBy);
        action.addParam("orderByType", String.valueOf(orderByType));
        action.addParam("pageindex", String.valueOf(pageIndex));
        // A page size of Integer.MAX_VALUE asks for every store in one page.
        action.addParam("pagecount", String.valueOf(Integer.MAX_VALUE));
        action.executeRequest();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        activity.getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.menu_item_search);

        // getActionView returns null when the item has no action view, so the styling and the
        // listener are applied only when one exists.
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        if (searchView != null) {
            EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
            ImageView searchButton = (ImageView) searchView.findViewById(R.id.search_button);
            ImageView closeSearchButton = (ImageView) searchView.findViewById(R.id.search_close_btn);

            editText.setTextColor(getResources().getColor(R.color.darker_gray));
            editText.setHint(R.string.txt_store_search_hint);
            editText.setTextSize(AppUtils.dpToPx(activity, 6.0F));
            editText.setHintTextColor(getResources().getColor(android.R.color.darker_gray));
            searchButton.setImageResource(R.mipmap.icon_search);
            closeSearchButton.setImageResource(R.mipmap.icon_search_close);

            searchView.setIconified(true);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()  {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filters on every keystroke rather than on submit; returning false leaves
                    // SearchView's default handling in place.
                    adapter.filterByName(newText);
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }
            });
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the question item is handled here, and every item still goes on to super.
        if (item.getItemId() == R.id.menu_item_question) {
            openQuotaPage();
        }

        return super.onOptionsItemSelected(item);
    }

    private void openQuotaPage() {
        Intent intent = new Intent(activity, QuotaActivity.class);
        // The extra is a string resource id, an int, not the text itself.
        intent.putExtra(AppConstants.QUOTA_TXT_ID, R.string.txt_dialog_data_quota_data_store);
        startActivity(intent);
    }

    @OnClick(R.id.rb_sort_by_sales)
    public void sortBySales() {
        toggleSortOrder(rbSortBySales);
    }

    @OnClick(R.id.rb_sort_by_monthly_user)
    public void sortByMonthlyUser() {
        toggleSortOrder(rbSortByMonthlyUser);
    }

    @OnClick(R.id.rb_sort_by_total_sales)
    public void sortByTotalSales() {
        toggleSortOrder(rbSortByTotalSales);
    }

    // Resets all arrows and the order; the following click toggles it back to descending
    private CompoundButton.OnCheckedChangeListener sortCheckListener = new CompoundButton.OnCheckedChangeListener() {
        // Fires before the click handler, since a RadioButton changes its checked state before
        // notifying click listeners, and fires for both the newly checked and the unchecked
        // button; tapping the already-checked button fires nothing. Each call resets direction and
        // page and grays every arrow; only the checked call sets orderBy.
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            descending = false;
            pageIndex = 1;

            Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_arrow_down_gray);
            // setCompoundDrawables draws with the bounds already set on the drawable, so they are
            // set to its intrinsic size first; one gray drawable is shared by all three buttons.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            rbSortBySales.setCompoundDrawables(null, null, drawable, null);
            rbSortByMonthlyUser.setCompoundDrawables(null, null, drawable, null);
            rbSortByTotalSales.setCompoundDrawables(null, null, drawable, null);

            if (checked) {
                switch (button.getId()) {
                    case R.id.rb_sort_by_sales:
                        orderBy = SORT_SALES;
                        break;
                    case R.id.rb_sort_by_monthly_user:
                        orderBy = SORT_MONTHLY_USER;
                        break;
                    case R.id.rb_sort_by_total_sales:
                        orderBy = SORT_TOTAL_SALES;
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Example: with sales checked, tapping monthly users first has sortCheckListener set
     * descending to false, then this flips it to true, shows a blue down arrow and requests
     * orderByFlag 1 with orderByType 0; tapping monthly users again flips it to false, shows a
     * blue up arrow and requests orderByType 1.
     */
    private void toggleSortOrder(RadioButton view) {
        descending = !descending;
        int resId = R.mipmap.icon_arrow_up_blue;
        if (descending)
            resId = R.mipmap.icon_arrow_down_blue;

        Drawable drawable = activity.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.setCompoundDrawables(null, null, drawable, null);
        requestData();
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refresh restarts at page 1 with the current sort; handleArrayData or
            // shouldShowSuccessMessage stops the spinner.
            pageIndex = 1;
            requestData();
        }
    };

    @Override
    protected void handleArrayData(String url, JSONArray array) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

        if ("/overview/getStoreDataDetailsList".equals(url)) {
            // The TypeToken subclass keeps the List<StoreModel> element type that erasure would
            // drop, so Gson builds StoreModel objects.
            Type storeListType = new TypeToken<List<StoreModel>>() {
            }.getType();
            List<StoreModel> stores = new Gson().fromJson(array.toString(), storeListType);
            // Direction and key are read when the reply arrives and are set before the rows are
            // replaced.
            adapter.setDescending(descending);
            adapter.setSortKey(orderBy);
            adapter.clear();
            adapter.addStores(stores);
        }
    }

    @Override
    protected boolean shouldShowSuccessMessage(String url, JSONObject jsonObject) {
        // Also stops both indicators so a reply handled here does not leave the spinner running;
        // returns false for every url.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        return false;
    }
}
