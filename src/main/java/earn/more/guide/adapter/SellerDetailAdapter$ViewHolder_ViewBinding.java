/*
 * Connects a seller-detail row's title view and nested seller list to
 * SellerDetailAdapter.ViewHolder by id, throwing if either view is missing. unbind nulls both
 * fields and the holder reference, so a second call throws.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.widget.CommonTitleView;

public class SellerDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SellerDetailAdapter.ViewHolder target;

    @UiThread
    public SellerDetailAdapter$ViewHolder_ViewBinding(SellerDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", CommonTitleView.class);
        // In this layout the nested list's id is recycler_view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SellerDetailAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleView = null;
        target.recyclerView = null;
    }
}
