/*
 * Shows sales records in a RecyclerView as striped rows of date, sales volume and user count,
 * limited to the first five rows unless expanded. addModels appends and clear empties the list,
 * each refreshing it. setExpanded switches between the preview and the full length, and
 * getItemCount derives the shown count from that flag. setDateMode picks full dates or dates
 * without the day, but it does not refresh, so the change appears only when rows are next bound.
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
import earn.more.guide.model.DataRegularModel;

import java.util.ArrayList;
import java.util.List;

public class DataRegularAdapter extends RecyclerView.Adapter {
    public static final int PREVIEW_COUNT = 5;
    private Activity activity;
    private List<DataRegularModel> models;
    //日期显示方式，1 为显示完整日期，其他为不显示日
    private int dateMode = 1;
    //是否展开更多
    private boolean expanded = false;
    //可显示的数量
    private int visibleCount = 0;

    /**
     * Refreshes at once because the flag changes the count that getItemCount reports.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public void setDateMode(int dateMode) {
        this.dateMode = dateMode;
    }

    public DataRegularAdapter(Activity activity) {
        this.activity = activity;
        models = new ArrayList<>();
    }

    public void addModels(List<DataRegularModel> regularModels) {
        models.addAll(regularModels);
        notifyDataSetChanged();
    }

    public void clear() {
        this.models.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_data_regular_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataRegularModel model = this.models.get(position);
        if (model != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Mode 1 shows the full date; any other value uses the day-less form.
            if (dateMode == 1)
                viewHolder.tvDate.setText(model.getDate());
            else viewHolder.tvDate.setText(model.getDateWithoutDay());
            viewHolder.tvSalesVolume.setText(model.getSalesVolumeFormatString());
            viewHolder.tvUserCount.setText(String.valueOf(model.getUserCount()));

            // Even positions are gray and odd ones white, and both branches set a background so
            // recycled rows lose their previous shade.
            if (position % 2 == 0) {
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_rectangle_bg_gray);
            } else {
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // visibleCount persists between calls; for an empty list it is left as it was, and the cap
        // below brings it to zero. E.g. collapsed with 3 models gives 5, capped to 3; expanded
        // with 12 models gives 12.
        if (models.size() > 0) {
            if (!expanded) {
                visibleCount = PREVIEW_COUNT;
            } else {
                visibleCount = models.size();
            }
        }
        if (visibleCount > models.size()) {
            visibleCount = models.size();
        }

        return visibleCount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_sales_volume)
        TextView tvSalesVolume;
        @BindView(R.id.tv_user_count)
        TextView tvUserCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
