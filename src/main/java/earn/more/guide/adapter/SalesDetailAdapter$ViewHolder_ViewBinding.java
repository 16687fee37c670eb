/*
 * Binds the month, product-name and sales-volume TextViews of a SalesDetailAdapter.ViewHolder, and
 * nulls them on unbind. Each lookup throws if its id is absent or is not a TextView. unbind
 * empties target before touching the fields, so a repeated call throws IllegalStateException.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class SalesDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SalesDetailAdapter.ViewHolder target;

  @UiThread
  public SalesDetailAdapter$ViewHolder_ViewBinding(SalesDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    // The lookup is limited to the given source view, so this id resolves within this row only.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.tvProductName = null;
    target.tvSalesVolume = null;
  }
}
