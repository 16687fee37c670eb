/*
 * Binds the code, status, product-name and gold TextViews of a ScanResultAdapter.ViewHolder from
 * its row, and clears all four on unbind. The gold field comes from the view id tv_code_gold. Any
 * missing or mistyped id makes the constructor throw. unbind nulls target first, so a second call
 * throws IllegalStateException.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class ScanResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScanResultAdapter.ViewHolder target;

  @UiThread
  public ScanResultAdapter$ViewHolder_ViewBinding(ScanResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_code_gold, "field 'tvGold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultAdapter.ViewHolder target = this.target;
    // This null check is the only guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvStatus = null;
    target.tvProductName = null;
    target.tvGold = null;
  }
}
