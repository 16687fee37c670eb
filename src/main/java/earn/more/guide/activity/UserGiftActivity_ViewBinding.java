/*
 * Connects UserGiftActivity's tab layout, view pager and category click to the inflated views. The
 * constructor assigns the required views and a debounced click handler. unbind clears them once
 * and then defers to the base binding.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class UserGiftActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserGiftActivity target;

  /**
   * Kept only so unbind can remove the listener from the category view.
   */
  private View categoryView;

  @UiThread
  public UserGiftActivity_ViewBinding(UserGiftActivity target) {
    // With no view given, lookups search the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGiftActivity_ViewBinding(final UserGiftActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_category, "method 'setCategory'");
    categoryView = view;
    // Debounced clicks on the category view call setCategory.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCategory();
      }
    });
  }

  @Override
  public void unbind() {
    UserGiftActivity target = this.target;
    // Throws if unbind has already run, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    categoryView.setOnClickListener(null);
    categoryView = null;

    super.unbind();
  }
}
