/*
 * Connects QuickServiceActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and gives each clickable area a debounced listener that
 * calls the matching activity method. Clickable views are also kept here so unbind can detach
 * their listeners. unbind clears the activity's fields, those listeners and this object's own
 * references, then lets the base binding clear its part; a second call throws.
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
import earn.more.guide.widget.FlowLayout;

public class QuickServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; nulled by unbind, which is how a repeated unbind is detected.
   */
  private QuickServiceActivity target;

  /**
   * Each of these six view fields is kept only so unbind can remove the listener set on it.
   */
  private View scanCodeView;

  private View completeInfoView;

  private View bindWeChatView;

  private View returnVisitView;

  private View goldDetailView;

  private View orderHistoryView;

  @UiThread
  public QuickServiceActivity_ViewBinding(QuickServiceActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickServiceActivity_ViewBinding(final QuickServiceActivity target, View source) {
    // The base binding runs first and binds the views BaseActivity declares.
    super(target, source);

    this.target = target;

    View view;
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUsername'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold_available, "field 'tvGold'", TextView.class);
    target.layoutBabyInfo = Utils.findRequiredViewAsType(source, R.id.layout_baby_info, "field 'layoutBabyInfo'", LinearLayout.class);
    target.tvFirstBought = Utils.findRequiredViewAsType(source, R.id.tv_first_bought, "field 'tvFirstBought'", TextView.class);
    target.tvLastBought = Utils.findRequiredViewAsType(source, R.id.tv_latest_bought, "field 'tvLastBought'", TextView.class);
    target.tvLastExchange = Utils.findRequiredViewAsType(source, R.id.tv_latest_exchange, "field 'tvLastExchange'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    // findRequiredView fails with an error naming the given description when the id is absent from
    // the layout, so a missing area is reported by the method it serves.
    view = Utils.findRequiredView(source, R.id.layout_scan_code, "method 'enterScan'");
    scanCodeView = view;
    // Butter Knife's debouncing listener ignores a click that follows another too closely, so a
    // quick double tap does not, for example, start the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_complete_info, "method 'completeInfo'");
    completeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bind_wechat, "method 'bindWeChat'");
    bindWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWeChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_return_visit, "method 'enterReturnVisit'");
    returnVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterReturnVisit();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_gold_detail, "method 'enterGoldDetail'");
    goldDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterGoldDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_history, "method 'enterOrderHistory'");
    orderHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterOrderHistory();
      }
    });
  }

  @Override
  public void unbind() {
    QuickServiceActivity target = this.target;
    // The target field doubles as the bound flag: it is nulled before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.ivPortrait = null;
    target.tvUsername = null;
    target.tvGold = null;
    target.layoutBabyInfo = null;
    target.tvFirstBought = null;
    target.tvLastBought = null;
    target.tvLastExchange = null;
    target.flowLayout = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold.
    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    completeInfoView.setOnClickListener(null);
    completeInfoView = null;
    bindWeChatView.setOnClickListener(null);
    bindWeChatView = null;
    returnVisitView.setOnClickListener(null);
    returnVisitView = null;
    goldDetailView.setOnClickListener(null);
    goldDetailView = null;
    orderHistoryView.setOnClickListener(null);
    orderHistoryView = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
