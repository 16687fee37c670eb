/*
 * Renders brand sales rows in a RecyclerView: the month, the brand name with its size, and the
 * formatted sales volume. Row backgrounds alternate between two colours. addBrands appends and
 * refreshes, and nothing removes rows.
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

public class SalesDetailAdapter extends RecyclerView.Adapter<SalesDetailAdapter.ViewHolder> {
    private Activity activity;
    private List<BrandModel> brands;

    public SalesDetailAdapter(Activity activity) {
        this.activity = activity;
        brands = new ArrayList<>();
    }

    public void addBrands(List<BrandModel> brands) {
        // A null list throws from addAll; loading the same data twice duplicates its rows.
        this.brands.addAll(brands);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_sales_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BrandModel brand = brands.get(position);
        if (brand != null) {
            holder.tvMonth.setText(brand.getDateWithoutDay());
            // Name and size are joined with no separator; a null part is appended as the text
            // "null" by string concatenation.
            holder.tvProductName.setText(brand.getBrandName() + brand.getBrandSize());
            holder.tvSalesVolume.setText(brand.getTotalSalesVolumeFormatString());
            // Even positions take x_light_gray and odd ones white; for example position 3 gives 3
            // % 2 = 1, so white. The colour is set on every bind because recycled views keep their
            // previous background.
            holder.itemView.setBackgroundColor(position % 2 == 0 ? activity.getResources().getColor(R.color.x_light_gray) : Color.WHITE);
        }
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_sales_volume)
        TextView tvSalesVolume;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
