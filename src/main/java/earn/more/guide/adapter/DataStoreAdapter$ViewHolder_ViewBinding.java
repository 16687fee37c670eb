/*
 * Connects each view field of DataStoreAdapter.ViewHolder to its view in an inflated store item
 * layout, and lets those links be dropped again. The constructor fills all fourteen fields from
 * the source view. unbind sets the same fields back to null, and it may run only once per binding.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class DataStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields are filled. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private DataStoreAdapter.ViewHolder target;

  /**
   * Each lookup searches source by id and casts the result to the given widget class.
   * Utils.findRequiredViewAsType throws an IllegalStateException naming the field when a view is
   * absent or of another type, so the layout must contain every id below.
   */
  @UiThread
  public DataStoreAdapter$ViewHolder_ViewBinding(DataStoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
    target.tvStoreIndex = Utils.findRequiredViewAsType(source, R.id.tv_store_index, "field 'tvStoreIndex'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvRemarkStore = Utils.findRequiredViewAsType(source, R.id.tv_remark_store, "field 'tvRemarkStore'", TextView.class);
    // Field and id names differ here and for the monthly and rate fields below. For example,
    // tvTotalSalesVolume is read from tv_total_gold, the same id DataStoreOverviewAdapter uses for
    // tvTotalGold.
    target.tvTotalSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_total_gold, "field 'tvTotalSalesVolume'", TextView.class);
    target.tvTotalUserCount = Utils.findRequiredViewAsType(source, R.id.tv_total_user_count, "field 'tvTotalUserCount'", TextView.class);
    target.tvThisMonthSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_monthly_gold, "field 'tvThisMonthSalesVolume'", TextView.class);
    target.tvSalesRate = Utils.findRequiredViewAsType(source, R.id.tv_gold_rate, "field 'tvSalesRate'", TextView.class);
    target.tvThisMonthUserCount = Utils.findRequiredViewAsType(source, R.id.tv_monthly_user_count, "field 'tvThisMonthUserCount'", TextView.class);
    target.tvUserRate = Utils.findRequiredViewAsType(source, R.id.tv_user_rate, "field 'tvUserRate'", TextView.class);
    target.tvMonthlyAreaRank = Utils.findRequiredViewAsType(source, R.id.tv_monthly_area_rank, "field 'tvMonthlyAreaRank'", TextView.class);
    target.tvMonthlyUpDown = Utils.findRequiredViewAsType(source, R.id.tv_monthly_up_down, "field 'tvMonthlyUpDown'", TextView.class);
    target.tvSalesTrend = Utils.findRequiredViewAsType(source, R.id.tv_sales_trend, "field 'tvSalesTrend'", TextView.class);
    target.tvSellerDetail = Utils.findRequiredViewAsType(source, R.id.tv_seller_detail, "field 'tvSellerDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before nulling the fields, so a second call finds null and throws
    // instead of doing nothing.
    DataStoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is released here, so the holder no longer keeps its
    // views.
    target.dataLayout = null;
    target.tvStoreIndex = null;
    target.tvStoreName = null;
    target.tvRemarkStore = null;
    target.tvTotalSalesVolume = null;
    target.tvTotalUserCount = null;
    target.tvThisMonthSalesVolume = null;
    target.tvSalesRate = null;
    target.tvThisMonthUserCount = null;
    target.tvUserRate = null;
    target.tvMonthlyAreaRank = null;
    target.tvMonthlyUpDown = null;
    target.tvSalesTrend = null;
    target.tvSellerDetail = null;
  }
}
