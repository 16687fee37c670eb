/*
 * Binds GiftDetailActivity's view fields to views looked up by id in a source view, and attaches
 * debounced click listeners that forward taps to the activity's setAddress, exchangeGift,
 * decreaseNum and increaseNum methods. The one-argument constructor uses the window's decor view
 * as the source. The two-argument constructor lets the base binding bind its own views first.
 * unbind may be called only once: it nulls every bound field on the activity, detaches the four
 * listeners, and then lets the base binding clean up.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.smtt.sdk.WebView;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;
import earn.more.guide.widget.SingleRadioButton;
import earn.more.guide.widget.SquareImageView;

public class GiftDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private GiftDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same holds for the three view fields
   * below; the decrease and increase buttons get no field on the activity at all.
   */
  private View addressView;

  private View exchangeView;

  private View decreaseView;

  private View increaseView;

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    // Binds against the whole window, so the activity's layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
    // The base binding runs first, so its views are bound before this class's fields.
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a click listener, or only a listener.
    View view;
    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has a different type. A layout change that drops one of these ids therefore breaks
    // binding at startup.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift_detail, "field 'ivGift'", ImageView.class);
    target.tvGIftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGIftName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tvPrice'", TextView.class);
    target.editableLayout = Utils.findRequiredViewAsType(source, R.id.editable_layout, "field 'editableLayout'", LinearLayout.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
    target.babaSpecialLayout = Utils.findRequiredViewAsType(source, R.id.baba_special_layout, "field 'babaSpecialLayout'", LinearLayout.class);
    target.colorTagLayout = Utils.findRequiredViewAsType(source, R.id.color_tag_layout, "field 'colorTagLayout'", LinearLayout.class);
    target.sizeTagLayout = Utils.findRequiredViewAsType(source, R.id.size_tag_layout, "field 'sizeTagLayout'", LinearLayout.class);
    target.rbSize = Utils.findRequiredViewAsType(source, R.id.rb_size, "field 'rbSize'", SingleRadioButton.class);
    target.rbColor = Utils.findRequiredViewAsType(source, R.id.rb_color, "field 'rbColor'", SingleRadioButton.class);
    target.etGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'etGiftCount'", EditText.class);
    // Looked up as a plain View first, so the same instance can be cast into tvAddress and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_consignee_address, "field 'tvAddress' and method 'setAddress'");
    target.tvAddress = Utils.castView(view, R.id.tv_consignee_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    // DebouncingOnClickListener drops taps that arrive too soon after a previous one, so a rapid
    // double tap calls setAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddress();
      }
    });
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", SquareImageView.class);
    target.wbBasicInfo = Utils.findRequiredViewAsType(source, R.id.wb_basic_info, "field 'wbBasicInfo'", WebView.class);
    target.qrCodeLayout = Utils.findRequiredViewAsType(source, R.id.qr_code_layout, "field 'qrCodeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'btnExchange' and method 'exchangeGift'");
    target.btnExchange = Utils.castView(view, R.id.tv_exchange, "field 'btnExchange'", TextView.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeGift();
      }
    });
    target.rlExchange = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'rlExchange'", RelativeLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'layoutContent'", RelativeLayout.class);
    // The quantity buttons are bound only for their clicks, which the activity's decreaseNum and
    // increaseNum handle.
    view = Utils.findRequiredView(source, R.id.bt_decrease, "method 'decreaseNum'");
    decreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decreaseNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_increase, "method 'increaseNum'");
    increaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.increaseNum();
      }
    });
  }

  @Override
  public void unbind() {
    GiftDetailActivity target = this.target;
    // target was nulled by the first call, so a second unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.ivGift = null;
    target.tvGIftName = null;
    target.tvPrice = null;
    target.editableLayout = null;
    target.codeLayout = null;
    target.babaSpecialLayout = null;
    target.colorTagLayout = null;
    target.sizeTagLayout = null;
    target.rbSize = null;
    target.rbColor = null;
    target.etGiftCount = null;
    target.tvAddress = null;
    target.ivQrCode = null;
    target.wbBasicInfo = null;
    target.qrCodeLayout = null;
    target.btnExchange = null;
    target.rlExchange = null;
    target.layoutContent = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that reference the activity.
    addressView.setOnClickListener(null);
    addressView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    increaseView.setOnClickListener(null);
    increaseView = null;

    // Base cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
