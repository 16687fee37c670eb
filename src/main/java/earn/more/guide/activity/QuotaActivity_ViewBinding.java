/*
 * Binds QuotaActivity's three views by id and sends clicks on the content layout and on the body
 * text to the activity's two close handlers through debounced listeners. unbind clears the
 * activity's fields and both listeners, and throws when the bindings are already cleared.
 */
package earn.more.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;

/**
 * Implements Unbinder directly, since QuotaActivity extends FragmentActivity rather than
 * BaseActivity and has no base binding to chain to.
 */
public class QuotaActivity_ViewBinding implements Unbinder {
  private QuotaActivity target;

  private View layoutContentView;

  private View quotaTextView;

  @UiThread
  public QuotaActivity_ViewBinding(QuotaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuotaActivity_ViewBinding(final QuotaActivity target, View source) {
    this.target = target;

    View view;
    // A view used as both field and click target is looked up once, then castView checks its type;
    // the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent' and method 'onLayoutContentClicked'");
    target.layoutContent = Utils.castView(view, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    layoutContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutContentClicked();
      }
    });
    target.tvQuotaTitle = Utils.findRequiredViewAsType(source, R.id.tv_quota_title, "field 'tvQuotaTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quota, "field 'tvQuota' and method 'onQuotaTextClicked'");
    target.tvQuota = Utils.castView(view, R.id.tv_quota, "field 'tvQuota'", TextView.class);
    quotaTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuotaTextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.tvQuotaTitle = null;
    target.tvQuota = null;

    // Clearing the listeners drops their references to the activity once the views are released.
    layoutContentView.setOnClickListener(null);
    layoutContentView = null;
    quotaTextView.setOnClickListener(null);
    quotaTextView = null;
  }
}
