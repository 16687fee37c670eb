/*
 * Shows a sales line chart and an area sales list. It covers one brand when a BrandModel arrives
 * in the "brand_model" extra, and all brands otherwise. initData reads that brand and setupViews
 * builds the size check boxes and styles the chart; then a trend request and an area-sales request
 * go out, and onArrayData matches each reply by request path, drawing trend results with drawChart
 * and handing area results to the adapter. The radio group picks recent months or recent days, the
 * size boxes filter both requests, and the date box switches the area list between month and day
 * totals. The radio listener detaches itself after each switch and is reattached only when a trend
 * reply or trend error arrives, so the radio group starts no second trend request while one is
 * pending.
 */
package earn.more.guide.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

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
import com.talvizo.network.action.RequestMethod;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.SalesTrendAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.DataBrandAdapter;
import earn.more.guide.model.BrandModel;
import earn.more.guide.model.ChartBrandModel;
import earn.more.guide.util.AppUtils;
import earn.more.guide.util.BrandAxisFormatter;
import earn.more.guide.widget.FlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 显示品牌销售分布图
 */
public class ChartBrandActivity extends BaseActivity {

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * Holds one CheckBox per brand size; getCheckedSizes casts every child to CheckBox, so nothing
     * else may be added to this layout.
     */
    @BindView(R.id.layout_level_checkbox)
    FlowLayout layoutCheckbox;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.cb_date)
    CheckBox cbDate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * True selects the recent-month trend, which sends flag or dataType 2 in requestSalesTrend and
     * plots month-of-year x values in drawChart; false sends 1 and plots day-of-month values.
     */
    private boolean recentMonth = true;//默认进入显示最近点击线形图
    /**
     * Only feeds the monthOrDay parameter of loadAreaSales, 2 when true and 1 when false; both the
     * radio group and the date box set it.
     */
    private boolean monthMode = true;//默认按月查看
    private DataBrandAdapter adapter;
    private BrandModel brandModel;
    /**
     * Used in drawChart both as the x-axis label count and as the x-axis text size.
     */
    public static final int LABEL_COUNT = 6;

    /**
     * Both flags follow whether the recent-month button is now checked. If setChecked changes the
     * date box, dateCheckListener also fires and calls loadAreaSales, so one switch can refresh
     * the area list as well as the chart.
     */
    private RadioGroup.OnCheckedChangeListener radioCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (lineChart.getData() != null) {
                lineChart.clearValues();
            }
            recentMonth = checkedId == R.id.rb_recent_month;
            monthMode = checkedId == R.id.rb_recent_month;
            cbDate.setChecked(recentMonth);
            // The date box shows only in recent-month mode with a brand; INVISIBLE keeps its space
            // in the layout.
            cbDate.setVisibility(recentMonth && brandModel != null ? View.VISIBLE : View.INVISIBLE);
            requestSalesTrend();
            // Stays detached until onArrayData or shouldShowErrorToast sees a trend reply, so
            // further taps change the selection without sending requests.
            radioGroup.setOnCheckedChangeListener(null);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_chart;
    }

    @Override
    protected int getTitleRes() {
        return R.string.txt_all_brands;
    }

    @Override
    protected void initData() {
        // Must be read before setupViews, which uses it for the size boxes, the date box and the
        // title; null means the all-brands view.
        brandModel = (BrandModel) getIntent().getSerializableExtra("brand_model");
        // setupViews must run before the requests, because getCheckedSizes reads the check boxes
        // it adds.
        setupViews();
        requestSalesTrend();
        loadAreaSales();
    }

    /*页面样式*/
    private void setupViews() {
        radioGroup.setOnCheckedChangeListener(radioCheckListener);
        List<String> sizes = (brandModel == null ? null : brandModel.getSizes());
        // Each size gets a check box that starts checked, so the first requests include every
        // size.
        if (sizes != null && sizes.size() > 0) {
            for (String size : sizes) {
                CheckBox cb = new CheckBox(this);
                cb.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                cb.setChecked(true);
                cb.setText(size);
                cb.setOnCheckedChangeListener(sizeCheckListener);
                layoutCheckbox.addView(cb);
            }
        }
        cbDate.setOnCheckedChangeListener(dateCheckListener);
        cbDate.setVisibility(brandModel == null ? View.INVISIBLE : View.VISIBLE);

        /*---------------------------------- LineChart ------------------------------------*/
        lineChart.setNoDataText(getString(R.string.txt_no_data));
        lineChart.setNoDataTextColor(getResources().getColor(R.color.darker_gray));

        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);

        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setAxisMinimum(0f);
        lineChart.getAxisRight().setAxisMinimum(0f);
        //X 轴
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Color 0 is fully transparent as an Android ARGB int, which hides the vertical grid
        // lines.
        lineChart.getXAxis().setGridColor(0);
        lineChart.getXAxis().setAxisMinimum(0f);
        // A step of 1 keeps x labels on whole months or days.
        lineChart.getXAxis().setGranularity(1f);

        // A description with empty text keeps the chart from drawing its default description
        // label.
        Description des = new Description();
        des.setText("");
        lineChart.setDescription(des);
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setFormLineWidth(1f);
        legend.setWordWrapEnabled(true);
        legend.setMaxSizePercent(0.85f);
        legend.setTextSize(9f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        /*---------------------------recyclerview-----------------------*/
        if (brandModel == null) {
            layoutCheckbox.setVisibility(View.GONE);
        } else {
            tvTitle.setText(brandModel.getBrandName());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new DataBrandAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /*数据处理*/
    private void requestSalesTrend() {
        if (brandModel != null) {
            // The single-brand trend goes out as GET with the checked sizes, the flag from
            // recentMonth and the brand id; if no size is checked, specs is an empty string.
            SalesTrendAction salesAction = new SalesTrendAction(this, "/overview/areaData/singleBrandDetail");
            salesAction.setMethod(RequestMethod.GET);
            salesAction.addParam("userId", String.valueOf(App.getAccount().getManagerId()));
            salesAction.addParam("userType", String.valueOf(App.getAccount().getIdentityFlag()));
            salesAction.addParam("specs", getCheckedSizes(""));
            salesAction.addParam("flag", String.valueOf(recentMonth ? 2 : 1));
            salesAction.addParam("brand", brandModel.getBrandId());
            salesAction.executeRequest();
        } else {
            // The all-brands trend uses the action's default method and carries the period in
            // dataType instead of flag.
            SalesTrendAction salesAction = new SalesTrendAction(this, "/overview/getSalesTrend");
            salesAction.addParam("userId", String.valueOf(App.getAccount().getManagerId()));
            salesAction.addParam("userType", String.valueOf(App.getAccount().getIdentityFlag()));
            salesAction.addParam("dataType", String.valueOf(recentMonth ? 2 : 1));
            salesAction.executeRequest();
        }
    }

    /**
     * Joins the texts of checked boxes with commas and drops the last comma. For sizes S, M and L
     * with M unchecked, the builder holds "S,L," and the result is "S,L". Returns defValue when no
     * box is checked or there are no boxes.
     */
    private String getCheckedSizes(String defValue) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < layoutCheckbox.getChildCount(); i++) {
            CheckBox cb = (CheckBox) layoutCheckbox.getChildAt(i);
            if (cb.isChecked()) {
                sb.append(cb.getText());
                sb.append(",");
            }
        }
        // The trailing comma is removed only when it sits past index 0.
        if (sb.length() > 0 && sb.lastIndexOf(",") > 0) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        String result = sb.toString();
        return TextUtils.isEmpty(sb) ? defValue : result;
    }

    /**
     * Any size toggle refetches both the trend and the area list with the new size set.
     */
    private CompoundButton.OnCheckedChangeListener sizeCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            requestSalesTrend();
            loadAreaSales();
        }
    };

    /**
     * Checked means month totals; only the area list is refetched and the chart stays as it is.
     */
    private CompoundButton.OnCheckedChangeListener dateCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            monthMode = isChecked;
            cbDate.setText(isChecked ? R.string.txt_data_on_day : R.string.txt_data_on_month);
            tvDate.setText(isChecked ? R.string.txt_month : R.string.txt_day);
            loadAreaSales();
        }
    };

    private void loadAreaSales() {
        SalesTrendAction action = new SalesTrendAction(this, "/overview/getAreaSaleList");
        action.addParam("userId", String.valueOf(App.getAccount().getManagerId()));
        action.addParam("userType", String.valueOf(App.getAccount().getIdentityFlag()));
        action.addParam("monthOrDay", String.valueOf(monthMode ? 2 : 1));
        // Without a brand there are no size boxes, so subsegments is always "all"; with a brand
        // and nothing checked, it is a single space.
        action.addParam("subBrand", brandModel == null ? "all" : brandModel.getBrandId());
        action.addParam("subsegments", getCheckedSizes(brandModel == null ? "all" : " "));
        action.executeRequest();
    }

    @Override
    protected void onArrayData(String url, JSONArray data) {
        // The url strings must match the paths used when the requests were built.
        if ("/overview/areaData/singleBrandDetail".equals(url)
                || "/overview/getSalesTrend".equals(url)) {
            // Trend replies are parsed into one ChartBrandModel per line and drawn, and then the
            // radio listener is reattached.
            Type type = new TypeToken<List<ChartBrandModel>>() {
            }.getType();
            Gson gson = new Gson();
            List<ChartBrandModel> list = gson.fromJson(data.toString(), type);
            drawChart(list);
            /*重新设置RadioGroup监听器*/
            radioGroup.setOnCheckedChangeListener(radioCheckListener);
        } else if ("/overview/getAreaSaleList".equals(url)) {
            Type type = new TypeToken<List<BrandModel>>() {
            }.getType();
            Gson gson = new Gson();
            List<BrandModel> list = gson.fromJson(data.toString(), type);
            // Area replies replace the adapter's current rows.
            adapter.replaceBrands(list);
        }
    }

    /**
     * Reattaches the radio listener when a trend request fails, so the radio group works again;
     * always returns true.
     */
    @Override
    protected boolean shouldShowErrorToast(String url, JSONObject data) {
        if ("/overview/areaData/singleBrandDetail".equals(url)
                || "/overview/getSalesTrend".equals(url)) {
            /*重新设置RadioGroup监听器*/
            radioGroup.setOnCheckedChangeListener(radioCheckListener);
        }
        return true;
    }

    /**
     * Clears the chart first, so an empty or null list leaves the no-data text. The x range
     * defaults to the current month minus 11, or the current day index minus 29, and is replaced
     * by the first and last points of the first series when it has any; if getCurrentMonth gave 7,
     * the default would run from -4 to 7.
     */
    private void drawChart(List<ChartBrandModel> list) {
        lineChart.clear();
        if (list != null && list.size() > 0) {
            //创建dataSet对象
            List<ILineDataSet> dataSets = new ArrayList<>();
            float currMonth = recentMonth ? AppUtils.getCurrentMonth() : AppUtils.getCurrentDayIndex();
            float startMonth = currMonth - (recentMonth ? 11 : 29);
            // The axis range and label formatter are set only when the first series has a point
            // list, and every other series is drawn against that same axis.
            if (list.get(0) != null && list.get(0).getBrandList() != null) {
                List<BrandModel> timeList = list.get(0).getBrandList();
                if (timeList != null && timeList.size() > 0) {
                    BrandModel endModel = timeList.get(timeList.size() - 1);
                    BrandModel startModel = timeList.get(0);
                    currMonth = recentMonth ? endModel.getMonthOfYear() : endModel.getDayOfMonth();
                    startMonth = recentMonth ? startModel.getMonthOfYear() : startModel.getDayOfMonth();
                }
                //设置X轴最大最小
                lineChart.getXAxis().setAxisMaximum(currMonth);
                lineChart.getXAxis().setAxisMinimum(startMonth);
                //设置坐标数量
                lineChart.getXAxis().setLabelCount(LABEL_COUNT, false);
                // LABEL_COUNT doubles as the label text size here, so labels are size 6.
                lineChart.getXAxis().setTextSize(LABEL_COUNT);
                lineChart.getXAxis().setValueFormatter(new BrandAxisFormatter(timeList, recentMonth));
            }

            for (int j = 0; j < list.size(); j++) {
                ChartBrandModel chartModel = list.get(j);
                List<BrandModel> brandList = chartModel.getBrandList();
                // Series without points are skipped and get no legend entry.
                if (brandList == null || brandList.size() <= 0) continue;
                List<Entry> validEntryList = new ArrayList<>();
                for (int i = 0; i < brandList.size(); i++) {
                    // This local shadows the brandModel field and holds one point of the series.
                    BrandModel brandModel = brandList.get(i);
                    float monthOfYear = recentMonth ? brandModel.getMonthOfYear() : brandModel.getDayOfMonth();
                    float totalSalsVol = brandModel.getTotalSalesVolume();
                    validEntryList.add(new Entry(monthOfYear, totalSalsVol));
                }
                // The chart library expects line entries in ascending x order, so points that
                // arrive out of order in the reply still form one left-to-right line.
                Collections.sort(validEntryList, new EntryXComparator());
                //设置显示样式
                LineDataSet d = new LineDataSet(validEntryList, chartModel.getBrandName()); // add entries to dataset
                // The line and its dots share the series' color from getRandomColor.
                int color = chartModel.getRandomColor();
                d.setColor(color);
                d.setCircleColor(color);
                d.setLineWidth(1f);
                d.setCircleRadius(2f);
                d.setDrawCircleHole(false);
                d.setDrawFilled(false);
                d.setFormLineWidth(1f);
                d.setFormSize(15f);
                d.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                d.setValueFormatter(valueFormatter);
                dataSets.add(d);
            }

            // create a data object with the datasets
            LineData lineData = new LineData(dataSets);
            // set data
            lineChart.setData(lineData);
            // Redraws the chart with the new data.
            lineChart.invalidate();
        }
    }

    /**
     * Labels each point with its raw float, so a value of 12 shows as "12.0".
     */
    public IValueFormatter valueFormatter = new IValueFormatter() {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return String.valueOf(value);
        }
    };

}
