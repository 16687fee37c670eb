/*
 * Binds StoreInfoActivity's form fields to its layout and wires two click handlers: the region
 * label calls selectLocation, and the submit view calls submit. Each required view is looked up by
 * id and cast to its field's type. The submit view has no field on the activity, so its only
 * reference is kept here for unbind. unbind clears the fields, detaches both listeners and throws
 * if it is run twice.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class StoreInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreInfoActivity target;

  private View locationView;
  private View submitView;

  @UiThread
  public StoreInfoActivity_ViewBinding(StoreInfoActivity target) {
    // Searches for views starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInfoActivity_ViewBinding(final StoreInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvStoreNumber = Utils.findRequiredViewAsType(source, R.id.tv_store_number, "field 'tvStoreNumber'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'etStoreName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'selectLocation'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    locationView = view;
    // Debouncing suppresses rapid repeat taps, so the region picker opens only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocation();
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // Only the method is named here because the submit view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit_edit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    StoreInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the check above.
    this.target = null;

    target.tvStoreNumber = null;
    target.etContact = null;
    target.etStoreName = null;
    target.tvLocation = null;
    target.etAddress = null;

    // Detaching both listeners drops the views' references to the activity.
    locationView.setOnClickListener(null);
    locationView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
