/*
 * Shows the gifts of one order as RecyclerView rows, each with an image, a name and an optional
 * delivery link. The constructor copies the order's gift list once, so later changes to the
 * model's own list never reach the adapter, and getItemCount stays at the copied size. Binding
 * loads the image with Glide, shows or hides the delivery link according to the order's
 * canCheckDeliveryInfo, and sets up two clicks. The link opens DeliveryActivity and the whole row
 * opens OrderDetailActivity, and both take their extras from the one orderModel that all rows
 * share.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import earn.more.guide.R;
import earn.more.guide.activity.DeliveryActivity;
import earn.more.guide.activity.OrderDetailActivity;
import earn.more.guide.model.OrderModel;
import earn.more.guide.model.module.data.Gift;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.ViewHolder> {
    private Activity activity;
    private List<Gift> gifts;
    /**
     * Not used for display; it is only forwarded to the order detail screen as the "order_type"
     * extra.
     */
    private boolean isShopperOrder;
    private OrderModel orderModel;

    public OrderItemAdapter(Activity activity, OrderModel orderModel, boolean isShopperOrder) {
        this.activity = activity;
        this.orderModel = orderModel;
        this.isShopperOrder = isShopperOrder;
        gifts = new ArrayList<>();
        // ArrayList.addAll throws on null, so the model must supply a list, possibly empty, before
        // the adapter is built.
        gifts.addAll(orderModel.getGiftInfoList());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_order_gift_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Gift gift = gifts.get(position);
        if (gift != null) {
            // The application context keeps the Glide request from being tied to this activity's
            // lifecycle. DiskCacheStrategy.SOURCE caches the downloaded original data.
            Glide.with(activity.getApplicationContext())
                    .load(gift.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.ivGift);
            holder.tvGiftName.setText(gift.getGiftName());

            // This depends only on the order, so every row of one adapter gets the same answer.
            if (orderModel.canCheckDeliveryInfo()) {
                holder.tvDelivery.setVisibility(View.VISIBLE);
                holder.tvDelivery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, DeliveryActivity.class);
                        intent.putExtra("delivery_code", orderModel.getDeliveryCode());
                        // The order-wide delivery code is paired with the flag of this particular
                        // gift.
                        intent.putExtra("is_jd_order", gift.isJdGift());
                        activity.startActivity(intent);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the link's space reserved in the row layout.
                holder.tvDelivery.setVisibility(View.INVISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderModel != null) {
                        Intent intent = new Intent(activity, OrderDetailActivity.class);
                        // The id is passed as a string through String.valueOf, whatever numeric
                        // type getOrderId returns.
                        intent.putExtra("order_id", String.valueOf(orderModel.getOrderId()));
                        intent.putExtra("order_type", isShopperOrder);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gift)
        ImageView ivGift;
        @BindView(R.id.tv_gift_name)
        TextView tvGiftName;
        @BindView(R.id.tv_check_delivery)
        TextView tvDelivery;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
