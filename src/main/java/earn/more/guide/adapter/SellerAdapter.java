/*
 * Lists sellers in a RecyclerView, one row per SellerModel, showing name, formatted sales volume,
 * new-user count and total-user count. addSellers appends non-empty lists and clearSellers empties
 * the list; both redraw everything. Rows alternate between a light-gray and a white background by
 * position. Tapping a row opens SellerBehaviorActivity with that seller passed as the seller_model
 * extra.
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
import earn.more.guide.activity.SellerBehaviorActivity;
import earn.more.guide.model.SellerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 卖家行为每一项adapter
 */
public class SellerAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<SellerModel> sellerList;

    public SellerAdapter(Activity activity) {
        this.activity = activity;
        sellerList = new ArrayList<>();
    }

    public void addSellers(List<SellerModel> list) {
        // A null or empty list is ignored entirely, so it triggers no redraw.
        if (list != null && list.size() > 0) {
            sellerList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearSellers() {
        sellerList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_seller_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SellerModel sellerModel = sellerList.get(position);
        if (sellerModel != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(sellerModel.getSellerName());
            viewHolder.tvSaleVolume.setText(sellerModel.getSalesVolumeFormatString());
            viewHolder.tvNewUser.setText(String.valueOf(sellerModel.getNewUserCount()));
            viewHolder.tvUserCount.setText(String.valueOf(sellerModel.getTotalUserCount()));
            // Positions count from 0, so rows 0, 2, 4 are gray and 1, 3, 5 white. Both branches
            // set a background, so a recycled row never keeps the other colour.
            if (position % 2 == 0) {
                viewHolder.itemView.setBackgroundResource(R.color.x_light_gray);
            } else {
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
            }
            // A fresh listener is set on every bind, so a click always carries the seller that the
            // row shows now.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SellerBehaviorActivity.class);
                    // The seller object is passed under the key seller_model. SellerModel must
                    // therefore be a type putExtra accepts, such as Serializable or Parcelable.
                    intent.putExtra("seller_model", sellerModel);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return sellerList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sales_volume)
        TextView tvSaleVolume;
        @BindView(R.id.tv_new_user)
        TextView tvNewUser;
        @BindView(R.id.tv_user_count)
        TextView tvUserCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
