/*
 * Fills a RecentVisitViewHolder's date and visit-content labels from its row view, and clears them
 * on unbind. Each id must be present and must be a TextView; otherwise the lookup fails and the
 * error names the field.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class ReturnVisitDetailActivity$RecentVisitViewHolder_ViewBinding implements Unbinder {
  private ReturnVisitDetailActivity.RecentVisitViewHolder target;

  @UiThread
  public ReturnVisitDetailActivity$RecentVisitViewHolder_ViewBinding(
      ReturnVisitDetailActivity.RecentVisitViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_return_visit_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnVisitDetailActivity.RecentVisitViewHolder target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvContent = null;
  }
}
