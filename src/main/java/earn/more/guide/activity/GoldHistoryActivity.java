/*
 * Shows a paged gold-points history for a mobile number. The number comes from the "mobile" intent
 * extra, or from the search field, which first checks it with AppUtils.isPhoneNumber.
 * Pull-to-refresh and load-more both go through requestHistory and share the page and loadingMore
 * fields: refresh resets to page 1 and replaces the list, while load-more asks for the next page
 * and appends. onObjectData fills the adapter, the account and available-gold labels, and the
 * load-more switch. The two toast hooks hide the results and undo a failed page step.
 */
package earn.more.guide.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import earn.more.guide.R;
import earn.more.guide.request.GoldHistoryAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.GoldAdapter;
import earn.more.guide.adapter.HeaderWrapperAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.model.GoldHistoryModel;
import earn.more.guide.util.AppUtils;

import org.json.JSONObject;

public class GoldHistoryActivity extends BaseActivity {

	@BindView(R.id.swipe_target)
	RecyclerView recyclerView;
	@BindView(R.id.et_mobile)
	EditText etMobile;
	@BindView(R.id.tv_user_mobile)
	TextView tvUserMobile;
	@BindView(R.id.tv_user_gold)
	TextView tvUserGold;
	@BindView(R.id.ll_fuck)
	LinearLayout layoutUserInfo;
	@BindView(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				// The stored number is replaced before it is checked; an invalid entry only shows
				// a toast and sends nothing.
				mobile = etMobile.getText().toString().trim();
				if (!AppUtils.isPhoneNumber(mobile)) {
					showToast(R.string.toast_txt_mobile_is_error);
					return false;
				}
				refreshHistory();
			}
			return false;
		}
	};
	private String mobile;
	private GoldAdapter adapter;
	/**
	 * One-based page index sent with each request. It is changed only by refreshHistory, loadMore
	 * and the error hook.
	 */
	private int page = 1;
	/**
	 * True when the last request was a load-more. It decides whether a reply appends or replaces,
	 * and whether a failure steps page back. It stays true after a successful load-more until the
	 * next refresh.
	 */
	private boolean loadingMore = false;
	private OnRefreshListener refreshListener = new OnRefreshListener() {
		@Override
		public void onRefresh() {
			refreshHistory();
		}
	};
	private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			loadMore();
		}
	};

	@Override
	protected void initData() {
		mobile = getIntent().getStringExtra("mobile");
		swipeToLoadLayout.setOnRefreshListener(refreshListener);
		swipeToLoadLayout.setOnLoadMoreListener(loadMoreListener);
		setupListView();
		// A number from the intent is not checked with isPhoneNumber, unlike a typed one, and is
		// requested with the initial page 1.
		if (!TextUtils.isEmpty(mobile)) {
			etMobile.setText(mobile);
			etMobile.setSelection(mobile.length());
			requestHistory();
		}
		etMobile.setOnEditorActionListener(editorActionListener);
	}

	private void setupListView() {
		adapter = new GoldAdapter(this);
		HeaderWrapperAdapter hAdapter = new HeaderWrapperAdapter(adapter);
		// The header is added to the wrapper adapter rather than to GoldAdapter.
		hAdapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.layout_header_gold_history, null, false));
		recyclerView.setAdapter(hAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
	}

	public void requestHistory() {
		GoldHistoryAction historyAction = new GoldHistoryAction(this, "/member/goldPoint/history");
		historyAction.addParam("mobile", mobile);
		historyAction.addParam("page", String.valueOf(page));
		historyAction.addParam("pageSize", String.valueOf(AppConstants.DEFAULT_PAGE_SIZE));
		historyAction.addParam("method", "user_goldhistory_mul");
		historyAction.executeRequest();
	}

	private void refreshHistory() {
		page = 1;
		loadingMore = false;
		requestHistory();
	}

	private void loadMore() {
		page++;
		loadingMore = true;
		requestHistory();
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	protected void onObjectData(String url, JSONObject response) {
		// Both spinners are stopped whatever the url, since this reply ends whichever gesture
		// started it.
		swipeToLoadLayout.setRefreshing(false);
		swipeToLoadLayout.setLoadingMore(false);
		if ("/member/goldPoint/history".equals(url)) {
			GoldHistoryModel goldHistoryModel = new Gson().fromJson(response.toString(), GoldHistoryModel.class);
			// A refresh or the first load replaces the rows; a load-more reply is appended.
			if (!loadingMore) {
				adapter.clear();
			}
			if (goldHistoryModel != null) {
				adapter.addItems(goldHistoryModel.getGoldHistory());
				String mobile = getString(R.string.txt_user_account, this.mobile);
				// The available total is taken from the adapter after the new items are added.
				String points = getString(R.string.txt_user_gold_available, adapter.getValidGold());
				// Colors everything after the first space. If the string has no space, indexOf
				// gives -1 and the whole string is colored.
				tvUserMobile.setText(AppUtils.highlightText(mobile, mobile.indexOf(" ") + 1, mobile.length(), getResources().getColor(R.color.app_blue), 0));
				tvUserGold.setText(AppUtils.highlightText(points, points.indexOf(" ") + 1, points.length(), getResources().getColor(R.color.orange), 0));
				layoutUserInfo.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.VISIBLE);
				// More pages exist while page times pageSize is below the total. For example, page
				// 2 of size 20 covers 40 rows, so a total of 45 keeps load-more on and a total of
				// 40 turns it off. Refresh stays enabled in both branches.
				if (goldHistoryModel.getPage() * goldHistoryModel.getPageSize() < goldHistoryModel.getTotalCount()) {
					swipeToLoadLayout.setRefreshEnabled(true);
					swipeToLoadLayout.setLoadMoreEnabled(true);
				} else {
					swipeToLoadLayout.setRefreshEnabled(true);
					swipeToLoadLayout.setLoadMoreEnabled(false);
				}
			}
			// The swipe layout is shown even when the reply parsed to null; the list and labels
			// then keep their earlier state.
			swipeToLoadLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean shouldShowErrorToast(String url, JSONObject response) {
		// A failed load-more asks for the same page again next time.
		if (loadingMore) {
			page--;
		}
		layoutUserInfo.setVisibility(View.GONE);
		recyclerView.setVisibility(View.GONE);
		swipeToLoadLayout.setRefreshing(false);
		swipeToLoadLayout.setLoadingMore(false);
		return super.shouldShowErrorToast(url, response);
	}

	@Override
	public boolean shouldShowSuccessToast(String url, JSONObject response) {
		// A success-toast reply hides the results just as an error does, but leaves page
		// unchanged.
		layoutUserInfo.setVisibility(View.GONE);
		recyclerView.setVisibility(View.GONE);
		swipeToLoadLayout.setRefreshing(false);
		swipeToLoadLayout.setLoadingMore(false);
		return super.shouldShowSuccessToast(url, response);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gold_inquiry;
	}

	@Override
	protected int getTitleRes() {
		return R.string.title_gold_inquiry;
	}
}
