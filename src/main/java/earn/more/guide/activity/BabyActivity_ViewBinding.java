/*
 * Binds BabyActivity's swipe layout, the recycler view that serves as its swipe target, and the
 * add-baby button, whose debounced clicks call addBaby. unbind clears the fields and the click
 * listener, and it throws if called twice.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class BabyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private BabyActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View addBabyView;

  @UiThread
  public BabyActivity_ViewBinding(BabyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyActivity_ViewBinding(final BabyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The recycler view is found by swipe_target, the id SwipeToLoadLayout expects for its
    // scrolling child.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_baby, "method 'addBaby'");
    addBabyView = view;
    // Debouncing ignores rapid repeat taps, so one tap opens a single EditBabyActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addBaby();
      }
    });
  }

  @Override
  public void unbind() {
    BabyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.recyclerView = null;

    // Clearing the listener drops its reference to the activity.
    addBabyView.setOnClickListener(null);
    addBabyView = null;

    super.unbind();
  }
}
