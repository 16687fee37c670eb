/*
 * Holds scanned gold codes for display and for the totals. addCode inserts each code at the top,
 * so the list runs newest first. containsCode reports whether a code with an equal code string is
 * already present, and addCode does not make that check itself. getTotalGold, hasAvailableCode and
 * getAvailableCount consider only codes whose isAvailable is true, and getUnavailableCount is the
 * remainder. clearCodes empties the list and refreshes.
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
import earn.more.guide.model.GoldCodeModel;

import java.util.ArrayList;
import java.util.List;

public class ScanResultAdapter extends RecyclerView.Adapter<ScanResultAdapter.ViewHolder> {
    private Activity activity;
    private List<GoldCodeModel> goldCodes;

    public ScanResultAdapter(Activity activity) {
        this.activity = activity;
        goldCodes = new ArrayList<>();
    }

    public boolean containsCode(GoldCodeModel goldCode) {
        for (GoldCodeModel code : goldCodes) {
            // Compares the code strings with equals; a stored model whose code is null makes this
            // throw NullPointerException.
            if (code.getCode().equals(goldCode.getCode())) {
                return true;
            }
        }
        return false;
    }

    public void addCode(GoldCodeModel model) {
        // Inserting at index 0 shifts every existing item down one place, and notifyDataSetChanged
        // then redraws all rows.
        goldCodes.add(0, model);
        notifyDataSetChanged();
    }

    public void clearCodes() {
        goldCodes.clear();
        notifyDataSetChanged();
    }

    public int getCodeCount() {
        return goldCodes.size();
    }

    /**
     * Sums the gold of available codes only; for example, codes worth 10 (available), 5
     * (unavailable) and 20 (available) give 30.
     */
    public int getTotalGold() {
        int total = 0;
        for (GoldCodeModel model : goldCodes) {
            if (model.isAvailable())
                total += model.getGold();
        }
        return total;
    }

    /**
     * Returns the live list, so changes made through it skip notifyDataSetChanged.
     */
    public List<GoldCodeModel> getGoldCodes() {
        return goldCodes;
    }

    public boolean hasAvailableCode() {
        for (GoldCodeModel model : goldCodes) {
            if (model.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public int getAvailableCount() {
        int count = 0;
        for (GoldCodeModel model : goldCodes) {
            if (model.isAvailable()) {
                count++;
            }
        }
        return count;
    }

    public int getUnavailableCount() {
        // Derived by subtraction; for example, 5 codes with 3 available give 2.
        return goldCodes.size() - getAvailableCount();
    }

    @Override
    public int getItemCount() {
        return goldCodes.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_scan_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoldCodeModel code = goldCodes.get(position);
        if (code != null) {
            holder.tvCode.setText(code.getCode());
            holder.tvStatus.setText(code.getStatusString());
            // Available codes get grey status text and all others dark red, set on every bind
            // because holders are recycled.
            holder.tvStatus.setTextColor(code.isAvailable() ? activity.getResources().getColor(android.R.color.darker_gray) :
                    activity.getResources().getColor(android.R.color.holo_red_dark));
            holder.tvProductName.setText(code.getProductName());
            // String.valueOf is needed because setText(int) would treat the number as a string
            // resource id.
            holder.tvGold.setText(String.valueOf(code.getGold()));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_code_gold)
        TextView tvGold;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
