/*
 * Binds the single business icon view of a row into BusinessAdapter.ViewHolder, requiring an
 * ImageView with the iv_business_icon id. unbind releases it and throws if the binding was already
 * cleared.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class BusinessAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is what the repeat check tests.
   */
  private BusinessAdapter.ViewHolder target;

  @UiThread
  public BusinessAdapter$ViewHolder_ViewBinding(BusinessAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivBusinessIcon = Utils.findRequiredViewAsType(source, R.id.iv_business_icon, "field 'ivBusinessIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBusinessIcon = null;
  }
}
