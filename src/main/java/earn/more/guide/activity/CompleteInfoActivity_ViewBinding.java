/*
 * Connects seven of CompleteInfoActivity's view fields and its addBaby click to views in its
 * layout, on top of what BaseActivity_ViewBinding binds, and undoes both in unbind. Every lookup
 * is required, so a layout missing one of these ids fails when the binding is built rather than
 * later, when the field is used.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;
import earn.more.guide.widget.FlowLayout;

public class CompleteInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompleteInfoActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View addBabyView;

  @UiThread
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUsername'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_user_location, "field 'tvLocation'", TextView.class);
    target.babyRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_baby_info, "field 'babyRecyclerView'", RecyclerView.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_add_baby, "method 'addBaby'");
    addBabyView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a quick double tap does not start BabyActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBaby();
      }
    });
  }

  @Override
  public void unbind() {
    CompleteInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.tvUserMobile = null;
    target.tvLocation = null;
    target.babyRecyclerView = null;
    target.layoutTag = null;
    target.flowLayout = null;
    target.layoutContent = null;

    addBabyView.setOnClickListener(null);
    addBabyView = null;

    // The base class is unbound last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}
