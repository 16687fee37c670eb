/*
 * The constructor finds views under the given root and stores them on the activity, and unbind
 * sets them back to null. A second call to unbind throws.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

/**
 * Binds lvArea and loadingLayout; there are no click handlers.
 */
public class AreaActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; null here means the bindings are already gone.
   */
  private AreaActivity target;

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different type.
    target.lvArea = Utils.findRequiredViewAsType(source, R.id.listview_area, "field 'lvArea'", ListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvArea = null;
    target.loadingLayout = null;

    super.unbind();
  }
}
