/*
 * Binds the date, description and amount TextViews of a RedPacketAdapter.ViewHolder from its item
 * layout, and nulls them on unbind. The constructor fails at once if any required id is absent or
 * has the wrong view type. unbind clears the target first, so calling it twice throws
 * IllegalStateException.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class RedPacketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedPacketAdapter.ViewHolder target;

  @UiThread
  public RedPacketAdapter$ViewHolder_ViewBinding(RedPacketAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvRedPacketInfo = Utils.findRequiredViewAsType(source, R.id.tv_red_pocket_info, "field 'tvRedPacketInfo'", TextView.class);
    target.tvRedPacketValue = Utils.findRequiredViewAsType(source, R.id.tv_red_pocket_value, "field 'tvRedPacketValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target is exactly what the check above detects on a repeated call.
    this.target = null;

    target.tvDate = null;
    target.tvRedPacketInfo = null;
    target.tvRedPacketValue = null;
  }
}
