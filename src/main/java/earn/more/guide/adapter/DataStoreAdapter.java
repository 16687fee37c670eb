/*
 * Feeds a RecyclerView of store cards from two lists: allStores holds every store loaded since the
 * last clear, and visibleStores holds what is shown. addStores rebuilds visibleStores from
 * allStores, sorts it by the current sortKey and descending flag, then ranks each active store by
 * its sorted position. filterByName instead narrows visibleStores to names containing a string.
 * onBindViewHolder shows a store either as unactivated with its figures hidden, or with totals,
 * monthly figures, rates, area rank change and an emphasized sort column, and it wires taps to the
 * edit, sales trend and seller detail screens.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.activity.EditStoreActivity;
import earn.more.guide.activity.SalesTrendActivity;
import earn.more.guide.activity.SellerDetailActivity;
import earn.more.guide.model.StoreModel;
import earn.more.guide.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataStoreAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, look up strings and colors, and start the screens opened from a row.
     */
    private Activity activity;

    /**
     * Every store loaded since the last clear. addStores appends to it and filterByName searches
     * it.
     */
    private List<StoreModel> allStores;

    /**
     * What the RecyclerView shows, position for position. addStores and filterByName each replace
     * its contents.
     */
    private List<StoreModel> visibleStores;

    /**
     * Passed to StoreModel.StoreComparator. It also picks which figure onBindViewHolder emphasizes
     * for the keys "0", "1" and "2".
     */
    private String sortKey = "0";

    /**
     * False by default, which means ascending sorting and ranking.
     */
    private boolean descending;

    public DataStoreAdapter(Activity context) {
        this.activity = context;

        allStores = new ArrayList<>();
        visibleStores = new ArrayList<>();
    }

    /**
     * Empties both lists but keeps sortKey and descending for the next addStores.
     */
    public void clear() {
        allStores.clear();
        visibleStores.clear();
        notifyDataSetChanged();
    }

    /**
     * setSortKey and setDescending take effect here, not when they are called, so set them before
     * adding. Sorting must come before updateStoreIndexes because each rank is read from the
     * sorted position. visibleStores is rebuilt from all loaded stores, so none is listed twice.
     */
    public void addStores(List<StoreModel> data) {
        allStores.addAll(data);
        visibleStores.clear();
        visibleStores.addAll(allStores);
        Collections.sort(visibleStores, new StoreModel.StoreComparator(sortKey, descending));
        updateStoreIndexes();

        notifyDataSetChanged();
    }

    /**
     * Ranks each active store by its place in visibleStores. Descending gives position + 1, so of 5
     * stores the first is 1. Ascending gives size minus position, so the first of 5 is 5 and the
     * last is 1.
     */
    private void updateStoreIndexes() {
        if (visibleStores == null || visibleStores.size() == 0) {
            return;
        }

        for (StoreModel store : visibleStores) {
            // Skips stores with neither total above 0, and they keep whatever index they had.
            // onBindViewHolder shows stores with both totals at 0 as unactivated instead of
            // ranked.
            if (!(store.getTotalSalesVolume() > 0 || store.getTotalUserCount() > 0)) {
                continue;
            }
            if (descending) {
                store.setStoreIndex(visibleStores.indexOf(store) + 1);
            } else {
                int index = visibleStores.size() - visibleStores.indexOf(store);
                store.setStoreIndex(index);
            }
        }
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setDescending(boolean descending) {
        this.descending = descending;
    }

    /**
     * Uses a case-sensitive substring match over allStores, and a null name throws
     * NullPointerException. Matches keep the order of allStores rather than the sorted order, and
     * each keeps the rank addStores last gave it.
     */
    public void filterByName(String name) {
        visibleStores.clear();
        for (StoreModel store : allStores) {
            if (store.getStoreName().contains(name)) {
                visibleStores.add(store);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_data_store_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        // The position must be within visibleStores. A null entry returns before the holder is
        // touched.
        final StoreModel store = visibleStores.get(position);
        if (store == null) {
            return;
        }

        final ViewHolder holder = (ViewHolder) baseHolder;

        holder.tvStoreName.setText(store.getStoreName());
        // Both totals at 0 mark an unactivated store, shown as a gray badge with the unactivated
        // text and the figures block hidden.
        if (store.getTotalSalesVolume() == 0 && store.getTotalUserCount() == 0) {
            holder.tvStoreIndex.setText(activity.getString(R.string.txt_rank_unactivated));
            holder.tvStoreIndex.setBackgroundResource(
                    R.drawable.shape_rectangle_bg_right_round_corner_gray);
            holder.dataLayout.setVisibility(View.GONE);
        } else {
            // Active stores show the rank written by updateStoreIndexes on an orange badge.
            holder.tvStoreIndex
                    .setText(activity.getString(R.string.txt_rank_default_value_placeholder,
                            store.getStoreIndex()));
            holder.tvStoreIndex.setBackgroundResource(
                    R.drawable.shape_rectangle_bg_right_round_corner_orange);

            holder.tvTotalSalesVolume.setText(
                    activity.getString(R.string.txt_total_sales_volume_placeholder,
                            store.getTotalSalesVolume()));
            holder.tvTotalUserCount.setText(
                    activity.getString(R.string.txt_total_served_user, store.getTotalUserCount()));
            holder.tvThisMonthSalesVolume.setText(
                    activity.getString(R.string.txt_this_month_sales_volume,
                            store.getThisMonthSalesVolume()));

            // When last month's sales are 0, the no-rate string takes the place of the percentage
            // inside txt_month_rate.
            String salesRate = activity.getString(R.string.txt_month_rate,
                    (store.getLastMonthSalesVolume() == 0) ? activity
                            .getString(R.string.txt_no_rate)
                            : AppUtils.formatPercent(store.getSalesVolumeRate()));
            // Colors the text from just after the full-width colon to the end. With the colon at
            // index 4 the span starts at 5. With no colon, indexOf gives -1, so the span starts at
            // 0 and the whole text is colored.
            holder.tvSalesRate.setText(
                    AppUtils.highlightText(salesRate, salesRate.indexOf("：") + 1, salesRate.length(),
                            activity.getResources().getColor(R.color.yellow),
                            0));

            holder.tvThisMonthUserCount.setText(
                    activity.getString(R.string.txt_this_month_served_user,
                            store.getThisMonthUserCount()));
            // Follows the same rule for users: a last-month count of 0 shows the no-rate text, and
            // the highlight is green instead of yellow.
            String userRate = activity.getString(R.string.txt_month_rate,
                    (store.getLastMonthUserCount() == 0) ? activity.getString(R.string.txt_no_rate)
                            : AppUtils.formatPercent(store.getUserRate()));
            holder.tvUserRate.setText(
                    AppUtils.highlightText(userRate, userRate.indexOf("：") + 1, userRate.length(),
                            activity.getResources().getColor(R.color.google_green), 0));

            holder.tvMonthlyAreaRank
                    .setText(activity.getString(R.string.txt_this_month_area_rank,
                            store.getMonthlyAreaRank()));

            // Shows the figure matching sortKey in bold black and grays the other two: "0" is this
            // month's sales, "1" this month's users and "2" total sales. Each branch sets all
            // three views because a recycled holder may keep the styles of another key.
            if ("0".equals(sortKey)) {
                holder.tvThisMonthSalesVolume.setTextColor(Color.BLACK);
                holder.tvThisMonthSalesVolume.getPaint().setFakeBoldText(true);
                holder.tvThisMonthUserCount
                        .setTextColor(activity.getResources().getColor(R.color.darker_gray));
                holder.tvThisMonthUserCount.getPaint().setFakeBoldText(false);
                holder.tvTotalSalesVolume
                        .setTextColor(activity.getResources().getColor(R.color.darker_gray));
                holder.tvTotalSalesVolume.getPaint().setFakeBoldText(false);
            } else if ("1".equals(sortKey)) {
                holder.tvThisMonthSalesVolume
                        .setTextColor(activity.getResources().getColor(R.color.darker_gray));
                holder.tvThisMonthSalesVolume.getPaint().setFakeBoldText(false);
                holder.tvThisMonthUserCount.setTextColor(Color.BLACK);
                holder.tvThisMonthUserCount.getPaint().setFakeBoldText(true);
                holder.tvTotalSalesVolume
                        .setTextColor(activity.getResources().getColor(R.color.darker_gray));
                holder.tvTotalSalesVolume.getPaint().setFakeBoldText(false);
            } else if ("2".equals(sortKey)) {
                holder.tvThisMonthSalesVolume
                        .setTextColor(activity.getResources().getColor(R.color.darker_gray));
                holder.tvThisMonthSalesVolume.getPaint().setFakeBoldText(false);
                holder.tvThisMonthUserCount
                        .setTextColor(activity.getResources().getColor(R.color.darker_gray));
                holder.tvThisMonthUserCount.getPaint().setFakeBoldText(false);
                holder.tvTotalSalesVolume.setTextColor(Color.BLACK);
                holder.tvTotalSalesVolume.getPaint().setFakeBoldText(true);
            }

            // A positive diff means a smaller rank number than last month. Last 5 and now 3 gives
            // 2, shown as rank up by 2 on red. Last 3 and now 5 gives -2, shown as rank down by 2
            // on green. A diff of 0 hides the badge.
            int diff = store.getLastMonthAreaRank() - store.getMonthlyAreaRank();
            holder.tvMonthlyUpDown.setBackgroundResource(
                    diff > 0 ? R.drawable.shape_rectangle_bg_light_red
                            : R.drawable.shape_rectangle_bg_light_green);
            holder.tvMonthlyUpDown.setTextColor(
                    activity.getResources().getColor(diff > 0 ? R.color.red : R.color.green));
            holder.tvMonthlyUpDown
                    .setText(activity.getString(diff > 0 ? R.string.txt_rank_up : R.string.txt_rank_down, Math.abs(diff)));
            holder.tvMonthlyUpDown.setVisibility(diff == 0 ? View.GONE : View.VISIBLE);

            // store is final so these listeners can capture it, and these two are set only for
            // active stores. Each opened screen receives the store as the "store_model" extra,
            // which requires StoreModel to be Serializable or Parcelable.
            holder.tvSalesTrend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SalesTrendActivity.class);
                    intent.putExtra("store_model", store);
                    activity.startActivity(intent);
                }
            });

            holder.tvSellerDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SellerDetailActivity.class);
                    intent.putExtra("store_model", store);
                    activity.startActivity(intent);
                }
            });

            // Made visible again because a recycled holder may last have held an unactivated store
            // whose figures block was gone.
            holder.dataLayout.setVisibility(View.VISIBLE);
        }

        // Set for every store, active or not, so any row can open the edit screen.
        holder.tvRemarkStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EditStoreActivity.class);
                intent.putExtra("store_model", store);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts visibleStores, so stores filtered out by name have no rows.
        return visibleStores.size();
    }

    /**
     * ButterKnife.bind fills each annotated field from the row view in the constructor. Every id
     * must exist in layout_data_store_item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.data_layout)
        LinearLayout dataLayout;

        @BindView(R.id.tv_store_index)
        TextView tvStoreIndex;

        @BindView(R.id.tv_store_name)
        TextView tvStoreName;

        @BindView(R.id.tv_remark_store)
        TextView tvRemarkStore;

        @BindView(R.id.tv_total_gold)
        TextView tvTotalSalesVolume;

        @BindView(R.id.tv_total_user_count)
        TextView tvTotalUserCount;

        @BindView(R.id.tv_monthly_gold)
        TextView tvThisMonthSalesVolume;

        @BindView(R.id.tv_gold_rate)
        TextView tvSalesRate;

        @BindView(R.id.tv_monthly_user_count)
        TextView tvThisMonthUserCount;

        @BindView(R.id.tv_user_rate)
        TextView tvUserRate;

        @BindView(R.id.tv_monthly_area_rank)
        TextView tvMonthlyAreaRank;

        @BindView(R.id.tv_monthly_up_down)
        TextView tvMonthlyUpDown;

        @BindView(R.id.tv_sales_trend)
        TextView tvSalesTrend;

        @BindView(R.id.tv_seller_detail)
        TextView tvSellerDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
