/*
 * Fills the four text fields of a ScanResultActivity row holder from its item view and clears them
 * on unbind. Unlike the activity bindings, it has no base class and implements Unbinder itself.
 * unbind nulls target first, so a second call throws instead of clearing twice.
 */
package earn.more.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class ScanResultActivity$ViewHolder_ViewBinding implements Unbinder {
    private ScanResultActivity.ViewHolder target;

    @UiThread
    public ScanResultActivity$ViewHolder_ViewBinding(ScanResultActivity.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view found is not a TextView.
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanResultActivity.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCode = null;
        target.tvProductName = null;
        target.tvStatus = null;
        target.tvGold = null;
    }
}
