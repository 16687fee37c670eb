/*
 * Shows one customer's order history for the current seller as a paged, pull-to-refresh list. The
 * mobile number comes either from the launching intent, which starts a load at once, or from the
 * search key on the input field, where it is first checked with AppUtils.isPhoneNumber. Every load
 * goes through requestOrders, which sends the shared mobile and page fields. onArrayData later
 * parses the returned array and either replaces the adapter's rows or appends to them, depending
 * on loadingMore. The search, refresh and load-more listeners differ only in how they set page and
 * loadingMore before requesting.
 */
package earn.more.guide.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.OrderAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.OrderAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.model.OrderModel;
import earn.more.guide.util.AppUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

/**
 * Description: 用户消费订单记录
 */
public class OrderUserActivity extends BaseActivity {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_user_account)
    TextView tvAccount;
    @BindView(R.id.tv_user_gold)
    TextView tvGoldAvailable;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    /**
     * Created in initData and keeps the rows gathered across pages until a first-page response
     * clears them.
     */
    private OrderAdapter adapter;


    /**
     * Number sent with every request. It is set from the intent extra or the search field; refresh
     * and load-more leave it as it is, so they reuse the last number.
     */
    private String mobile;

    /**
     * One-based page index sent to the server. Search and refresh reset it to 1 and load-more adds
     * one, so two load-more gestures after a search ask for pages 2 and 3.
     */
    private int page = 1;
    /**
     * True only while the pending response belongs to a load-more, which tells onArrayData to
     * append instead of clearing the list first.
     */
    private boolean loadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_inquiry;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_order_inquiry;
    }

    @Override
    protected void initData() {
        mobile = getIntent().getStringExtra("mobile");
        swipeToLoadLayout.setOnRefreshListener(refreshListener);
        swipeToLoadLayout.setOnLoadMoreListener(loadMoreListener);
        adapter = new OrderAdapter(this,false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration());

        etMobile.setOnEditorActionListener(editorActionListener);

        // With no number in the intent, nothing is requested until the user searches.
        if (!TextUtils.isEmpty(mobile)) {
            etMobile.setText(mobile);
            // Puts the cursor after the prefilled number.
            etMobile.setSelection(mobile.length());
            requestOrders();
        }

    }

    /**
     * Also sends the seller id from the logged-in account; the reply comes back in onArrayData
     * under the same path.
     */
    private void requestOrders() {
        OrderAction action = new OrderAction(this, "/member/order/history");
        action.addParam("mobile", mobile);
        action.addParam("storeUserId", String.valueOf(App.getAccount().getSellerId()));
        action.addParam("page", String.valueOf(page));
        action.addParam("pageSize", String.valueOf(AppConstants.DEFAULT_PAGE_SIZE));
        action.execute();
    }

    @Override
    protected void onArrayData(String url, JSONArray jsonArray) {
        // Both indicators are stopped whichever gesture started the request, so neither spinner
        // stays visible.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

        // Other array paths only stop the indicators.
        if ("/member/order/history".equals(url)) {
            Type type = new TypeToken<List<OrderModel>>() {
            }.getType();
            List<OrderModel> orderList = new Gson().fromJson(jsonArray.toString(), type);

            // A first-page load replaces the list, so a new search does not mix two customers'
            // orders.
            if (!loadingMore) {
                adapter.clearOrders();
            }
            if (orderList != null) {
                adapter.addOrders(orderList);
            }
        }
    }


    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard search action is handled; returning false leaves the event
            // unconsumed for default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mobile = etMobile.getText().toString().trim();
                // An invalid number only shows a toast and sends no request.
                if (AppUtils.isPhoneNumber(mobile)) {
                    page = 1;
                    loadingMore = false;
                    requestOrders();
                } else {
                    showToast(R.string.toast_txt_mobile_is_error);
                }
            }
            return false;
        }
    };

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            loadingMore = false;
            requestOrders();
        }
    };


    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Moves to the next page before requesting and marks the response to be appended.
            page++;
            loadingMore = true;
            requestOrders();
        }
    };
}
