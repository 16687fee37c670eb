package earn.more.guide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;

/**
 * Connects MeFragment's fields and click handlers to the views under the given root. unbind undoes
 * this for the same target.
 */
public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View redPacketView;

  private View scoreDetailView;

  private View scoreTaskView;

  private View storeAuthView;

  private View manageAddressView;

  private View manageTagView;

  private View myOrderView;

  private View settingView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type. The quoted text names the member
    // in that error.
    target.tvSellerMobile = Utils.findRequiredViewAsType(source, R.id.tv_seller_mobile, "field 'tvSellerMobile'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.tvAreaRank = Utils.findRequiredViewAsType(source, R.id.tv_area_ranking, "field 'tvAreaRank'", TextView.class);
    target.tvAvailableScore = Utils.findRequiredViewAsType(source, R.id.tv_available_score, "field 'tvAvailableScore'", TextView.class);
    target.tvMonthlyScore = Utils.findRequiredViewAsType(source, R.id.tv_monthly_score, "field 'tvMonthlyScore'", TextView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_manege_user_count, "field 'tvMemberCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_red_packet, "method 'enterRedPacket'");
    redPacketView = view;
    // Debounced, so a fast double tap does not run the handler twice and open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterRedPacket();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_score_detail, "method 'scoreDetail'");
    scoreDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scoreDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_score_task, "method 'scoreTask'");
    scoreTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scoreTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_store_auth, "method 'storeAuth'");
    storeAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.storeAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_manage_address, "method 'manageAddress'");
    manageAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manageAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_manage_tag, "method 'manageTag'");
    manageTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manageTag();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_order, "method 'myOrder'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'enterSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second call to unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so it is released even if a
    // later step fails.
    this.target = null;

    target.tvSellerMobile = null;
    target.tvShopName = null;
    target.tvTotalScore = null;
    target.tvAreaRank = null;
    target.tvAvailableScore = null;
    target.tvMonthlyScore = null;
    target.tvMemberCount = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // fragment.
    redPacketView.setOnClickListener(null);
    redPacketView = null;
    scoreDetailView.setOnClickListener(null);
    scoreDetailView = null;
    scoreTaskView.setOnClickListener(null);
    scoreTaskView = null;
    storeAuthView.setOnClickListener(null);
    storeAuthView = null;
    manageAddressView.setOnClickListener(null);
    manageAddressView = null;
    manageTagView.setOnClickListener(null);
    manageTagView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
