/*
 * Binds the order-detail views to the activity's fields by id and wires the delivery text's click
 * to checkDelivery. A reference to that view is kept so unbind can detach the listener. Each
 * lookup throws if a view is missing or has the wrong type, so the layout must contain every id
 * used here.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View checkDeliveryView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift_image, "field 'ivGift'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_price_count, "field 'tvPriceCount'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_receiver_mobile, "field 'tvContact'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_item_count, "field 'tvGiftCount'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    // The description names both the field and the method, so a missing-view error points at both.
    View view = Utils.findRequiredView(source, R.id.tv_check_delivery, "field 'tvCheckDelivery' and method 'checkDelivery'");
    target.tvCheckDelivery = Utils.castView(view, R.id.tv_check_delivery, "field 'tvCheckDelivery'", TextView.class);
    checkDeliveryView = view;
    // DebouncingOnClickListener ignores a second click that arrives before clicks are re-enabled
    // on the main thread, so a quick double tap opens one DeliveryActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkDelivery();
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvOrderCode = null;
    target.tvOrderStatus = null;
    target.tvOrderTime = null;
    target.ivGift = null;
    target.tvGiftName = null;
    target.tvPriceCount = null;
    target.tvContact = null;
    target.tvAddress = null;
    target.tvGiftCount = null;
    target.tvOrderPrice = null;
    target.tvCheckDelivery = null;
    target.contentLayout = null;

    checkDeliveryView.setOnClickListener(null);
    checkDeliveryView = null;

    super.unbind();
  }
}
