/*
 * Binds ReturnVisitActivity's seven screen views after the base binding and nulls them in unbind.
 * Each lookup is required, so a layout missing any of these ids fails at construction. unbind
 * clears these fields and then the base fields, and it works only once.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class ReturnVisitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReturnVisitActivity target;

  @UiThread
  public ReturnVisitActivity_ViewBinding(ReturnVisitActivity target) {
    // The decor view is the default root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnVisitActivity_ViewBinding(ReturnVisitActivity target, View source) {
    // The base binding runs first, so its fields are set before this class's own fields.
    super(target, source);

    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The nestedScrollView field is filled from the swipe_target id inside the swipe layout.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'nestedScrollView'", NestedScrollView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvStrategy = Utils.findRequiredViewAsType(source, R.id.tv_strategy, "field 'tvStrategy'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReturnVisitActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.nestedScrollView = null;
    target.radioGroup = null;
    target.tvStrategy = null;
    target.checkBox = null;
    target.recyclerView = null;
    target.ivNoData = null;

    // The base fields are cleared after this class's own fields.
    super.unbind();
  }
}
