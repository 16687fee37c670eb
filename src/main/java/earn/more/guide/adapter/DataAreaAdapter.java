/*
 * Shows a growing list of brands in a RecyclerView, one row per brand with its name, this month's
 * and last month's sales text, and a colored rate, and opens a chart screen for the tapped brand.
 * Callers append pages with addBrands or empty the list with clear, and both refresh every row.
 * Each row is inflated from one layout whose holder finds its views through ButterKnife, and
 * onBindViewHolder fills them from the brand at that position.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.activity.ChartBrandActivity;
import earn.more.guide.model.BrandModel;
import earn.more.guide.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DataAreaAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<BrandModel> brandModels;

    public DataAreaAdapter(Activity activity) {
        this.activity = activity;
        brandModels = new ArrayList<>();
    }

    /**
     * Appends without checking for items already present, so a brand passed twice shows twice; the
     * argument must not be null, since addAll throws on null.
     */
    public void addBrands(List<BrandModel> brandModels) {
        this.brandModels.addAll(brandModels);
        notifyDataSetChanged();
    }

    public void clear() {
        this.brandModels.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_data_area_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BrandModel brandModel = this.brandModels.get(position);
        if (brandModel != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvBrandName.setText(brandModel.getBrandName());
            viewHolder.tvMonthlySales.setText(brandModel.getThisMonthSalesVolumeFormatString());
            viewHolder.tvLastMonthSales.setText(brandModel.getLastMonthSalesVolumeFormatString());
            float rate = brandModel.getSalesRate();
            // Zero or positive rates use the app blue and negative ones red, e.g. a rate of -0.1
            // gives red.
            int rateColor = rate >= 0.0f ? activity.getResources().getColor(R.color.app_blue) : Color.RED;
            // When last month's same-period volume is exactly zero, the no-rate text replaces the
            // percentage, but the color chosen from the rate above is still applied.
            viewHolder.tvMonthlyRate.setText(brandModel.getLastMonthSalesVolumeSamePeriod() == 0.0f ? activity.getResources().getString(R.string.txt_no_rate) : AppUtils.formatPercent(rate));
            viewHolder.tvMonthlyRate.setTextColor(rateColor);
            // Each bind sets a new listener over the old one, so a recycled row always opens the
            // brand it currently shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ChartBrandActivity.class);
                    // ChartBrandActivity must read the model back under the same "brand_model"
                    // key.
                    intent.putExtra("brand_model", brandModel);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return brandModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_brand_name)
        TextView tvBrandName;
        @BindView(R.id.tv_monthly_sales)
        TextView tvMonthlySales;
        @BindView(R.id.tv_last_month_sales)
        TextView tvLastMonthSales;
        @BindView(R.id.tv_monthly_rate)
        TextView tvMonthlyRate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
