/*
 * Connects SellerDetailActivity's store name, store number and list fields to their views by id,
 * and clears them on unbind before the base binding clears its own. Each lookup throws if the id
 * is missing or the view has another type.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class SellerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SellerDetailActivity target;

    @UiThread
    public SellerDetailActivity_ViewBinding(SellerDetailActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SellerDetailActivity_ViewBinding(SellerDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.tvStoreNumber = Utils.findRequiredViewAsType(source, R.id.tv_store_number, "field 'tvStoreNumber'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SellerDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        this.target = null;

        target.tvStoreName = null;
        target.tvStoreNumber = null;
        target.recyclerView = null;

        super.unbind();
    }
}
