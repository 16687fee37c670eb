/*
 * Connects OrderUserActivity's view fields to the views with matching ids and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one accepts any root view. findRequiredViewAsType fails when an id is absent or the
 * view has the wrong type, and its message names the field. unbind works once: it nulls the
 * target, so a second call throws IllegalStateException.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class OrderUserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderUserActivity target;

  @UiThread
  public OrderUserActivity_ViewBinding(OrderUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderUserActivity_ViewBinding(OrderUserActivity target, View source) {
    // The base binding runs first for the BaseActivity part of the target.
    super(target, source);

    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'tvAccount'", TextView.class);
    target.tvGoldAvailable = Utils.findRequiredViewAsType(source, R.id.tv_user_gold, "field 'tvGoldAvailable'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.etMobile = null;
    target.tvAccount = null;
    target.tvGoldAvailable = null;
    target.recyclerView = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
