/*
 * Connects SalesDetailActivity's recyclerView field to its view and clears it again on unbind. The
 * one-argument constructor searches from the window's decor view, and the base binding runs before
 * the lookup. unbind nulls target first, so a second call throws.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class SalesDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SalesDetailActivity target;

    @UiThread
    public SalesDetailActivity_ViewBinding(SalesDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesDetailActivity_ViewBinding(SalesDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no view with this id, or if that view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SalesDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
