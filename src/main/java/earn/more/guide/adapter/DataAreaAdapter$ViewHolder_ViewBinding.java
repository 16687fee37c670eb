/*
 * Binds the four text views of a brand-area row holder to views found by id in the row view, and
 * clears them again on unbind. The constructor must run before the holder's fields are read.
 * Unbind works only once, because the first call drops the target and a second call then throws.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class DataAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DataAreaAdapter.ViewHolder target;

  @UiThread
  public DataAreaAdapter$ViewHolder_ViewBinding(DataAreaAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view found is not a TextView, so
    // the row layout must contain all four ids.
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvMonthlySales = Utils.findRequiredViewAsType(source, R.id.tv_monthly_sales, "field 'tvMonthlySales'", TextView.class);
    target.tvLastMonthSales = Utils.findRequiredViewAsType(source, R.id.tv_last_month_sales, "field 'tvLastMonthSales'", TextView.class);
    target.tvMonthlyRate = Utils.findRequiredViewAsType(source, R.id.tv_monthly_rate, "field 'tvMonthlyRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataAreaAdapter.ViewHolder target = this.target;
    // Nulling the stored target before the fields is what makes a repeated unbind fail here
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrandName = null;
    target.tvMonthlySales = null;
    target.tvLastMonthSales = null;
    target.tvMonthlyRate = null;
  }
}
