/*
 * Shows business icons in a RecyclerView and, while clickable is on, opens QuickScoringActivity
 * for the tapped business. Icons load through Glide from each model's URL. The clickable flag is
 * read during each bind, so a change reaches already shown rows only after they are bound again.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import earn.more.guide.R;
import earn.more.guide.activity.QuickScoringActivity;
import earn.more.guide.model.BusinessModel;

import java.util.ArrayList;
import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter {

    private Activity activity;

    private List<BusinessModel> businesses;

    /**
     * Starts true. setClickable alone does not redraw, so rows already on screen keep their old
     * click handling until rebound.
     */
    private boolean clickable = true;

    public BusinessAdapter(Activity activity) {
        this.activity = activity;
        this.businesses = new ArrayList<>();
    }

    public void addBusinesses(List<BusinessModel> businesses) {
        // Null or empty input is ignored entirely and causes no redraw. Other input is appended
        // after existing entries.
        if (null != businesses && businesses.size() > 0) {
            this.businesses.addAll(businesses);
            notifyDataSetChanged();
        }
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public int getItemCount() {
        return businesses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_business_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BusinessModel businessModel = businesses.get(position);
        if (null != businessModel) {
            ViewHolder vh = (ViewHolder) holder;
            // Uses the application context, so the load is tied to the app's lifecycle rather than
            // this activity's. SOURCE caches the downloaded original data on disk.
            Glide.with(activity.getApplicationContext())
                    .load(businessModel.getBusinessIconUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(vh.ivBusinessIcon);
            if (clickable) {
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, QuickScoringActivity.class);
                        // The model travels to QuickScoringActivity as the "business_model" extra,
                        // which requires BusinessModel to be Serializable or Parcelable.
                        intent.putExtra("business_model", businessModel);
                        activity.startActivity(intent);
                    }
                });
            } else {
                // Clears any handler a recycled row got while clickable was true.
                vh.itemView.setOnClickListener(null);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_business_icon)
        ImageView ivBusinessIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
