/*
 * Lists gifts as rows with an image, a name, a price, optional struck-through money text and an
 * exchange control, for one gift type at a time. setGifts replaces the rows. setGiftType picks
 * which price field is shown and whether exchanging is offered. Tapping a row opens the gift
 * detail screen with the gift id and type. In type 1, the exchange control opens order submission
 * with the whole Gift object.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import earn.more.guide.R;
import earn.more.guide.activity.GiftDetailActivity;
import earn.more.guide.activity.SubmitOrderActivity;
import earn.more.guide.model.module.data.Gift;
import earn.more.guide.util.AppUtils;
import earn.more.guide.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<Gift> gifts;
    /**
     * Type 1 is the default: it shows the gift score as the price and enables exchange. Any other
     * value shows the gold amount and hides exchange. Setting it does not refresh rows already
     * bound.
     */
    private int giftType = 1;

    public GiftAdapter(Activity activity) {
        this.activity = activity;
        this.gifts = new ArrayList<>();
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_user_gift_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Gift gift = gifts.get(position);
        if(gift != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The image loads through the application context, so the request is not tied to this
            // activity. The default gift icon shows while loading and when the load fails.
            Glide.with(activity.getApplicationContext())
                    .load(gift.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.icon_gift_default)
                    .placeholder(R.mipmap.icon_gift_default)
                    .crossFade()
                    .into(viewHolder.ivGift);
            viewHolder.tvGiftName.setText(gift.getGiftName());

            String giftPrice = String.valueOf(gift.getGold());
            String priceText = giftType == 1
                    ? String.valueOf(gift.getGiftScore()) : giftPrice;
            viewHolder.tvPrice.setText(priceText);
            // INVISIBLE rather than GONE keeps the row's layout space when there is no money text.
            viewHolder.tvMoney.setVisibility(TextUtils.isEmpty(gift.getMoney()) ? View.INVISIBLE : View.VISIBLE);
            if(!TextUtils.isEmpty(gift.getMoney())) {
                String money = activity.getString(R.string.txt_gift_price_money, gift.getMoney());
                viewHolder.tvMoney.setText(AppUtils.strikeThrough(money));
            }

            // route details
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // giftType is read from the field at tap time, not at bind time. The id
                    // travels as a String, so id 42 becomes "42".
                    int giftId = gift.getGiftId();
                    Intent giftDetail = new Intent(activity, GiftDetailActivity.class);
                    giftDetail.putExtra("gift_id", String.valueOf(giftId));
                    giftDetail.putExtra("gift_type", giftType);
                    activity.startActivity(giftDetail);
                }
            });

            // process order
            if(giftType == 1) {
                viewHolder.tvExchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent submitOrder = new Intent(activity, SubmitOrderActivity.class);
                        // Passing the Gift as an extra relies on it being Parcelable or
                        // Serializable, as putExtra requires.
                        submitOrder.putExtra("gift_model", gift);
                        activity.startActivity(submitOrder);
                    }
                });
            } else {
                viewHolder.tvExchange.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_gift) SquareImageView ivGift;
        @BindView(R.id.tv_gift_name) TextView tvGiftName;
        @BindView(R.id.tv_price) TextView tvPrice;
        @BindView(R.id.tv_money) TextView tvMoney;
        @BindView(R.id.tv_exchange) TextView tvExchange;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
