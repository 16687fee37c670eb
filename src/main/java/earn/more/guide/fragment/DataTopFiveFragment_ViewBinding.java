/*
 * Binds the fragment's single RecyclerView field to the recycler_view view of the inflated layout,
 * failing if that view is absent or of another type, and clears the field again in unbind, which
 * throws if it is called a second time.
 */
package earn.more.guide.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class DataTopFiveFragment_ViewBinding implements Unbinder {
  private DataTopFiveFragment target;

  @UiThread
  public DataTopFiveFragment_ViewBinding(DataTopFiveFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataTopFiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
