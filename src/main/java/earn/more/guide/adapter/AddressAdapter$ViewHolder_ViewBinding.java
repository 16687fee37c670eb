/*
 * Wires the views of one address row into an AddressAdapter.ViewHolder, and later releases them.
 * The constructor looks up each view by its id in the row and assigns it, type-checked, to the
 * matching holder field. unbind nulls those same fields and can succeed only once per binding.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which lets a second unbind call be detected.
   */
  private AddressAdapter.ViewHolder target;

  @UiThread
  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another class, fails here at
    // construction rather than later when the field is used.
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvReceiver'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    target.btnSetDefault = Utils.findRequiredViewAsType(source, R.id.button_default_address, "field 'btnSetDefault'", LinearLayout.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.tv_modify_address, "field 'btnEdit'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete_address, "field 'btnDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceiver = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.cbDefault = null;
    target.btnSetDefault = null;
    target.btnEdit = null;
    target.btnDelete = null;
  }
}
