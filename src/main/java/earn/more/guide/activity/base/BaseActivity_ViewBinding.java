/*
 * Finds the base frame's drawer, toolbar, title and right-side views in a source view, stores them
 * in BaseActivity's fields, and attaches debounced click listeners that call the two toolbar click
 * hooks. The one-argument constructor uses the window's decor view as the source. unbind clears
 * the fields and listeners once; a subclass binding calls it last, after its own cleanup.
 */
package earn.more.guide.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, so it also marks whether unbinding has
   * already happened.
   */
  private BaseActivity target;

  /**
   * The right-side views are kept so unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View viewTvRight;

  private View viewIvRight;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent from the source, naming the quoted field
    // or method in its message.
    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.layoutRightDrawer = Utils.findRequiredViewAsType(source, R.id.layout_right_drawer, "field 'layoutRightDrawer'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onToolbarRightButtonClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // The debouncing listener drops rapid repeat clicks before calling the hook.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarRightButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onToolbarRightImageClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarRightImageClick();
      }
    });
  }

  /**
   * CallSuper requires overriding unbind methods to call this one, as WebViewActivity_ViewBinding
   * does at its end.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.layoutRightDrawer = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
