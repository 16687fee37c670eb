/*
 * Wires the views of one baby row into a BabyAdapter.ViewHolder: three text fields, the edit
 * container and its edit and delete buttons. Each view is found by id, type-checked and assigned
 * in the constructor. unbind nulls all six fields and refuses to run twice.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class BabyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private BabyAdapter.ViewHolder target;

  @UiThread
  public BabyAdapter$ViewHolder_ViewBinding(BabyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of another type throws here, naming the field in
    // the message.
    target.tvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tvBabyName'", TextView.class);
    target.tvBabyBirthday = Utils.findRequiredViewAsType(source, R.id.tv_baby_birthday, "field 'tvBabyBirthday'", TextView.class);
    target.tvBabyGender = Utils.findRequiredViewAsType(source, R.id.tv_baby_gender, "field 'tvBabyGender'", TextView.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'btnEdit'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'btnDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyAdapter.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBabyName = null;
    target.tvBabyBirthday = null;
    target.tvBabyGender = null;
    target.layoutEdit = null;
    target.btnEdit = null;
    target.btnDelete = null;
  }
}
