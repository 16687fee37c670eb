/*
 * Fills the three view fields of an OrderItemAdapter.ViewHolder from its row view and clears them
 * again on unbind. The constructor looks each view up by id and casts it to the field's type.
 * unbind nulls the fields and its own target reference.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class OrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderItemAdapter.ViewHolder target;

  @UiThread
  public OrderItemAdapter$ViewHolder_ViewBinding(OrderItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_check_delivery, "field 'tvDelivery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderItemAdapter.ViewHolder target = this.target;
    // Clearing target right after this check makes unbind one-shot: a second call finds null here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGift = null;
    target.tvGiftName = null;
    target.tvDelivery = null;
  }
}
