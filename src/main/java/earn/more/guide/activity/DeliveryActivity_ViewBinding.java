/*
 * Binds DeliveryActivity's web view and RecyclerView from its layout, on top of the base activity
 * bindings, and clears both on unbind. A layout missing either id fails when the binding is built.
 * unbind can run only once, since it nulls target and a second call throws, and it calls the base
 * unbind after clearing its own fields.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class DeliveryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeliveryActivity target;

  @UiThread
  public DeliveryActivity_ViewBinding(DeliveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryActivity_ViewBinding(DeliveryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.delivery_webview, "field 'webView'", WebView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.recyclerView = null;

    super.unbind();
  }
}
