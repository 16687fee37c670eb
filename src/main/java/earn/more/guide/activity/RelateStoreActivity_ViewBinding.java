/*
 * Binds RelateStoreActivity's recycler view after the base binding and nulls it again in unbind.
 * unbind may be called only once.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class RelateStoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RelateStoreActivity target;

  @UiThread
  public RelateStoreActivity_ViewBinding(RelateStoreActivity target) {
    // The decor view is the root, so the lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelateStoreActivity_ViewBinding(RelateStoreActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RelateStoreActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The base fields are released after this class's field.
    super.unbind();
  }
}
