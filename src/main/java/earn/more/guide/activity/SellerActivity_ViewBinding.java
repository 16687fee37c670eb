/*
 * Connects SellerActivity's pager and bottom bar fields to their views by id and clears them on
 * unbind, while the base binding handles the base class's own views. Each lookup throws if the
 * view is missing or has the wrong type, so the layout must contain both ids.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;
import earn.more.guide.widget.LockableViewPager;
import earn.more.guide.widget.NavigationBottom;

public class SellerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SellerActivity target;

    @UiThread
    public SellerActivity_ViewBinding(SellerActivity target) {
        // With no root given, the window's decor view is searched, which covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SellerActivity_ViewBinding(SellerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.fragmentViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'fragmentViewPager'", LockableViewPager.class);
        target.navigationBottom = Utils.findRequiredViewAsType(source, R.id.navigation_bottom, "field 'navigationBottom'", NavigationBottom.class);
    }

    @Override
    public void unbind() {
        SellerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind call throws instead of running
        // twice.
        this.target = null;

        target.fragmentViewPager = null;
        target.navigationBottom = null;

        super.unbind();
    }
}
