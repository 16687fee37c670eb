/*
 * Binds WebViewActivity's progress bar, web view and reload label from the given root view, after
 * the base binding has filled the toolbar and drawer fields, and routes debounced clicks on the
 * label to reload(). unbind undoes this and then lets the base binding clear its own fields.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;
import earn.more.guide.widget.WebViewProgressBar;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {

  private WebViewActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's field has been cleared.
   */
  private View viewTvReload;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.web_view_progress, "field 'progressBar'", WebViewProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // Looked up once as a plain view because it serves both the tvReload field and the reload
    // click method.
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'reload'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    viewTvReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind fails fast, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.tvReload = null;

    viewTvReload.setOnClickListener(null);
    viewTvReload = null;

    super.unbind();
  }
}
