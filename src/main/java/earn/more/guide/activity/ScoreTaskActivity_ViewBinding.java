/*
 * Binds the swipe layout and its RecyclerView target from the view tree into ScoreTaskActivity's
 * fields, on top of the base class binding, and clears them again on unbind.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class ScoreTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScoreTaskActivity target;

  @UiThread
  public ScoreTaskActivity_ViewBinding(ScoreTaskActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreTaskActivity_ViewBinding(ScoreTaskActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScoreTaskActivity target = this.target;
    // The target reference is nulled on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
