/*
 * Connects a DataStoreFragment to its inflated layout: the constructor looks up each bound view by
 * id, casts it and stores it in the fragment's fields, and routes taps on the three sort buttons
 * to the fragment's sort methods. unbind reverses this and may be called only once.
 */
package earn.more.guide.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import earn.more.guide.R;

public class DataStoreFragment_ViewBinding implements Unbinder {
  private DataStoreFragment target;

  /**
   * Kept here, apart from the fragment's fields, so unbind can still remove the click listeners
   * after it has nulled those fields.
   */
  private View viewSortBySales;

  private View viewSortByMonthlyUser;

  private View viewSortByTotalSales;

  /**
   * Each lookup fails with an error naming the quoted field or method if the id is missing or has
   * another type. Each sort button is looked up once and used both as a field and as a click
   * source.
   */
  @UiThread
  public DataStoreFragment_ViewBinding(final DataStoreFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_sort_by_sales, "field 'rbSortBySales' and method 'sortBySales'");
    target.rbSortBySales = Utils.castView(view, R.id.rb_sort_by_sales, "field 'rbSortBySales'", RadioButton.class);
    viewSortBySales = view;
    // DebouncingOnClickListener briefly ignores further clicks after one is handled, so a double
    // tap does not flip the sort direction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sortBySales();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sort_by_monthly_user, "field 'rbSortByMonthlyUser' and method 'sortByMonthlyUser'");
    target.rbSortByMonthlyUser = Utils.castView(view, R.id.rb_sort_by_monthly_user, "field 'rbSortByMonthlyUser'", RadioButton.class);
    viewSortByMonthlyUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sortByMonthlyUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sort_by_total_sales, "field 'rbSortByTotalSales' and method 'sortByTotalSales'");
    target.rbSortByTotalSales = Utils.castView(view, R.id.rb_sort_by_total_sales, "field 'rbSortByTotalSales'", RadioButton.class);
    viewSortByTotalSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sortByTotalSales();
      }
    });
  }

  /**
   * Throws if already unbound; otherwise nulls every view field on the fragment and detaches the
   * click listeners so the views no longer reach the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    DataStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.radioGroup = null;
    target.rbSortBySales = null;
    target.rbSortByMonthlyUser = null;
    target.rbSortByTotalSales = null;

    viewSortBySales.setOnClickListener(null);
    viewSortBySales = null;
    viewSortByMonthlyUser.setOnClickListener(null);
    viewSortByMonthlyUser = null;
    viewSortByTotalSales.setOnClickListener(null);
    viewSortByTotalSales = null;
  }
}
