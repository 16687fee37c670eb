/*
 * Wires a seller row's four text views (name, sales volume, new users, total users) into
 * SellerAdapter.ViewHolder, looking each id up in the row's root view and throwing if one is
 * missing. unbind nulls the four fields and its own holder reference, so calling it twice throws
 * IllegalStateException.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class SellerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SellerAdapter.ViewHolder target;

    @UiThread
    public SellerAdapter$ViewHolder_ViewBinding(SellerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The view id is tv_sales_volume while the field is tvSaleVolume. The quoted text names
        // the field in the error thrown when the view is missing.
        target.tvSaleVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSaleVolume'", TextView.class);
        target.tvNewUser = Utils.findRequiredViewAsType(source, R.id.tv_new_user, "field 'tvNewUser'", TextView.class);
        target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tvUserCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SellerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvSaleVolume = null;
        target.tvNewUser = null;
        target.tvUserCount = null;
    }
}
