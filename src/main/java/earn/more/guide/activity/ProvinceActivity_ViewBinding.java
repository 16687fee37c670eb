/*
 * Connects ProvinceActivity's list and loading views by id and clears them on unbind. A missing or
 * mismatched view fails at bind time, and the message names the field. A second unbind throws
 * IllegalStateException because the first one nulls the target.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class ProvinceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProvinceActivity target;

  @UiThread
  public ProvinceActivity_ViewBinding(ProvinceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvinceActivity_ViewBinding(ProvinceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lvProvince = Utils.findRequiredViewAsType(source, R.id.listview_province, "field 'lvProvince'", ListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProvinceActivity target = this.target;
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvProvince = null;
    target.loadingLayout = null;

    super.unbind();
  }
}
