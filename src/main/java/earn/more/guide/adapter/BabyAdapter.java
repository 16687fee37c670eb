/*
 * Lists babies in a RecyclerView and passes edit and delete taps to an OnBabyActionListener.
 * replaceBabies swaps the whole content and redraws. Each bind fills name, birthday and gender,
 * falling back to string resources when values are empty. It also shows the edit area and attaches
 * click handlers that capture the bound model, checking the listener only at click time.
 */
package earn.more.guide.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.model.BabyModel;

import java.util.ArrayList;
import java.util.List;

public class BabyAdapter extends RecyclerView.Adapter {

    private FragmentActivity activity;

    private List<BabyModel> babies;

    private OnBabyActionListener listener;

    public BabyAdapter(FragmentActivity activity) {
        this.activity = activity;
        this.babies = new ArrayList<>();
    }

    /**
     * Clears before adding, so the list holds exactly the given babies. The argument must not be
     * null, because addAll on null throws.
     */
    public void replaceBabies(List<BabyModel> babies) {
        this.babies.clear();
        this.babies.addAll(babies);
        notifyDataSetChanged();
    }

    public void setOnBabyActionListener(OnBabyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return babies.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_baby_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BabyModel babyModel = babies.get(position);
        if (babyModel != null) {
            ViewHolder vh = (ViewHolder) holder;
            // TextUtils.isEmpty treats both null and "" as empty, so either shows the fallback
            // text.
            if (!TextUtils.isEmpty(babyModel.getBabyName())) {
                vh.tvBabyName.setText(babyModel.getBabyName());
            } else {
                vh.tvBabyName.setText(R.string.txt_baby_name_null);
            }
            if (!TextUtils.isEmpty(babyModel.getFormattedBabyBirthday())) {
                vh.tvBabyBirthday.setText(babyModel.getFormattedBabyBirthday());
            } else {
                vh.tvBabyBirthday.setText(R.string.txt_baby_name_null);
            }
            // Only 1 maps to male; any other value, including 0 or an unset gender, shows female.
            if (babyModel.getBabyGender() == 1) {
                vh.tvBabyGender.setText(R.string.txt_gender_male);
            } else {
                vh.tvBabyGender.setText(R.string.txt_gender_female);
            }
            // Set on every bind so the edit area is visible whatever state a recycled row was in.
            vh.layoutEdit.setVisibility(View.VISIBLE);
            vh.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listener is read when the tap happens, so one set after binding still
                    // receives it.
                    if (null != listener) {
                        listener.onEdit(babyModel);
                    }
                }
            });
            vh.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onDelete(babyModel);
                    }
                }
            });
        }
    }

    /**
     * Static nested class: holders hold no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_baby_name)
        TextView tvBabyName;
        @BindView(R.id.tv_baby_birthday)
        TextView tvBabyBirthday;
        @BindView(R.id.tv_baby_gender)
        TextView tvBabyGender;
        @BindView(R.id.layout_edit)
        LinearLayout layoutEdit;
        @BindView(R.id.tv_edit)
        TextView btnEdit;
        @BindView(R.id.tv_delete)
        TextView btnDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the edit and delete actions of a baby item.
     */
    public interface OnBabyActionListener {

        void onEdit(BabyModel babyModel);

        void onDelete(BabyModel babyModel);

    }
}
