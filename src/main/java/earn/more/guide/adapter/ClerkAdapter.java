/*
 * Lists clerks by name in a RecyclerView. Tapping a row opens EditClerkActivity for that clerk
 * through startActivityForResult, so the result arrives in the hosting activity's onActivityResult
 * under AppConstants.REQUEST_15. replaceClerks swaps the whole list and redraws; this adapter
 * itself does not apply edits made on that screen.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.activity.EditClerkActivity;
import earn.more.guide.common.AppConstants;
import earn.more.guide.model.ClerkModel;

import java.util.ArrayList;
import java.util.List;

public class ClerkAdapter extends RecyclerView.Adapter {

    private Activity activity;

    private List<ClerkModel> clerks;

    public ClerkAdapter(Activity activity) {
        this.activity = activity;
        this.clerks = new ArrayList<>();
    }

    /**
     * Clears then adds, so the list ends up holding exactly the given clerks. A null argument
     * throws in addAll.
     */
    public void replaceClerks(List<ClerkModel> clerks) {
        this.clerks.clear();
        this.clerks.addAll(clerks);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_clerk_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click handler captures the clerk bound at this position.
        final ClerkModel clerkModel = clerks.get(position);
        if (null != clerkModel) {
            ViewHolder vh = (ViewHolder) holder;
            vh.tvClerkName.setText(clerkModel.getClerkName());
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, EditClerkActivity.class);
                    // The model is passed as the "clerk_model" extra, which requires ClerkModel to
                    // be Serializable or Parcelable.
                    intent.putExtra("clerk_model", clerkModel);
                    // request code 15: edit clerk
                    activity.startActivityForResult(intent, AppConstants.REQUEST_15);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return clerks.size();
    }

    /**
     * Inner class; each holder keeps a reference to the enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_clerk_name)
        TextView tvClerkName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
