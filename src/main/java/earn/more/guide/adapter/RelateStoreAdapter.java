/*
 * Shows a checklist of stores in which each checkbox mirrors its StoreModel's bind flag. Tapping a
 * row flips that flag on the model object itself and redraws the list, so the models in the
 * adapter's list carry the selection. getBoundStores later collects the stores whose flag is set.
 * Stores only accumulate, through addStores.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.model.StoreModel;

import java.util.ArrayList;
import java.util.List;

public class RelateStoreAdapter extends RecyclerView.Adapter<RelateStoreAdapter.ViewHolder> {
    private Activity activity;
    private List<StoreModel> stores;

    public RelateStoreAdapter(Activity activity) {
        this.activity = activity;
        stores = new ArrayList<>();
    }

    public void addStores(List<StoreModel> stores) {
        // A null list is ignored rather than throwing; duplicate stores are kept as separate rows.
        if (stores != null) {
            this.stores.addAll(stores);
            notifyDataSetChanged();
        }
    }

    /**
     * Builds a new list in display order holding the same StoreModel objects. For example, flags
     * true, false, true give the first and third store.
     */
    public ArrayList<StoreModel> getBoundStores() {
        ArrayList<StoreModel> boundStores = new ArrayList<>();
        for (StoreModel store : stores) {
            if (store.isBind()) {
                boundStores.add(store);
            }
        }
        return boundStores;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_relate_store_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StoreModel store = stores.get(position);
        if (store != null) {
            holder.tvStoreName.setText(store.getStoreName());
            // The checked state is set on every bind because holders are recycled across different
            // stores.
            holder.cbStore.setChecked(store.isBind());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isBind = store.isBind();
                    // The flag is flipped on the model first; notifyDataSetChanged then rebinds,
                    // and setChecked above shows the new value.
                    store.setBind(!isBind);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.cb_store)
        CheckBox cbStore;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
