/*
 * Links DataTopFiveAdapter.ViewHolder's three TextViews to a top-five item layout and releases
 * them on unbind.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class DataTopFiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DataTopFiveAdapter.ViewHolder target;

  /**
   * A missing or non-TextView id makes Utils.findRequiredViewAsType throw. tvRate is read from
   * tv_month_on_month.
   */
  @UiThread
  public DataTopFiveAdapter$ViewHolder_ViewBinding(DataTopFiveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_month_on_month, "field 'tvRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataTopFiveAdapter.ViewHolder target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvData = null;
    target.tvRate = null;
  }
}
