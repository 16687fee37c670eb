/*
 * Shows seller rows in a RecyclerView and lets the user pick one at a time. The pick lives in two
 * places that the row click handler keeps in step: selectedPosition in the adapter, and the
 * selected flag on each SellerModel, which onBindViewHolder reads to choose the row background.
 * Callers append sellers with addItems and read the current pick with getSelectedItem.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.model.SellerModel;

import java.util.ArrayList;
import java.util.List;

public class SellerItemAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<SellerModel> items;
    /**
     * Index of the picked row in items; -1 means nothing has been picked yet.
     */
    private int selectedPosition = -1;

    public SellerItemAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
    }

    public void addItems(List<SellerModel> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public SellerModel getSelectedItem() {
        // With no pick, get(-1) throws IndexOutOfBoundsException, which is caught so that callers
        // receive null instead.
        try {
            return items.get(selectedPosition);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_jump_seller_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SellerModel item = items.get(position);
        if (item == null) return;

        final ViewHolder mHolder = (ViewHolder) holder;
        mHolder.tvSellerName.setText(activity.getResources()
                .getString(R.string.txt_store_seller_name, item.getSellerName()));
        mHolder.tvSellerMobile.setText(activity.getResources()
                .getString(R.string.txt_store_seller_mobile, item.getMobile()));
        mHolder.tvStoreName.setText(item.getShopName());
        // The highlight comes from the model, not the view, so a recycled row view shows the right
        // background for whichever seller it is bound to.
        if (item.isSelected()) {
            mHolder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.gray));
        } else {
            mHolder.itemView.setBackgroundResource(R.drawable.drawable_rectangle_bg_white);
        }
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already picked does nothing. Otherwise the old row is
                // unflagged and redrawn first, then the new one: picking row 2 and then row 5
                // clears row 2's flag, rebinds it with the white background, and rebinds row 5 in
                // gray.
                if (selectedPosition != mHolder.getAdapterPosition()) {
                    if (selectedPosition > -1) {
                        items.get(selectedPosition).setSelected(false);
                        notifyItemChanged(selectedPosition);
                    }
                    selectedPosition = mHolder.getAdapterPosition();
                    items.get(selectedPosition).setSelected(true);
                    notifyItemChanged(selectedPosition);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_seller_name)
        TextView tvSellerName;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.tv_seller_mobile)
        TextView tvSellerMobile;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
