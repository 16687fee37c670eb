/*
 * Finds the pager and bottom bar in the activity's view tree by id and assigns them to its fields;
 * unbind clears them again. findRequiredViewAsType throws if a view is missing or has the wrong
 * type.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;
import earn.more.guide.widget.LockableViewPager;
import earn.more.guide.widget.NavigationBottomManager;

public class ManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ManagerActivity target;

  @UiThread
  public ManagerActivity_ViewBinding(ManagerActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerActivity_ViewBinding(ManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fragmentViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'fragmentViewPager'", LockableViewPager.class);
    target.navigationBottom = Utils.findRequiredViewAsType(source, R.id.navigation_bottom, "field 'navigationBottom'", NavigationBottomManager.class);
  }

  @Override
  public void unbind() {
    ManagerActivity target = this.target;
    // Unbinding twice throws. The target is detached before its fields are nulled, and the base
    // bindings are released last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.fragmentViewPager = null;
    target.navigationBottom = null;

    super.unbind();
  }
}
