/*
 * Shows seller activity grouped by date. Each SellerDetailModel becomes a row titled with its
 * date, with its sellers in a nested RecyclerView driven by a SellerAdapter. addDetails appends to
 * the list of dates. Each bind reuses the row's inner adapter and empties it before loading that
 * date's sellers.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.model.SellerDetailModel;
import earn.more.guide.widget.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 卖家行为adapter
 */
public class SellerDetailAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<SellerDetailModel> detailList;

    public SellerDetailAdapter(Activity activity) {
        this.activity = activity;
        detailList = new ArrayList<>();
    }

    /**
     * Appends only, since nothing in this adapter removes details. Loading the same dates again
     * adds them a second time.
     */
    public void addDetails(List<SellerDetailModel> list) {
        detailList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_seller_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SellerDetailModel detailModel = detailList.get(position);
        // A null entry skips binding, leaving the row's earlier title and sellers in place.
        if (detailModel != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.commonTitleView.setTitle(detailModel.getDate());
            SellerAdapter sellerAdapter;
            // The inner list gets its layout manager and adapter only on this holder's first bind.
            // Later binds reuse the same SellerAdapter.
            if (viewHolder.recyclerView.getAdapter() == null) {
                sellerAdapter = new SellerAdapter(activity);
                viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                // Turning off nested scrolling keeps the inner seller list from taking part in the
                // outer list's scroll.
                viewHolder.recyclerView.setNestedScrollingEnabled(false);
                viewHolder.recyclerView.setAdapter(sellerAdapter);
            } else {
                sellerAdapter = (SellerAdapter) viewHolder.recyclerView.getAdapter();
            }
            // a rebound or recycled holder still holds the previous sellers
            sellerAdapter.clearSellers();
            // addSellers ignores a null or empty list, so a date without sellers ends up with an
            // empty inner list after the clear.
            sellerAdapter.addSellers(detailModel.getSellerModelList());
        }
    }

    @Override
    public int getItemCount() {
        return detailList.size();
    }

    /**
     * Date row whose title and nested list are filled by the generated binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.common_title_view)
        CommonTitleView commonTitleView;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
