/*
 * Fills a RecentBuyViewHolder's date label and gift container from its row view, and clears them
 * again on unbind. The constructor looks up each id in source. If a view is missing or has another
 * type, the lookup fails and the error names the quoted field.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class ReturnVisitDetailActivity$RecentBuyViewHolder_ViewBinding implements Unbinder {
  private ReturnVisitDetailActivity.RecentBuyViewHolder target;

  @UiThread
  public ReturnVisitDetailActivity$RecentBuyViewHolder_ViewBinding(
      ReturnVisitDetailActivity.RecentBuyViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.layoutGift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layoutGift'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnVisitDetailActivity.RecentBuyViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.layoutGift = null;
  }
}
