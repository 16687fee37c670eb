/*
 * Shows a gold history as rows of date, gold change, balance after the change, and a trimmed
 * remark. addItems appends to the rows and clear empties them, so a fresh list needs clear before
 * addItems or it lands after the old rows. getValidGold reads the balance from the first row.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.model.GoldHistoryModel;

import java.util.ArrayList;
import java.util.List;

public class GoldAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<GoldHistoryModel.GoldHistoryItem> items;

    public GoldAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<GoldHistoryModel.GoldHistoryItem> historyItems) {
        this.items.addAll(historyItems);
        notifyDataSetChanged();
    }

    public int getValidGold() {
        // Returns the first row's validGoldAfter, or 0 when the list is empty.
        return items.size() > 0 ? items.get(0).getValidGoldAfter() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_gold_inquiry_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GoldHistoryModel.GoldHistoryItem item = items.get(position);
        if(item != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvDate.setText(item.getCreateTime());
            viewHolder.tvGoldValue.setText(String.valueOf(item.getGold()));
            viewHolder.tvGoldAvailable.setText(String.valueOf(item.getValidGoldAfter()));

            // keep only the remark text before the last (
            String goldDetail = item.getRemark();
            // Both brackets must be present; the text is then cut just before the last "(". So
            // "Daily task (3)" becomes "Daily task ", keeping the trailing space. Null remarks and
            // remarks without brackets are shown unchanged.
            if(!TextUtils.isEmpty(goldDetail) && goldDetail.contains("(") && goldDetail.contains(")")) {
                goldDetail = goldDetail.substring(0, goldDetail.lastIndexOf("("));
            }
            viewHolder.tvGoldDetail.setText(goldDetail);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.tv_gold_value) TextView tvGoldValue;
        @BindView(R.id.tv_gold_available) TextView tvGoldAvailable;
        @BindView(R.id.tv_gold_detail) TextView tvGoldDetail;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
