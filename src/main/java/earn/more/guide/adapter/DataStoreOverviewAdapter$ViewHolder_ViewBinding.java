/*
 * Links the five TextView fields of DataStoreOverviewAdapter.ViewHolder to views in an overview
 * item layout, and unbind releases them again.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class DataStoreOverviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. A second unbind finds null and throws
   * IllegalStateException.
   */
  private DataStoreOverviewAdapter.ViewHolder target;

  /**
   * Every id must be present as a TextView in source; otherwise Utils.findRequiredViewAsType
   * throws an IllegalStateException naming the field.
   */
  @UiThread
  public DataStoreOverviewAdapter$ViewHolder_ViewBinding(
      DataStoreOverviewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvTotalGold = Utils.findRequiredViewAsType(source, R.id.tv_total_gold, "field 'tvTotalGold'", TextView.class);
    target.tvMonthlyGold = Utils.findRequiredViewAsType(source, R.id.tv_monthly_gold, "field 'tvMonthlyGold'", TextView.class);
    target.tvLastMonthGold = Utils.findRequiredViewAsType(source, R.id.tv_last_month_gold, "field 'tvLastMonthGold'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataStoreOverviewAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrandName = null;
    target.tvTotalGold = null;
    target.tvMonthlyGold = null;
    target.tvLastMonthGold = null;
    target.tvRate = null;
  }
}
