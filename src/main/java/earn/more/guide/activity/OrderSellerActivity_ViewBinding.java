/*
 * Finds the swipe layout and its RecyclerView target in the activity's view tree by id and assigns
 * them to its fields; unbind clears them. Each lookup throws if a view is missing or has the wrong
 * type.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class OrderSellerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderSellerActivity target;

  @UiThread
  public OrderSellerActivity_ViewBinding(OrderSellerActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSellerActivity_ViewBinding(OrderSellerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderSellerActivity target = this.target;
    // Unbinding twice throws. The fields are nulled before the base bindings are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.swipeToLoadLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
