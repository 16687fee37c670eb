/*
 * Binds the loading dialog's message TextView and spinner ImageView into the fragment by id,
 * failing if either is missing, and clears both fields in unbind.
 */
package earn.more.guide.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class LoadingFragment_ViewBinding implements Unbinder {
  private LoadingFragment target;

  @UiThread
  public LoadingFragment_ViewBinding(LoadingFragment target, View source) {
    this.target = target;

    target.loadingMsg = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'loadingMsg'", TextView.class);
    target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loadingImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is nulled by the first.
    LoadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingMsg = null;
    target.loadingImg = null;
  }
}
