/*
 * Fills the three text views of one return-visit list row into a ReturnVisitActivity.ViewHolder
 * and clears them in unbind. It implements Unbinder directly and has no base binding to chain to.
 * Required lookups throw if the row layout lacks an id.
 */
package earn.more.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class ReturnVisitActivity$ViewHolder_ViewBinding implements Unbinder {
  private ReturnVisitActivity.ViewHolder target;

  @UiThread
  public ReturnVisitActivity$ViewHolder_ViewBinding(ReturnVisitActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold_available, "field 'tvGold'", TextView.class);
    target.tvRecentBought = Utils.findRequiredViewAsType(source, R.id.tv_recent_bought, "field 'tvRecentBought'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnVisitActivity.ViewHolder target = this.target;
    // Bindings clear once; calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvGold = null;
    target.tvRecentBought = null;
  }
}
