/*
 * Binds one selected-tag item of the ServeUserActivity list: the constructor finds the name label
 * and the close icon in the item view and stores them on the given holder. unbind later clears
 * both fields and the stored target.
 */
package earn.more.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class ServeUserActivity$ViewHolder_ViewBinding implements Unbinder {
  private ServeUserActivity.ViewHolder target;

  @UiThread
  public ServeUserActivity$ViewHolder_ViewBinding(ServeUserActivity.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the item layout or the view has
    // another class, so a mismatched layout fails here, at bind time, rather than later in
    // onBindViewHolder.
    target.tvFilterName = Utils.findRequiredViewAsType(source, R.id.tv_filter_name, "field 'tvFilterName'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServeUserActivity.ViewHolder target = this.target;
    // Target is nulled on the first call, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilterName = null;
    target.ivClose = null;
  }
}
