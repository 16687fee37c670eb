/*
 * Shows a seller's profile header above a paged list of score log entries. Startup requests the
 * seller info first. Only when that object response arrives is the header filled and the first
 * score page requested, so no list request is sent without an account. Score pages arrive as a
 * JSON array, are parsed with Gson, and either replace or extend the adapter's rows depending on
 * loadingMore. The page and loadingMore fields are shared state: the refresh and load-more
 * listeners set them before each request, and they are read again when the response arrives.
 */
package earn.more.guide.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.HeaderWrapperAdapter;
import earn.more.guide.adapter.ScoreAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.model.AccountModel;
import earn.more.guide.model.ScoreModel;
import earn.more.guide.model.SellerModel;
import earn.more.guide.request.BonusPointsAction;
import earn.more.guide.request.ShopperInfoAction;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScoreDetailActivity extends BaseActivity {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    private TextView sellerMobileView;
    private TextView shopNumberView;
    private TextView shopNameView;
    private TextView totalScoreView;
    private TextView areaRankingView;
    private TextView availableScoreView;
    private TextView monthlyScoreView;
    private TextView userCountView;
    private ScoreAdapter scoreAdapter;

    // 当前分页
    private int page = 1;
    // 默认页面大小
    private int pageCount = AppConstants.DEFAULT_PAGE_SIZE;

    /**
     * True while the pending request is a load-more, so its rows are appended; false means the
     * next response replaces the list.
     */
    private boolean loadingMore = false;
    private View headerView;

    /**
     * Pull-to-refresh restarts from page 1 and marks the response as a replacement of all rows.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            loadingMore = false;
            loadScoreLog();
        }
    };
    /**
     * Load-more asks for the next page and marks the response for appending; after two load-mores,
     * page is 3 and the request sends page=3 with pageCount rows.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            page++;
            loadingMore = true;
            loadScoreLog();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_detail;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_score_detail;
    }

    @Override
    protected void initData() {
        swipeToLoadLayout.setOnRefreshListener(refreshListener);
        swipeToLoadLayout.setOnLoadMoreListener(loadMoreListener);

        setupRecyclerView();
        loadSellerInfo();
    }

    private void setupRecyclerView() {
        scoreAdapter = new ScoreAdapter(this);
        HeaderWrapperAdapter headerWrapperAdapter = new HeaderWrapperAdapter(scoreAdapter);
        // The header is inflated without a parent and handed to the wrapper adapter, which shows
        // it above the score rows; its text views are kept in fields for showSellerInfo.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_me_header, null, false);
        sellerMobileView = (TextView) headerView.findViewById(R.id.tv_seller_mobile);
        shopNumberView = (TextView) headerView.findViewById(R.id.tv_shop_number);
        shopNameView = (TextView) headerView.findViewById(R.id.tv_shop_name);
        totalScoreView = (TextView) headerView.findViewById(R.id.tv_total_score);
        areaRankingView = (TextView) headerView.findViewById(R.id.tv_area_ranking);
        availableScoreView = (TextView) headerView.findViewById(R.id.tv_available_score);
        monthlyScoreView = (TextView) headerView.findViewById(R.id.tv_monthly_score);
        userCountView = (TextView) headerView.findViewById(R.id.tv_manege_user_count);

        // Stays hidden until the first score-log response in onArrayData makes it visible.
        headerView.setVisibility(View.GONE);

        headerWrapperAdapter.addHeaderView(headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        recyclerView.setAdapter(headerWrapperAdapter);
    }

    private void loadSellerInfo() {
        AccountModel accountModel = App.getAccount();
        // With no account nothing is requested, and since the score log is requested only from the
        // seller-info response, the list stays empty too.
        if (null != accountModel) {
            ShopperInfoAction getShopperInfoAction = new ShopperInfoAction(this, "/shopper/getShopperInfo");
            getShopperInfoAction.addParam("shopuserid", String.valueOf(accountModel.getSellerId()));
            getShopperInfoAction.addParam("flag", String.valueOf(App.getAccount().getIdentityFlag()));
            getShopperInfoAction.executeRequest();
        }
    }

    private void loadScoreLog() {
        BonusPointsAction action = new BonusPointsAction(this, "/shopper/shopperBonusPointsLog");

        action.addParam("shopuserid", String.valueOf(App.getAccount().getSellerId()));
        // page and pageCount are read when the request is built, so the listeners must update them
        // before calling this.
        action.addParam("page", String.valueOf(page));
        action.addParam("pageCount", String.valueOf(pageCount));

        action.executeRequest();
    }

    @Override
    protected void onObjectData(String path, JSONObject object) {
        if ("/shopper/getShopperInfo".equals(path)) {

            SellerModel sellerModel = new Gson().fromJson(object.toString(), SellerModel.class);
            showSellerInfo(sellerModel);

            // The first score page is requested only here, after the header data arrives, using
            // the page value 1 from field initialisation.
            loadScoreLog();
        }
    }

    private void showSellerInfo(SellerModel sellerModel) {
        if (null != sellerModel) {
            sellerMobileView.setText(sellerModel.getMobile());
            shopNumberView.setText(sellerModel.getShopNumber());
            shopNameView.setText(sellerModel.getShopName());
            shopNameView.setVisibility(View.VISIBLE);

            totalScoreView.setText(String.valueOf(sellerModel.getTotalScore()));
            areaRankingView.setText(String.valueOf(sellerModel.getAreaRank()));
            availableScoreView.setText(String.valueOf(sellerModel.getAvailableScore()));
            monthlyScoreView.setText(String.valueOf(sellerModel.getMonthlyScore()));
            userCountView.setText(String.valueOf(sellerModel.getUserCount()));
        }
    }

    @Override
    protected void onArrayData(String path, JSONArray array) {
        // Both indicators are stopped for every array response, whichever path it came from,
        // before the path is checked.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

        if ("/shopper/shopperBonusPointsLog".equals(path)) {
            headerView.setVisibility(View.VISIBLE);

            Type type = new TypeToken<List<ScoreModel>>() {
            }.getType();
            List<ScoreModel> scoreModels = new Gson().fromJson(array.toString(), type);

            // A refresh or the initial load clears the old rows first; a load-more keeps them and
            // appends the new page after them.
            if (!loadingMore) {
                scoreAdapter.clearScores();
            }

            scoreAdapter.addScores(scoreModels);
        }
    }
}
