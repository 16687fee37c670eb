/*
 * Shows one store's sales trend as a multi-brand line chart and a per-brand overview list, and
 * opens the detail screen on request. initData reads the store, configures the chart, radio group
 * and list, then sends two requests: the trend series and the sales overview. Replies arrive
 * through onArrayData, keyed by request path. renderChart draws the trend reply, and the overview
 * reply goes to the adapter. The radio group switches between monthly and daily series through
 * recentMonth. Its listener is removed after a selection change and put back on the trend reply or
 * a trend error, so further taps don't start another trend request while one is pending.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.DataStoreOverviewAdapter;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.model.BrandModel;
import earn.more.guide.model.ChartBrandModel;
import earn.more.guide.model.StoreModel;
import earn.more.guide.request.SalesOverviewAction;
import earn.more.guide.request.SalesTrendAction;
import earn.more.guide.util.AppUtils;
import earn.more.guide.util.BrandAxisFormatter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesTrendActivity extends BaseActivity {

    /**
     * Number of x-axis labels requested in renderChart. It is not forced, so the chart may draw
     * fewer.
     */
    public static final int LABEL_COUNT = 6;

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_number)
    TextView tvStoreNumber;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * True selects the monthly series (dataType 2, x is the month of year); false selects the
     * daily one (dataType 1, x is the day of month). It starts true, so the first load asks for
     * the monthly series.
     */
    private boolean recentMonth = true;
    private StoreModel store;
    private DataStoreOverviewAdapter adapter;
    /**
     * Re-reads the selection, reloads the trend, then detaches itself. For example, checking
     * rb_recent_month sets recentMonth to true and sends dataType "2"; any other id gives false
     * and "1".
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            recentMonth = checkedId == R.id.rb_recent_month;
            loadSalesTrend();
            // re-attached once the trend request returns
            radioGroup.setOnCheckedChangeListener(null);
        }
    };
    /**
     * Writes point values as plain float strings, e.g. 12.5 becomes "12.5" and 3 becomes "3.0".
     */
    public IValueFormatter valueFormatter = new IValueFormatter() {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return String.valueOf(value);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_trend;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_sales_trend;
    }

    @Override
    protected void initData() {
        // Null when the extra is missing. Both loads and the name label then skip their work.
        store = (StoreModel) getIntent().getSerializableExtra("store_model");
        setupViews();
        loadSalesTrend();
        loadSalesOverview();
    }

    private void setupViews() {
        if (store != null) {
            tvStoreName.setText(store.getStoreName());
        }
        //chart
        lineChart.setNoDataText("暂时没有数据");
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        // Both y axes start at zero, so sales volumes are measured from a zero baseline.
        lineChart.getAxisLeft().setAxisMinimum(0f);
        lineChart.getAxisRight().setAxisMinimum(0f);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // A color int of 0 is fully transparent, which hides the x axis grid lines.
        lineChart.getXAxis().setGridColor(0);
        lineChart.getXAxis().setAxisMinimum(0f);
        // Granularity 1 keeps x labels on whole month or day numbers.
        lineChart.getXAxis().setGranularity(1f);
        // no description text
        Description description = new Description();
        description.setText("");
        lineChart.setDescription(description);
        // legend
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setFormLineWidth(1f);
        legend.setWordWrapEnabled(true);
        // The legend may take up to 85% of the chart and wraps its entries onto extra lines.
        legend.setMaxSizePercent(0.85f);
        legend.setTextSize(9.0f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        //radio group selection
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        //recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new DataStoreOverviewAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void loadSalesTrend() {
        if (store != null) {
            SalesTrendAction trendAction = new SalesTrendAction(this, "/overview/getStoreSalesTrend");
            trendAction.addParam("userId", String.valueOf(App.getAccount().getManagerId()));
            trendAction.addParam("userType", String.valueOf(App.getAccount().getIdentityFlag()));
            trendAction.addParam("dataType", String.valueOf(recentMonth ? 2 : 1));
            trendAction.addParam("shopId", String.valueOf(store.getStoreId()));
            trendAction.executeRequest();
        }
    }

    private void loadSalesOverview() {
        if (store != null) {
            SalesOverviewAction overviewAction = new SalesOverviewAction(this, "/overview/getSalesOverview");
            overviewAction.addParam("pageindex", String.valueOf(1));
            // Page 1 with Integer.MAX_VALUE as the page size requests every overview row at once.
            overviewAction.addParam("pagecount", String.valueOf(Integer.MAX_VALUE));
            overviewAction.addParam("userId", String.valueOf(App.getAccount().getManagerId()));
            overviewAction.addParam("userType", String.valueOf(App.getAccount().getIdentityFlag()));
            overviewAction.addParam("shopId", String.valueOf(store.getStoreId()));
            overviewAction.executeRequest();
        }
    }

    @OnClick(R.id.tv_sales_detail)
    public void enterSalesDetail() {
        Intent intent = new Intent(this, SalesDetailActivity.class);
        // StoreModel travels as a Serializable extra under the "store_model" key, which
        // SalesDetailActivity reads back.
        intent.putExtra("store_model", store);
        startActivity(intent);
    }

    @Override
    protected void onArrayData(String url, JSONArray data) {
        // The trend reply holds one ChartBrandModel per brand, each with its own point list. The
        // listener is reattached only after drawing, so a new selection always redraws over a
        // finished chart.
        if ("/overview/getStoreSalesTrend".equals(url)) {
            Type type = new TypeToken<List<ChartBrandModel>>() {}.getType();
            List<ChartBrandModel> brandModels = new Gson().fromJson(data.toString(), type);
            renderChart(brandModels);
            radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        } else if ("/overview/getSalesOverview".equals(url)) {
            Type type = new TypeToken<List<BrandModel>>() {}.getType();
            List<BrandModel> brandModels = new Gson().fromJson(data.toString(), type);
            adapter.addBrands(brandModels);
        }
    }

    @Override
    protected boolean shouldShowErrorToast(String url, JSONObject object) {
        // A failed trend request also reattaches the listener; otherwise the radio group would
        // stay inert after one error. Returning true asks for the error toast on every path.
        if ("/overview/getStoreSalesTrend".equals(url)) {
            radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        }
        return true;
    }

    private void renderChart(List<ChartBrandModel> brandModels) {
        // Clears the previous data first, so a null or empty reply leaves the chart empty and
        // showing its no-data text.
        lineChart.clear();
        if (brandModels != null && brandModels.size() > 0) {
            ChartBrandModel firstBrand = brandModels.get(0);
            if (firstBrand != null && firstBrand.getBrandList() != null && firstBrand.getBrandList().size() > 0) {
                // The starting range is the current month minus 11 (a 12-month window) or the
                // current day index minus 29 (a 30-day window). The block below then sets the
                // range from the first brand's own points.
                float maxValue = recentMonth ? AppUtils.getCurrentMonth() : AppUtils.getCurrentDayIndex();
                float minValue = maxValue - (recentMonth ? 11.0F : 29.0F);
                List<BrandModel> brandList = brandModels.get(0).getBrandList();
                if (brandList != null && brandList.size() > 0) {
                    // The axis runs from the first brand's first point to its last, in list order.
                    // For example, months 3 through 12 give an x range of 3 to 12.
                    BrandModel lastModel = brandList.get(brandList.size() - 1);
                    BrandModel firstModel = brandList.get(0);
                    maxValue = recentMonth ? lastModel.getMonthOfYear() : lastModel.getDayOfMonth();
                    minValue = recentMonth ? firstModel.getMonthOfYear() : firstModel.getDayOfMonth();
                }
                XAxis xAxis = lineChart.getXAxis();
                xAxis.setAxisMaximum(maxValue);
                xAxis.setAxisMinimum(minValue);
                xAxis.setLabelCount(LABEL_COUNT, false);
                xAxis.setTextSize(6.0F);
                // Labels are formatted from the first brand's list, so every line shares that
                // brand's x labels.
                xAxis.setValueFormatter(new BrandAxisFormatter(brandList, recentMonth));
            }
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            // Each brand with a non-empty point list becomes one line. Brands with null or empty
            // lists are skipped and get no legend entry.
            for (ChartBrandModel chartBrandModel : brandModels) {
                List<BrandModel> brandList = chartBrandModel.getBrandList();
                if (brandList != null && brandList.size() > 0) {
                    ArrayList<Entry> values = new ArrayList<>();
                    for (int i = 0; i < brandList.size(); i++) {
                        BrandModel brandModel = brandList.get(i);
                        float xValue = recentMonth ? brandModel.getMonthOfYear() : brandModel.getDayOfMonth();
                        float yValue = brandModel.getTotalSalesVolume();
                        values.add(new Entry(xValue, yValue));
                    }
                    // MPAndroidChart expects each data set's entries in ascending x order for
                    // drawing and value lookup, so the points are sorted after they are built.
                    Collections.sort(values, new EntryXComparator());
                    LineDataSet lineDataSet = new LineDataSet(values, chartBrandModel.getBrandName());
                    // One color from the brand model is shared by the line and its circles, so the
                    // legend entry matches both.
                    int color = chartBrandModel.getRandomColor();
                    lineDataSet.setColor(color);
                    lineDataSet.setCircleColor(color);
                    lineDataSet.setLineWidth(1f);
                    lineDataSet.setCircleRadius(2f);
                    lineDataSet.setDrawCircleHole(false);
                    lineDataSet.setDrawFilled(false);
                    lineDataSet.setFormLineWidth(1f);
                    lineDataSet.setFormSize(15f);
                    lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                    lineDataSet.setValueFormatter(valueFormatter);
                    lineDataSets.add(lineDataSet);
                }
            }
            // create a data object with the datasets
            LineData data = new LineData(lineDataSets);
            // set data
            lineChart.setData(data);
            lineChart.invalidate();
        }
    }
}
