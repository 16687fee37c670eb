/*
 * Lists stores in a top-five RecyclerView, each row showing a store name, one this-month figure
 * and its month-over-month rate. displayMode decides whether that figure appears as an amount with
 * two decimals or as a whole count. It is read only during binding.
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
import earn.more.guide.model.StoreModel;
import earn.more.guide.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DataTopFiveAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<StoreModel> stores;
    /**
     * Defaults to 1 and is compared with StoreModel.TOP5_DATA_SALES_VOLUME when a row is bound.
     */
    private int displayMode = 1;

    public DataTopFiveAdapter(Activity activity) {
        this.activity = activity;
        stores = new ArrayList<>();
    }

    /**
     * Appends without sorting or limiting the count, so the caller decides which stores appear and
     * how many.
     */
    public void addStores(List<StoreModel> stores) {
        this.stores.addAll(stores);
        notifyDataSetChanged();
    }

    public void clear() {
        stores.clear();
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so rows already shown keep their old format until bound
     * again. Set it before addStores.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_data_top_five_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        StoreModel store = stores.get(position);
        if (store == null) {
            return;
        }

        ViewHolder holder = (ViewHolder) baseHolder;
        holder.tvStoreName.setText(store.getStoreName());

        // Any mode other than sales volume casts to int, which drops the fraction, so 12.9 shows
        // as 12.
        holder.tvData.setText(displayMode == StoreModel.TOP5_DATA_SALES_VOLUME ? AppUtils.formatTwoDecimals(store.getThisMonthData())
                : String.valueOf((int) store.getThisMonthData()));
        float rate = store.getRate();
        float lastMonthData = store.getLastMonthData();
        // A last-month value of 0 shows the no-rate string. The color below still follows the sign
        // of the rate: 0 or above is green and below 0 is red.
        holder.tvRate.setText(lastMonthData == 0 ? activity.getString(R.string.txt_no_rate)
                : AppUtils.formatPercent(rate));
        int color = rate >= 0 ? activity.getResources().getColor(R.color.google_green) : Color.RED;
        holder.tvRate.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_store_name)
        TextView tvStoreName;

        @BindView(R.id.tv_data)
        TextView tvData;

        @BindView(R.id.tv_month_on_month)
        TextView tvRate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
