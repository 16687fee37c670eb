/*
 * Connects SubmitOrderActivity's annotated fields and click handlers to the inflated views, and
 * undoes this on unbind. The constructor looks up each required view by id and assigns it to the
 * activity, and it attaches debounced listeners for the submit button and the address row. unbind
 * clears those fields and listeners, detaching the views from the activity and its handlers, and
 * it can run only once.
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

public class SubmitOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. It is set to null in unbind, which marks the binding as already cleared.
   */
  private SubmitOrderActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View submitOrderView;
  private View setAddressView;

  @UiThread
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    // With no view given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    // The base binding runs first so its inherited fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.tvNoStorage = Utils.findRequiredViewAsType(source, R.id.tv_no_storage, "field 'tvNoStorage'", TextView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    // The field named tvPrice takes the view with id tv_total_price, and the next pair is crossed
    // the same way, matching the annotations in the activity.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvPrice'", TextView.class);
    target.tvGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tvGiftCount'", TextView.class);
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvTotalPrice'", TextView.class);
    target.tvScoreMinus = Utils.findRequiredViewAsType(source, R.id.tv_score_minus, "field 'tvScoreMinus'", TextView.class);
    target.layoutBrandActivity = Utils.findRequiredViewAsType(source, R.id.layout_brand_activity, "field 'layoutBrandActivity'", LinearLayout.class);
    // The submit button is looked up once and used both as the btSubmitOrder field and as the
    // click target for submitOrder.
    view = Utils.findRequiredView(source, R.id.bt_submit_order, "field 'btSubmitOrder' and method 'submitOrder'");
    target.btSubmitOrder = Utils.castView(view, R.id.bt_submit_order, "field 'btSubmitOrder'", TextView.class);
    submitOrderView = view;
    // The debouncing listener drops clicks that follow too quickly after the last one, so a rapid
    // double tap calls submitOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitOrder();
      }
    });
    target.noAddressLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_address, "field 'noAddressLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'contentLayout'", LinearLayout.class);
    // The address row has no field of its own. It is kept only as setAddressView, to route its
    // clicks to setAddress.
    view = Utils.findRequiredView(source, R.id.layout_set_address, "method 'setAddress'");
    setAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setAddress();
      }
    });
  }

  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.ivGift = null;
    target.tvNoStorage = null;
    target.tvGiftName = null;
    target.tvPrice = null;
    target.tvGiftCount = null;
    target.tvAttribute = null;
    target.tvTotalPrice = null;
    target.tvScoreMinus = null;
    target.layoutBrandActivity = null;
    target.btSubmitOrder = null;
    target.noAddressLayout = null;
    target.contentLayout = null;

    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
    setAddressView.setOnClickListener(null);
    setAddressView = null;

    // The base class is unbound last, after this subclass has cleared its own references.
    super.unbind();
  }
}
