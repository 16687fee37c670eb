/*
 * Shows a list of score entries in a RecyclerView, one row per ScoreModel. Callers fill the
 * adapter with addScores, which appends, and empty it with clearScores; both redraw the whole
 * list. Each row shows the date, the remark and the absolute score value. The sign of the value
 * picks the look: zero or more gets a blue background and an add icon, and below zero gets an
 * orange background and a minus icon.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.model.ScoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 积分明细adapter
 */
public class ScoreAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<ScoreModel> scoreList;

    public ScoreAdapter(Activity activity) {
        this.activity = activity;
        scoreList = new ArrayList<ScoreModel>();
    }

    /**
     * Appends after the entries already held, so clearScores must come first to show a fresh set.
     */
    public void addScores(List<ScoreModel> list) {
        scoreList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearScores() {
        scoreList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_score_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScoreModel scoreModel = scoreList.get(position);
        // A null entry skips binding, so the row keeps whatever content it was last bound to.
        if (scoreModel != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvDate.setText(scoreModel.getTime());
            int backgroundResId;
            int textResId;
            Drawable leftDrawable;
            int scoreValue = scoreModel.getScoreValue();
            // Zero counts as a gain: a value of 0 takes the blue, added branch.
            if (scoreValue >= 0) {
                backgroundResId = R.drawable.drawable_oval_bg_blue;
                textResId = R.string.txt_score_added;
                leftDrawable = activity.getResources().getDrawable(R.mipmap.icon_score_add);
            } else {
                backgroundResId = R.drawable.drawable_oval_bg_orange;
                textResId = R.string.txt_score_minus;
                leftDrawable = activity.getResources().getDrawable(R.mipmap.icon_score_minus);
            }
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum width and height here.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            viewHolder.scoreLayout.setBackgroundResource(backgroundResId);
            // Only the magnitude is formatted, and the sign comes from the chosen string and icon.
            // For example, -15 takes the orange branch and is shown as 15 with the minus string.
            viewHolder.tvScoreValue.setText(activity.getString(textResId, Math.abs(scoreModel.getScoreValue())));
            viewHolder.tvScoreValue.setCompoundDrawables(leftDrawable, null, null, null);
            viewHolder.tvScoreRemark.setText(scoreModel.getScoreRemark());
        }
    }

    @Override
    public int getItemCount() {
        return scoreList.size();
    }

    /**
     * Row views are filled from the annotated ids when ButterKnife.bind runs in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.layout_score)
        LinearLayout scoreLayout;
        @BindView(R.id.tv_score_value)
        TextView tvScoreValue;
        @BindView(R.id.tv_score_remark)
        TextView tvScoreRemark;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
