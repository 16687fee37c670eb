/*
 * Wires EditAddressActivity's annotated view fields and its two click handlers to views under a
 * root view, and undoes that wiring on unbind. The one-argument constructor uses the activity
 * window's decor view as the root. Each required lookup fails at construction when the id is
 * missing or has the wrong type, and the quoted description names the field or method involved.
 * tv_location serves both as the tvLocation field and as the setLocation trigger. unbind clears
 * every field and listener and may run only once per binding.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class EditAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; it is set to null there to mark the binding as
   * released.
   */
  private EditAddressActivity target;

  /**
   * Kept only so unbind can detach the click listener from the location row.
   */
  private View locationView;

  /**
   * Kept only so unbind can detach the submit listener.
   */
  private View submitEditView;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etEditReceiver = Utils.findRequiredViewAsType(source, R.id.et_store_receiver, "field 'etEditReceiver'", EditText.class);
    target.etEditMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etEditMobile'", EditText.class);
    // One lookup feeds both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'setLocation'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLocation();
      }
    });
    target.etEditAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etEditAddress'", EditText.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_edit, "method 'saveAddress'");
    submitEditView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a double
    // tap does not run saveAddress twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveAddress();
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind throws, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEditReceiver = null;
    target.etEditMobile = null;
    target.tvLocation = null;
    target.etEditAddress = null;
    target.cbDefault = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    locationView.setOnClickListener(null);
    locationView = null;
    submitEditView.setOnClickListener(null);
    submitEditView = null;

    // Base bindings are released after this class's own.
    super.unbind();
  }
}
