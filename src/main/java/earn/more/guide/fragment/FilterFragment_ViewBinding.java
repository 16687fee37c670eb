/*
 * Binds the filter panel's container and two RecyclerViews into the fragment and routes taps on
 * the confirm button to onConfirm; unbind undoes both and throws if called a second time.
 */
package earn.more.guide.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class FilterFragment_ViewBinding implements Unbinder {
  private FilterFragment target;

  private View viewConfirm;

  @UiThread
  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    this.target = target;

    View view;
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.recyclerViewSort = Utils.findRequiredViewAsType(source, R.id.recycler_view_sort, "field 'recyclerViewSort'", RecyclerView.class);
    target.recyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag_history, "field 'recyclerViewTag'", RecyclerView.class);
    // The confirm button has no field on the fragment, so its view is kept only here, for removing
    // the listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_confirm_button, "method 'onConfirm'");
    viewConfirm = view;
    // The debouncing listener ignores a rapid second tap, so one confirm press sends a single
    // result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.recyclerViewSort = null;
    target.recyclerViewTag = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
