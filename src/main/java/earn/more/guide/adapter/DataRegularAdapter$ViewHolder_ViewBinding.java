/*
 * Binds the date, sales-volume and user-count text views of a regular-data row holder by id, and
 * nulls them on unbind. Unbind can run only once before the cleared target makes it throw.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class DataRegularAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DataRegularAdapter.ViewHolder target;

  @UiThread
  public DataRegularAdapter$ViewHolder_ViewBinding(DataRegularAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the row view or is not a TextView, so the
    // layout needs all three ids.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tvUserCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataRegularAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvSalesVolume = null;
    target.tvUserCount = null;
  }
}
