/*
 * Binds the inner grid's RecyclerView and the available-gold text of the gift grid row into its
 * holder, and clears both on unbind.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class MallAdapter$ModuleType3ViewHolder_ViewBinding implements Unbinder {
  private MallAdapter.ModuleType3ViewHolder target;

  @UiThread
  public MallAdapter$ModuleType3ViewHolder_ViewBinding(MallAdapter.ModuleType3ViewHolder target, View source) {
    this.target = target;

    // Either lookup throws when its id is absent from source, so the row layout must contain both
    // views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvGoldAvailable = Utils.findRequiredViewAsType(source, R.id.tv_gold_available, "field 'tvGoldAvailable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAdapter.ModuleType3ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first turns a repeated unbind into the exception above.
    this.target = null;

    target.recyclerView = null;
    target.tvGoldAvailable = null;
  }
}
