/*
 * Binds the village name view of a list row into VillageAdapter.ViewHolder by resource id when
 * ButterKnife.bind runs, and clears it on unbind; a missing view throws, and so does a second
 * unbind.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class VillageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VillageAdapter.ViewHolder target;

  @UiThread
  public VillageAdapter$ViewHolder_ViewBinding(VillageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvVillage = Utils.findRequiredViewAsType(source, R.id.tv_village, "field 'tvVillage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVillage = null;
  }
}
