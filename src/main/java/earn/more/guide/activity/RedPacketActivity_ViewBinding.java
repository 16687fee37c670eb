/*
 * Binds RedPacketActivity's annotated fields and click handlers to views under a root view, and
 * later undoes that binding. The constructor finds each required view by id and casts it to the
 * field's type; Butterknife's Utils throws with the given description if a view is missing or has
 * the wrong type. The three clickable views are also kept here, so unbind can detach their
 * listeners. unbind clears the target's fields and listeners, then delegates to the base binding,
 * and it may run only once.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class RedPacketActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RedPacketActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set on these views.
   */
  private View withdrawCashView;
  private View bindWxView;
  private View unbindWxView;

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    // When no root is given, the activity window's decor view is used, so every id in the content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    // The base binding runs first, binding the fields that BaseActivity declares before this class
    // binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvTotalRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_total_red_packet, "field 'tvTotalRedPacket'", TextView.class);
    target.tvRedPacketAvailable = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_available, "field 'tvRedPacketAvailable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_cash, "field 'tvWithdrawCash' and method 'withdrawCashButtonClicked'");
    target.tvWithdrawCash = Utils.castView(view, R.id.tv_withdraw_cash, "field 'tvWithdrawCash'", TextView.class);
    withdrawCashView = view;
    // DebouncingOnClickListener drops extra taps that arrive right after the first, so a quick
    // double tap does not run withdrawCashButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdrawCashButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_wx, "field 'tvBindWX' and method 'wxAuth'");
    target.tvBindWX = Utils.castView(view, R.id.tv_bind_wx, "field 'tvBindWX'", TextView.class);
    bindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wxAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unbind_wx, "field 'tvUnbindWX' and method 'showWXCancelAuth'");
    target.tvUnbindWX = Utils.castView(view, R.id.tv_unbind_wx, "field 'tvUnbindWX'", TextView.class);
    unbindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showWXCancelAuth();
      }
    });
    target.layoutRedPacket = Utils.findRequiredViewAsType(source, R.id.layout_red_packet_detail, "field 'layoutRedPacket'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedPacketActivity target = this.target;
    // A second call throws. this.target is cleared before anything else, so the binding counts as
    // spent from that point on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.tvTotalRedPacket = null;
    target.tvRedPacketAvailable = null;
    target.tvWithdrawCash = null;
    target.tvBindWX = null;
    target.tvUnbindWX = null;
    target.layoutRedPacket = null;
    target.recyclerView = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous handlers.
    withdrawCashView.setOnClickListener(null);
    withdrawCashView = null;
    bindWxView.setOnClickListener(null);
    bindWxView = null;
    unbindWxView.setOnClickListener(null);
    unbindWxView = null;

    // The base binding is released last, after this class's own fields are cleared.
    super.unbind();
  }
}
