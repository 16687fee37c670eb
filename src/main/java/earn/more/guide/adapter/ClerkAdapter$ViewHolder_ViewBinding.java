/*
 * Wires the clerk name TextView of a row into ClerkAdapter.ViewHolder, found by the tv_clerk_name
 * id. unbind sets it back to null and throws IllegalStateException on a second call.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class ClerkAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already released.
   */
  private ClerkAdapter.ViewHolder target;

  @UiThread
  public ClerkAdapter$ViewHolder_ViewBinding(ClerkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvClerkName = Utils.findRequiredViewAsType(source, R.id.tv_clerk_name, "field 'tvClerkName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClerkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClerkName = null;
  }
}
