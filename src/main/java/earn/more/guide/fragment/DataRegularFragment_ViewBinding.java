/*
 * Assigns recycler_view to the fragment's recyclerView field and clears it again on unbind. The
 * lookup throws if that id is missing or the view is not a RecyclerView. A second unbind throws
 * IllegalStateException.
 */
package earn.more.guide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class DataRegularFragment_ViewBinding implements Unbinder {
  private DataRegularFragment target;

  @UiThread
  public DataRegularFragment_ViewBinding(DataRegularFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataRegularFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
