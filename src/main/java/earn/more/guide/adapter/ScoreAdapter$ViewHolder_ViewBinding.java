/*
 * Wires the four views of a score-detail row into a ScoreAdapter.ViewHolder and later clears them.
 * The constructor looks up each view by id in the row's root view and assigns it to the matching
 * holder field, throwing if a required view is absent. unbind nulls those same fields.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class ScoreAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ScoreAdapter.ViewHolder target;

    @UiThread
    public ScoreAdapter$ViewHolder_ViewBinding(ScoreAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.layout_score, "field 'scoreLayout'", LinearLayout.class);
        target.tvScoreValue = Utils.findRequiredViewAsType(source, R.id.tv_score_value, "field 'tvScoreValue'", TextView.class);
        target.tvScoreRemark = Utils.findRequiredViewAsType(source, R.id.tv_score_remark, "field 'tvScoreRemark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a second unbind finds it null
        // and throws. Each binding can be unbound only once.
        this.target = null;

        target.tvDate = null;
        target.scoreLayout = null;
        target.tvScoreValue = null;
        target.tvScoreRemark = null;
    }
}
