/*
 * Assigns VillageActivity's list view and loading layout from the inflated views, and clears them
 * in unbind. No click handlers are bound here, because the activity registers its item listener
 * itself.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class VillageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VillageActivity target;

  @UiThread
  public VillageActivity_ViewBinding(VillageActivity target) {
    // With no view given, lookups search the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageActivity_ViewBinding(VillageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lvVillage = Utils.findRequiredViewAsType(source, R.id.listview_village, "field 'lvVillage'", ListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VillageActivity target = this.target;
    // A second unbind throws because target was cleared on the first call. The base binding is
    // then released after this class's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvVillage = null;
    target.loadingLayout = null;

    super.unbind();
  }
}
