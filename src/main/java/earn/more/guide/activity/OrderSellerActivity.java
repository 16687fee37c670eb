/*
 * Shows the seller's orders as a paged list in a RecyclerView with pull-to-refresh and load-more.
 * pageNumber and isLoadingMore are shared by the two swipe listeners and the reply handler. A
 * refresh resets to page 1 and replaces the list; load-more moves to the next page and appends.
 * Load-more is switched off once a page comes back short.
 */
package earn.more.guide.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.OrderAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.model.OrderModel;
import earn.more.guide.request.OrderAction;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class OrderSellerActivity extends BaseActivity {

	@BindView(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;

	@BindView(R.id.swipe_target)
	RecyclerView recyclerView;

	/**
	 * 1-based page index sent with each request.
	 */
	private int pageNumber = 1;
	/**
	 * Tells the reply handler whether to append to the list or replace it.
	 */
	private boolean isLoadingMore = false;
	private OrderAdapter orderAdapter;

	@Override
    protected int getLayoutId() {
        return R.layout.activity_order_seller;
    }

	@Override
	protected int getTitleRes() {
		return R.string.title_my_order;
	}

    @Override
    protected void initData() {
		swipeToLoadLayout.setOnRefreshListener(refreshListener);
		swipeToLoadLayout.setOnLoadMoreListener(loadMoreListener);
		orderAdapter = new OrderAdapter(this, true);
		recyclerView.setAdapter(orderAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new SpaceItemDecoration());
    	requestOrders();
    }

    private void requestOrders() {
    	OrderAction orderAction = new OrderAction(this, "/shopper/orders");
        // Reads the seller id from the current account, so an account must be logged in before
        // this runs.
        orderAction.addParam("userId", String.valueOf(App.getAccount().getSellerGoldId()));
        orderAction.addParam("sourcefrom", "-");
        orderAction.addParam("page", String.valueOf(pageNumber));
        orderAction.addParam("pageSize", String.valueOf(AppConstants.DEFAULT_PAGE_SIZE));
        orderAction.addParam("method", "order_history_bySource");
        orderAction.execute();
    }

	private OnRefreshListener refreshListener = new OnRefreshListener() {
		@Override
		public void onRefresh() {
			pageNumber = 1;
			isLoadingMore = false;
			requestOrders();
		}
	};

	private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			pageNumber++;
			isLoadingMore = true;
			requestOrders();
		}
	};

	@Override
	protected void onArrayData(String url, JSONArray data) {
		// Both spinners stop on any array reply, whatever its path.
		swipeToLoadLayout.setRefreshing(false);
		swipeToLoadLayout.setLoadingMore(false);
		if ("/shopper/orders".equals(url)) {
			Type type = new TypeToken<List<OrderModel>>(){}.getType();
			Gson gson = new Gson();
			List<OrderModel> orderListModel = gson.fromJson(data.toString(), type);
			// On a refresh the old rows are cleared before parsing is checked, so a null parse
			// leaves the list empty.
			if (!isLoadingMore) {
				orderAdapter.clearOrders();
			}
			if (orderListModel != null) {
				orderAdapter.addOrders(orderListModel);
				// A page with fewer rows than DEFAULT_PAGE_SIZE is taken as the last one. If the
				// size were 10 and 7 rows came back, load-more would be switched off until a
				// refresh brings back a full page.
				swipeToLoadLayout.setLoadMoreEnabled(orderListModel.size() >= AppConstants.DEFAULT_PAGE_SIZE);
			}
		}
	}
}
