/*
 * Lists dated sales totals for a brand in a RecyclerView, one row per entry showing its date and
 * formatted total volume. replaceBrands swaps the whole contents and refreshes every row. Rows
 * alternate between a gray drawable background and plain white by position.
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
import earn.more.guide.model.BrandModel;

import java.util.ArrayList;
import java.util.List;

public class DataBrandAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<BrandModel> brandModels;

    public DataBrandAdapter(Activity activity) {
        this.activity = activity;
        brandModels = new ArrayList<>();
    }

    /**
     * Clearing first means the new list fully replaces the old one, so an empty argument leaves no
     * rows.
     */
    public void replaceBrands(List<BrandModel> brandModels) {
        this.brandModels.clear();
        this.brandModels.addAll(brandModels);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_data_brand_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandModel brandModel = this.brandModels.get(position);
        if (brandModel != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvDate.setText(brandModel.getDate());
            viewHolder.tvSalesVolume.setText(brandModel.getTotalSalesVolumeFormatString());
            // Even positions get the gray drawable and odd positions white, e.g. rows 0, 2 and 4
            // are gray; both branches set a background so a recycled row never keeps its previous
            // shade.
            if (position % 2 == 0) {
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_rectangle_bg_gray);
            } else {
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return brandModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_sales_volume)
        TextView tvSalesVolume;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
