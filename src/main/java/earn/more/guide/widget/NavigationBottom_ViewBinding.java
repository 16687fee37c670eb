/*
 * Fills a NavigationBottom's radioGroup and ivTarget fields from the views with ids
 * main_radiogroup and iv_target under a source view, which defaults to the target. A view that is
 * absent or of the wrong type makes the lookup throw.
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

public class NavigationBottom_ViewBinding implements Unbinder {
  private NavigationBottom target;

  @UiThread
  public NavigationBottom_ViewBinding(NavigationBottom target) {
    this(target, target);
  }

  @UiThread
  public NavigationBottom_ViewBinding(NavigationBottom target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.main_radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.ivTarget = Utils.findRequiredViewAsType(source, R.id.iv_target, "field 'ivTarget'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationBottom target = this.target;
    // A null target marks the bindings as already cleared, so a second call throws; otherwise the
    // target is dropped and both fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.ivTarget = null;
  }
}
