package earn.more.guide.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.model.DeliveryModel;
import earn.more.guide.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a delivery timeline. The row at position 0 is styled as the newest status, in blue with
 * the new icon. All other rows use dark gray and the old icon.
 */
public class DeliveryAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<DeliveryModel> models;

    public DeliveryAdapter(Activity activity) {
        this.activity = activity;
        models = new ArrayList<>();
    }

    /**
     * Appends to the current rows instead of replacing them, so passing the same list twice shows
     * every entry twice.
     */
    public void addItems(List<DeliveryModel> deliveryModels) {
        models.addAll(deliveryModels);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_delivery_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DeliveryModel model = models.get(position);
        if(model != null) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // basic info to the views
            viewHolder.tvDate.setText(model.getDate());
            viewHolder.tvTime.setText(model.getTime());
            viewHolder.tvDescription.setText(model.getContent());

            // special case for the first item
            int colorDarkBlue = activity.getResources().getColor(R.color.app_blue);

            // Holders are recycled, so every color, icon and padding set in this branch is also set
            // in the else branch. Without that, a reused first-row holder would keep the blue styling.
            if(position == 0) {
                // highlight colors and icon
                viewHolder.tvDate.setTextColor(colorDarkBlue);
                viewHolder.tvTime.setTextColor(colorDarkBlue);
                viewHolder.tvStatus.setTextColor(colorDarkBlue);
                viewHolder.tvDescription.setTextColor(colorDarkBlue);
                viewHolder.ivStatus.setImageResource(R.mipmap.icon_status_new);

                // small padding top for the first item, added to the layout's own top padding
                int left = viewHolder.itemView.getPaddingLeft();
                int top = viewHolder.paddingTop + AppUtils.dpToPx(activity, 10.0F);
                int right = viewHolder.itemView.getPaddingRight();
                int bottom = viewHolder.itemView.getPaddingBottom();

                viewHolder.itemView.setPadding(left, top, right, bottom);
            } else {
                viewHolder.tvDate.setTextColor(Color.DKGRAY);
                viewHolder.tvTime.setTextColor(Color.DKGRAY);
                viewHolder.tvStatus.setTextColor(Color.DKGRAY);
                viewHolder.tvDescription.setTextColor(Color.DKGRAY);
                viewHolder.ivStatus.setImageResource(R.mipmap.icon_status_old);
                viewHolder.itemView.setPadding(viewHolder.itemView.getPaddingLeft(), viewHolder.paddingTop,
                        viewHolder.itemView.getPaddingRight(), viewHolder.itemView.getPaddingBottom());
            }
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.iv_status) ImageView ivStatus;
        @BindView(R.id.tv_status_name) TextView tvStatus;
        @BindView(R.id.tv_description) TextView tvDescription;
        // The layout's top padding, which the first row's extra padding is added to.
        int paddingTop;

        /**
         * Binds the five view fields from the inflated item layout and keeps its top padding.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            paddingTop = view.getPaddingTop();
        }
    }
}
