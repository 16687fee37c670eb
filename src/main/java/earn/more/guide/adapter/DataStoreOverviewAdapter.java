/*
 * Shows one row per brand in a RecyclerView, with total, this-month and last-month sales text and
 * a colored month-over-month rate. addBrands appends to the list and clear empties it, and each
 * redraws the whole list. onBindViewHolder reads the brand at the row position.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.model.BrandModel;
import earn.more.guide.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DataStoreOverviewAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Rows in display order. addBrands keeps duplicates and does not sort.
     */
    private List<BrandModel> brands;

    public DataStoreOverviewAdapter(Activity activity) {
        this.activity = activity;
        brands = new ArrayList<>();
    }

    public void addBrands(List<BrandModel> brands) {
        this.brands.addAll(brands);
        notifyDataSetChanged();
    }

    public void clear() {
        brands.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_data_store_overview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        BrandModel brand = brands.get(position);
        if (brand == null) {
            return;
        }

        ViewHolder holder = (ViewHolder) baseHolder;
        // The brand id string fills the brand name view.
        holder.tvBrandName.setText(brand.getBrandId());
        holder.tvTotalGold.setText(brand.getTotalSalesVolumeFormatString());
        holder.tvMonthlyGold.setText(
                brand.getThisMonthSalesVolumeFormatString());
        holder.tvLastMonthGold.setText(brand.getLastMonthSalesVolumeFormatString());

        // The color comes from the sign of the rate alone: 0 or above gets app_blue and below 0
        // gets red, even when the no-rate text is shown.
        float rate = brand.getSalesRate();
        int color =
                rate >= 0 ? activity.getResources().getColor(R.color.app_blue) : Color.RED;
        // When last month's same-period sales are 0, the no-rate string replaces the percentage.
        holder.tvRate.setText(brand.getLastMonthSalesVolumeSamePeriod() == 0 ? activity
                .getResources().getString(R.string.txt_no_rate)
                : AppUtils.formatPercent(rate));
        holder.tvRate.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_brand_name)
        TextView tvBrandName;

        @BindView(R.id.tv_total_gold)
        TextView tvTotalGold;

        @BindView(R.id.tv_monthly_gold)
        TextView tvMonthlyGold;

        @BindView(R.id.tv_last_month_gold)
        TextView tvLastMonthGold;

        @BindView(R.id.tv_rate)
        TextView tvRate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
