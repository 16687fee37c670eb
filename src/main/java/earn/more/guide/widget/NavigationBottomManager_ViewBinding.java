/*
 * Fills a NavigationBottomManager's radioGroup and imageView fields from the views with ids
 * main_radiogroup and iv_target under a source view, which defaults to the target itself. A view
 * that is absent or of the wrong type makes the lookup throw. unbind nulls both fields and drops
 * the target.
 */
package earn.more.guide.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class NavigationBottomManager_ViewBinding implements Unbinder {
  private NavigationBottomManager target;

  @UiThread
  public NavigationBottomManager_ViewBinding(NavigationBottomManager target) {
    this(target, target);
  }

  @UiThread
  public NavigationBottomManager_ViewBinding(NavigationBottomManager target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.main_radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_target, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationBottomManager target = this.target;
    // The dropped target serves as the already-unbound flag, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.imageView = null;
  }
}
