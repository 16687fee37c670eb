/*
 * Connects DataAreaFragment to its layout. Each annotated field is looked up by id and assigned,
 * and debouncing click listeners call showQuota and enterBrandChart. unbind reverses this. Each
 * required lookup throws if the layout has no view with that id or the view has the wrong type.
 */
package earn.more.guide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import earn.more.guide.R;

public class DataAreaFragment_ViewBinding implements Unbinder {
  private DataAreaFragment target;

  /**
   * Holds the iv_question view so unbind can remove its click listener.
   */
  private View view2131230922;

  /**
   * Holds the card_view view, kept for the same reason.
   */
  private View view2131230790;

  @UiThread
  public DataAreaFragment_ViewBinding(final DataAreaFragment target, View source) {
    this.target = target;

    View view;
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvAreaTotalGold = Utils.findRequiredViewAsType(source, R.id.tv_area_total_gold, "field 'tvAreaTotalGold'", TextView.class);
    target.tvMonthlySales = Utils.findRequiredViewAsType(source, R.id.tv_monthly_sales, "field 'tvMonthlySales'", TextView.class);
    target.tvLastMonthSales = Utils.findRequiredViewAsType(source, R.id.tv_last_month_sales, "field 'tvLastMonthSales'", TextView.class);
    target.tvMonthlyRate = Utils.findRequiredViewAsType(source, R.id.tv_monthly_rate, "field 'tvMonthlyRate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'showQuota'");
    view2131230922 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap starts QuotaActivity only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showQuota();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view, "method 'enterBrandChart'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterBrandChart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataAreaFragment target = this.target;
    // Calling unbind twice throws here. The first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.tvAreaTotalGold = null;
    target.tvMonthlySales = null;
    target.tvLastMonthSales = null;
    target.tvMonthlyRate = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // stop referencing it.
    view2131230922.setOnClickListener(null);
    view2131230922 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
