/*
 * Finds the LinearLayout that the banner list row fills with images, stores it in the holder, and
 * nulls it again on unbind. A second unbind throws because the stored holder is already null.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class MallAdapter$ModuleType13ViewHolder_ViewBinding implements Unbinder {
  private MallAdapter.ModuleType13ViewHolder target;

  @UiThread
  public MallAdapter$ModuleType13ViewHolder_ViewBinding(MallAdapter.ModuleType13ViewHolder target, View source) {
    this.target = target;

    // A missing or mistyped view under this id throws here.
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAdapter.ModuleType13ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLayout = null;
  }
}
