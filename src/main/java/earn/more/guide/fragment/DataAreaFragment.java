/*
 * Shows a region's sales overview with a pull-to-refresh layout. initData prepares the list and
 * starts loadData. loadData requests everything in one GET. The response returns to
 * handleObjectData, which matches it by the request path used as its task tag, and bindData then
 * fills the summary fields and the brand list. The refresh spinner is stopped both in
 * handleObjectData and in shouldShowSuccessMessage.
 */
package earn.more.guide.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.talvizo.network.action.RequestMethod;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.ChartBrandActivity;
import earn.more.guide.activity.QuotaActivity;
import earn.more.guide.adapter.DataAreaAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.fragment.base.BaseFragment;
import earn.more.guide.model.BrandModel;
import earn.more.guide.model.DataAreaModel;
import earn.more.guide.request.AreaOverviewAction;
import earn.more.guide.util.AppUtils;

import java.util.List;

import org.json.JSONObject;

public class DataAreaFragment extends BaseFragment {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.tv_area_total_gold)
    TextView tvAreaTotalGold;
    @BindView(R.id.tv_monthly_sales)
    TextView tvMonthlySales;
    @BindView(R.id.tv_last_month_sales)
    TextView tvLastMonthSales;
    @BindView(R.id.tv_monthly_rate)
    TextView tvMonthlyRate;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private DataAreaAdapter areaAdapter;

    /**
     * A pull-down re-sends the same request. The new result replaces the list only when it is
     * non-empty.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadData();
        }
    };

    @Override
    protected void initData() {
        // Load-more is turned off because loadData asks for every row in a single page.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(refreshListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.setNestedScrollingEnabled(false);
        areaAdapter = new DataAreaAdapter(activity);
        recyclerView.setAdapter(areaAdapter);
        loadData();
    }

    private void loadData() {
        // This path is also the task tag that handleObjectData compares against, so the two
        // strings must change together.
        AreaOverviewAction action = new AreaOverviewAction(this, "/overview/areaData/indexOverview");
        action.setMethod(RequestMethod.GET);
        action.addParam("pageindex", String.valueOf(1));
        // Asks for page 1 with up to 2,147483647 rows, meaning all rows in one response.
        action.addParam("pagecount", String.valueOf(Integer.MAX_VALUE));
        // Both ids come from App.getAccount(), so an account must be available before this runs.
        action.addParam("userId", String.valueOf(App.getAccount().getManagerId()));
        action.addParam("userType", String.valueOf(App.getAccount().getIdentityFlag()));
        action.executeRequest();
    }

    @OnClick(R.id.iv_question)
    public void showQuota() {
        Intent intent = new Intent(activity, QuotaActivity.class);
        intent.putExtra(AppConstants.QUOTA_TXT_ID, R.string.txt_dialog_data_quota_data_area);
        startActivity(intent);
    }

    @OnClick(R.id.card_view)
    public void enterBrandChart() {
        startActivity(new Intent(activity, ChartBrandActivity.class));
    }

    @Override
    protected void handleObjectData(String taskTag, JSONObject jsonObject) {
        // The spinner is stopped before the tag is checked, so any object response clears it.
        swipeToLoadLayout.setRefreshing(false);
        if ("/overview/areaData/indexOverview".equals(taskTag)) {
            DataAreaModel dataAreaModel = new Gson().fromJson(jsonObject.toString(), DataAreaModel.class);
            if (dataAreaModel != null) {
                bindData(dataAreaModel);
            }
        }
    }

    private void bindData(DataAreaModel model) {
        BrandModel brandModel = model.getBrandModel();
        if (brandModel != null) {
            tvAreaTotalGold.setText(brandModel.getTotalSalesVolumeFormatString());
            tvMonthlySales.setText(brandModel.getThisMonthSalesVolumeFormatString());
            tvLastMonthSales.setText(brandModel.getLastMonthSalesVolumeFormatString());
            float salesRate = brandModel.getSalesRate();
            // When the same-period volume from last month is 0, the text shows txt_no_rate instead
            // of a percent. The colour still comes from salesRate: 0 or more is blue and anything
            // below 0 is red. For example, -0.12 is red.
            tvMonthlyRate.setText(brandModel.getLastMonthSalesVolumeSamePeriod() == 0 ? activity.getResources()
                    .getString(R.string.txt_no_rate) : AppUtils.formatPercent(salesRate));
            tvMonthlyRate.setTextColor(salesRate >= 0 ? activity.getResources().getColor(R.color.app_blue) :
                    Color.RED);
        }
        List<BrandModel> brandModels = model.getDataBrandList();
        // Rows are replaced only when the new list has items. A missing or empty list leaves the
        // previous rows on screen.
        if (brandModels != null && brandModels.size() > 0) {
            areaAdapter.clear();
            areaAdapter.addBrands(brandModels);
        }
    }

    /**
     * Also stops the spinner on this path, then returns whatever the base class decides.
     */
    @Override
    protected boolean shouldShowSuccessMessage(String taskTag, JSONObject jsonObject) {
        swipeToLoadLayout.setRefreshing(false);
        return super.shouldShowSuccessMessage(taskTag, jsonObject);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_area;
    }
}
