/*
 * Connects AddressActivity to its layout. It looks up the recycler view and the add-address button
 * under a root view and sends debounced button clicks to addAddress. unbind undoes this and may
 * run only once.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class AddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private AddressActivity target;

  private View addAddressView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'addAddress'");
    // Kept so that unbind can remove the click listener.
    addAddressView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap does not open the editor
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addAddress();
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the reference it holds to the activity.
    addAddressView.setOnClickListener(null);
    addAddressView = null;

    super.unbind();
  }
}
