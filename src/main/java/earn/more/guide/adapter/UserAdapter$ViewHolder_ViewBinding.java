/*
 * Wires the six text views of a user row (name, available gold, mobile, latest purchase, its time
 * and latest exchange) into UserAdapter.ViewHolder by resource id when ButterKnife.bind runs in
 * the holder's constructor, and clears them on unbind.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class UserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserAdapter.ViewHolder target;

  @UiThread
  public UserAdapter$ViewHolder_ViewBinding(UserAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and throws if the id is absent from the row layout or the view is
    // not a TextView, using the quoted field name in the message.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUsername'", TextView.class);
    target.tvGoldAvailable = Utils.findRequiredViewAsType(source, R.id.tv_gold_available, "field 'tvGoldAvailable'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvLatestBought = Utils.findRequiredViewAsType(source, R.id.tv_latest_bought, "field 'tvLatestBought'", TextView.class);
    target.tvLatestBoughtTime = Utils.findRequiredViewAsType(source, R.id.tv_latest_bought_time, "field 'tvLatestBoughtTime'", TextView.class);
    target.tvLatestExchange = Utils.findRequiredViewAsType(source, R.id.tv_latest_exchange, "field 'tvLatestExchange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.tvGoldAvailable = null;
    target.tvMobile = null;
    target.tvLatestBought = null;
    target.tvLatestBoughtTime = null;
    target.tvLatestExchange = null;
  }
}
