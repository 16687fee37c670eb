/*
 * Wires the three text views of a seller row into SellerItemAdapter.ViewHolder by resource id when
 * ButterKnife.bind runs in the holder's constructor, and clears them again on unbind.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class SellerItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SellerItemAdapter.ViewHolder target;

  @UiThread
  public SellerItemAdapter$ViewHolder_ViewBinding(SellerItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, throws with the quoted
    // field name in the message.
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvSellerMobile = Utils.findRequiredViewAsType(source, R.id.tv_seller_mobile, "field 'tvSellerMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerItemAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSellerName = null;
    target.tvStoreName = null;
    target.tvSellerMobile = null;
  }
}
