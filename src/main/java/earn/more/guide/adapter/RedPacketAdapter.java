/*
 * Lists red-packet cash entries in a RecyclerView, showing a date, a remark and a formatted amount
 * per row. setRedPackets replaces the whole list and refreshes. Binding builds the amount text
 * from a string resource and passes its leading part, up to the currency sign, to
 * AppUtils.highlightText. Both the amount and the remark are coloured by the sign of the cash
 * value.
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
import earn.more.guide.model.RedPacketCashModel;
import earn.more.guide.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class RedPacketAdapter extends RecyclerView.Adapter<RedPacketAdapter.ViewHolder> {
    private Activity activity;
    private List<RedPacketCashModel> redPackets;

    public RedPacketAdapter(Activity activity) {
        this.activity = activity;
        redPackets = new ArrayList<>();
    }

    public void setRedPackets(List<RedPacketCashModel> redPackets) {
        // Clearing before addAll makes this a full replace rather than an append; a null argument
        // throws from addAll.
        this.redPackets.clear();
        this.redPackets.addAll(redPackets);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return redPackets.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_red_pocket_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RedPacketCashModel redPacket = redPackets.get(position);
        if (redPacket != null) {
            holder.tvDate.setText(redPacket.getCreateTime());
            holder.tvRedPacketInfo.setText(redPacket.getRemark());

            // The float is used only for the sign tests below; the text shown comes from
            // getCashValueString.
            float redPacketValue = redPacket.getCashValue();
            String redPacketString =
                    activity.getString(R.string.txt_income_and_expenses_item_placeholder, redPacket.getCashValueString());
            holder.tvRedPacketValue.setText(AppUtils.highlightText(redPacketString, 0,
                    redPacketString.indexOf("\u00A5") + 1,
                    -1,
                    AppUtils.dpToPx(activity, 6.0F)));
            // Only values below zero take google_red; zero and positive values take light_orange.
            holder.tvRedPacketValue.setTextColor(activity.getResources()
                    .getColor(redPacketValue < 0 ? R.color.google_red : R.color.light_orange));

            // The remark colour follows the same sign test, so a row's two colours always change
            // together.
            holder.tvRedPacketInfo.setTextColor(activity.getResources()
                    .getColor(redPacketValue < 0 ? R.color.app_blue : R.color.darker_gray));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_red_pocket_info)
        TextView tvRedPacketInfo;
        @BindView(R.id.tv_red_pocket_value)
        TextView tvRedPacketValue;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
