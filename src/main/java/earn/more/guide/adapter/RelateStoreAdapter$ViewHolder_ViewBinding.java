/*
 * Binds the store-name TextView and the CheckBox of a RelateStoreAdapter.ViewHolder by id, and
 * clears both on unbind. A lookup fails immediately if its view is missing or has another type.
 * unbind throws IllegalStateException when it is called after the bindings are already cleared.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class RelateStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RelateStoreAdapter.ViewHolder target;

  @UiThread
  public RelateStoreAdapter$ViewHolder_ViewBinding(RelateStoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    // The view with id cb_store must be a CheckBox or a subclass of it, or the typed lookup fails.
    target.cbStore = Utils.findRequiredViewAsType(source, R.id.cb_store, "field 'cbStore'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelateStoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.cbStore = null;
  }
}
