/*
 * Shows the seller's red-packet cash totals and history, and lets them bind or unbind a WeChat
 * account and withdraw cash. initData sets up the list and calls loadCashInfo; the
 * /shopper/drawCashInfo response reaches onObjectData, is parsed with Gson into redPacketInfo and
 * drawn by updateView. Binding and unbinding first go through the Umeng auth listeners, which then
 * post /shopper/bindWebchat or /shopper/cancelWebchat, and withdrawal posts
 * /shopper/sendRedPacket. Successes of those three requests land in shouldShowSuccessToast, which
 * updates redPacketInfo and redraws or reloads. Managers never load cash info, so redPacketInfo
 * stays null for them and withdrawal is refused.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.talvizo.network.action.RequestMethod;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.CashAction;
import earn.more.guide.request.WebchatAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.RedPacketAdapter;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.model.RedPacketInfoModel;

import java.util.Map;

import org.json.JSONObject;

public class RedPacketActivity extends BaseActivity {

  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;
  @BindView(R.id.tv_total_red_packet)
  TextView tvTotalRedPacket;
  @BindView(R.id.tv_red_packet_available)
  TextView tvRedPacketAvailable;
  @BindView(R.id.tv_withdraw_cash)
  TextView tvWithdrawCash;
  @BindView(R.id.tv_bind_wx)
  TextView tvBindWX;
  @BindView(R.id.tv_unbind_wx)
  TextView tvUnbindWX;
  @BindView(R.id.layout_red_packet_detail)
  LinearLayout layoutRedPacket;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  /**
   * Last snapshot parsed from /shopper/drawCashInfo. It is null until that response arrives, and
   * the balance, binding and nickname checks all read it.
   */
  private RedPacketInfoModel redPacketInfo;
  private RedPacketAdapter adapter;
  /**
   * Receives the result of getPlatformInfo from wxAuth. A non-null profile map goes on to
   * bindWeChatAccount. A null map or an error only shows a toast, and start and cancel are
   * ignored.
   */
  private UMAuthListener bindAuthListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
      if (map == null) {
        showToast(R.string.txt_wx_info_fetch_failed);
      } else {
        bindWeChatAccount(map);
      }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
      showToast(R.string.txt_wx_auth_failed);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
  };

  /**
   * Receives the result of deleteOauth. Only after the local WeChat authorisation is removed does
   * it ask the server to drop the binding. An error only shows a toast and sends no server
   * request.
   */
  private UMAuthListener cancelAuthListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
      cancelWeChatBinding();
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
      showToast(R.string.txt_wx_delete_auth_failed);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.activity_red_packet;
  }

  @Override
  protected int getTitleRes() {
    return R.string.title_red_packet;
  }

  @Override
  protected int getRightTitleRes() {
    return R.string.txt_red_packet_right;
  }

  @Override
  public void onToolbarRightButtonClick() {
    // The extras carry string resource ids, not the strings themselves, so QuotaActivity resolves
    // the text.
    Intent intent = new Intent(this, QuotaActivity.class);
    intent.putExtra("quota_txt_id", R.string.txt_red_packet_info);
    intent.putExtra("quota_title_txt_id", R.string.txt_red_packet_right);
    startActivity(intent);
  }

  @Override
  protected void initData() {
    // Pull-to-refresh and load-more are both off, so the layout never starts a reload itself; data
    // changes only through loadCashInfo.
    swipeToLoadLayout.setRefreshEnabled(false);
    swipeToLoadLayout.setLoadMoreEnabled(false);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new SpaceItemDecoration(1));
    // Nested scrolling is turned off so the list scrolls together with its enclosing container
    // instead of on its own.
    recyclerView.setNestedScrollingEnabled(false);
    adapter = new RedPacketAdapter(this);
    recyclerView.setAdapter(adapter);

    loadCashInfo();
  }

  private void loadCashInfo() {
    // Managers are skipped with no request at all, so the views keep their layout defaults and
    // redPacketInfo stays null.
    if (!App.getAccount().isManager()) {
      CashAction action = new CashAction(this, "/shopper/drawCashInfo");
      action.setMethod(RequestMethod.GET);
      // The seller id is sent as storeUserId here and in every other request of this screen.
      action.addParam("storeUserId", String.valueOf(App.getAccount().getSellerId()));
      action.execute();
    }
  }

  @OnClick(R.id.tv_bind_wx)
  public void wxAuth() {
    if (App.getAccount().isManager()) {
      showToast(R.string.txt_toast_manager_unavailable_msg);
      return;
    }
    UMShareAPI shareAPI = App.getShareApi();
    // Checks that WeChat is installed before asking for its profile; otherwise the auth call is
    // never made.
    if (!shareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
      showToast(R.string.txt_toast_wx_uninstall_msg);
      return;
    }
    shareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, bindAuthListener);
  }

  @OnClick(R.id.tv_unbind_wx)
  public void showWXCancelAuth() {
    final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
    dialog.setMessage(getString(R.string.txt_dialog_unbind_wx));
    // The negative button has an empty handler. Only the positive button leads on, through
    // deleteWeChatAuth and cancelAuthListener, to cancelWeChatBinding.
    dialog.setNegativeListener(new AppDialogFragment.ButtonClickListener() {
      @Override
      public void onClick() {

      }
    });
    dialog.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
      @Override
      public void onClick() {
        deleteWeChatAuth();
      }
    });
    dialog.show(getSupportFragmentManager());
  }

  private void deleteWeChatAuth() {
    App.getShareApi().deleteOauth(this, SHARE_MEDIA.WEIXIN, cancelAuthListener);
  }

  private void bindWeChatAccount(Map<String, String> map) {
    // Does nothing when cash info hasn't loaded yet. The nickname is stored before the request so
    // that updateView can show it once shouldShowSuccessToast marks the account bound. The
    // profile's uid entry is sent as unionid.
    if (redPacketInfo != null) {
      redPacketInfo.setWXNickname(map.get("name"));
      WebchatAction action = new WebchatAction(this, "/shopper/bindWebchat");
      action.addParam("storeUserId", String.valueOf(App.getAccount().getSellerId()));
      action.addParam("openid", map.get("openid"));
      action.addParam("unionid", map.get("uid"));
      action.addParam("nickName", map.get("name"));
      action.execute();
    }
  }

  private void cancelWeChatBinding() {
    WebchatAction action = new WebchatAction(this, "/shopper/cancelWebchat");
    action.addParam("storeUserId", String.valueOf(App.getAccount().getSellerId()));
    action.execute();
  }

  @OnClick(R.id.tv_withdraw_cash)
  public void withdrawCashButtonClicked() {
    // Refuses when no info is loaded or the available amount is zero or negative, so the dialog
    // only opens with something to withdraw.
    if (redPacketInfo == null || redPacketInfo.getAvailableCashFloat() <= 0) {
      showToast(R.string.txt_red_packet_unavailable);
      return;
    }

    showWithdrawDialog();
  }

  private void showWithdrawDialog() {
    final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
    View customView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_withdraw, null,
        false);
    ImageView ivClose = (ImageView) customView.findViewById(R.id.iv_close);
    final TextView tvAvailableCash = (TextView) customView.findViewById(R.id.tv_available_cash);
    TextView tvWithdraw = (TextView) customView.findViewById(R.id.tv_withdraw);

    // The amount offered is capped at 200: an available 350.5 shows "200.0", while 88.5 shows
    // "88.5". The dialog text is what gets sent, so the cap takes effect through the displayed
    // value.
    final float number = redPacketInfo.getAvailableCashFloat();
    tvAvailableCash.setText(number > 200 ? String.valueOf(200.0) : String.valueOf(number));
    ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    tvWithdraw.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismisses first, then sends the amount read back from the dialog's TextView rather than
        // recomputing it.
        dialog.dismiss();
        requestWithdraw(tvAvailableCash.getText().toString().trim());
      }
    });

    dialog.setNoTitle(true);
    dialog.setShowNegative(false);
    dialog.setShowPositive(false);
    dialog.setCustomView(customView);
    dialog.show(getSupportFragmentManager());
  }

  private void requestWithdraw(String cashAmount) {
    CashAction action = new CashAction(this, "/shopper/sendRedPacket");
    action.addParam("storeUserId", String.valueOf(App.getAccount().getSellerId()));
    action.addParam("cashAmount", cashAmount);
    action.execute();
  }

  @Override
  protected void onObjectData(String path, JSONObject object) {
    // Only the cash-info response is handled here; other object responses fall through untouched.
    if ("/shopper/drawCashInfo".equals(path)) {
      Gson gson = new Gson();
      // Replaces the whole model, so a nickname or bind flag set locally earlier is discarded in
      // favour of the server's values.
      redPacketInfo = gson.fromJson(object.toString(), RedPacketInfoModel.class);
      updateView();
    }
  }

  private void updateView() {
    if (redPacketInfo != null) {
      tvTotalRedPacket.setText(redPacketInfo.getTotalCash());
      tvRedPacketAvailable.setText(redPacketInfo.getAvailableCash());
      // Withdraw is enabled only while an account is bound; the click handler separately checks
      // the amount.
      tvWithdrawCash.setEnabled(redPacketInfo.isBindWX());
      tvBindWX.setText(redPacketInfo.isBindWX() ? getString(R.string.txt_wx_bound,
          redPacketInfo.getWXNickname()) : getString(R.string.txt_clicked_to_bind_wx));
      tvBindWX.setTextColor(getResources().getColor(redPacketInfo.isBindWX() ?
          android.R.color.darker_gray : R.color.app_blue));
      tvUnbindWX.setVisibility(redPacketInfo.isBindWX() ? View.VISIBLE : View.GONE);

      // The detail section is shown only for a non-empty list. An empty or missing list neither
      // clears the adapter nor hides a section shown before.
      if (redPacketInfo.getRedPacketCashList() != null
          && redPacketInfo.getRedPacketCashList().size() > 0) {
        adapter.setRedPackets(redPacketInfo.getRedPacketCashList());
        layoutRedPacket.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected boolean shouldShowSuccessToast(String path, JSONObject object) {
    // Bind and unbind only flip the local flag and redraw, with no refetch. A withdrawal reloads
    // cash info to get the new balances. All paths return false.
    if ("/shopper/bindWebchat".equals(path)) {
      showToast(R.string.txt_wx_bind_success);
      redPacketInfo.setBindWXStatus(true);
      updateView();
    } else if ("/shopper/cancelWebchat".equals(path)) {
      showToast(R.string.txt_wx_delete_auth_success);
      redPacketInfo.setBindWXStatus(false);
      updateView();
    } else if ("/shopper/sendRedPacket".equals(path)) {
      showToast(R.string.txt_toast_withdraw_success);
      loadCashInfo();
    }
    return false;
  }
}
