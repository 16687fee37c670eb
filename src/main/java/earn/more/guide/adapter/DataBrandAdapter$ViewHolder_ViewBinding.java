/*
 * Binds the date and sales-volume text views of a brand-history row holder by id, and clears both
 * on unbind. Unbind works once, because a second call finds the target already null and throws.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class DataBrandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DataBrandAdapter.ViewHolder target;

  @UiThread
  public DataBrandAdapter$ViewHolder_ViewBinding(DataBrandAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if either id is absent from source or the view found is not a TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataBrandAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvSalesVolume = null;
  }
}
