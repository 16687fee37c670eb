/*
 * Binds the ServeUserActivity search field, history panel, history list, selected-tag list and
 * user list from the given root view. The base class binds its own views first. unbind clears
 * these fields and then lets the base class clear its own.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class ServeUserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServeUserActivity target;

  @UiThread
  public ServeUserActivity_ViewBinding(ServeUserActivity target) {
    // Binds against the window's decor view, so it works only after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServeUserActivity_ViewBinding(ServeUserActivity target, View source) {
    // Runs first so the base bindings exist before this activity's fields are filled.
    super(target, source);

    this.target = target;

    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.layoutHistoryTag = Utils.findRequiredViewAsType(source, R.id.layout_history_tag, "field 'layoutHistoryTag'", LinearLayout.class);
    target.recyclerViewTagHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag_history, "field 'recyclerViewTagHistory'", RecyclerView.class);
    target.recyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag, "field 'recyclerViewTag'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_user, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServeUserActivity target = this.target;
    // Target is nulled on the first call, so a second unbind always throws before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.layoutHistoryTag = null;
    target.recyclerViewTagHistory = null;
    target.recyclerViewTag = null;
    target.recyclerView = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
