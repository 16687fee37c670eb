/*
 * Connects EditClerkActivity's view fields and click handlers to the inflated layout, and later
 * detaches them. The constructor looks up each view by id and stores it on the activity. It wraps
 * four clickable views in debouncing listeners that call the activity's handlers. unbind reverses
 * all of this in one pass and then lets the base binding clear its part, so each binding may be
 * unbound once only.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class EditClerkActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Held only so unbind can clear the activity's fields; setting it to null there also marks the
     * binding as cleared.
     */
    private EditClerkActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners even though the
     * activity has fields for only one of them.
     */
    private View tvSetView;
    private View clerkNameLayout;
    private View clerkMobileLayout;
    private View relatedStoreLayout;

    @UiThread
    public EditClerkActivity_ViewBinding(EditClerkActivity target) {
        // Searches from the window's decor view, so every id must exist somewhere in the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditClerkActivity_ViewBinding(final EditClerkActivity target, View source) {
        super(target, source);
        this.target = target;

        // A missing id or a view of the wrong class throws IllegalStateException naming the field,
        // so a layout mismatch fails when binding rather than at first use.
        target.tvClerkName = Utils.findRequiredViewAsType(source, R.id.tv_clerk_name, "field 'tvClerkName'", TextView.class);
        target.ivArrowName = Utils.findRequiredViewAsType(source, R.id.iv_arrow_name, "field 'ivArrowName'", ImageView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.ivArrowMobile = Utils.findRequiredViewAsType(source, R.id.iv_arrow_mobile, "field 'ivArrowMobile'", ImageView.class);
        target.tvStoreCount = Utils.findRequiredViewAsType(source, R.id.tv_related_store_count, "field 'tvStoreCount'", TextView.class);
        // One lookup serves both the tvSet field and the setClerk handler, so the same view is
        // cast and given the listener.
        View view = Utils.findRequiredView(source, R.id.tv_set_clerk, "field 'tvSet' and method 'setClerk'");
        target.tvSet = Utils.castView(view, R.id.tv_set_clerk, "field 'tvSet'", TextView.class);
        this.tvSetView = view;
        // The debouncing listener ignores a second tap that arrives before the first is handled,
        // so a quick double tap calls setClerk once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClerk();
            }
        });
        // The three layout rows are bound only for clicks; the activity gets no field for them.
        view = Utils.findRequiredView(source, R.id.layout_clerk_name, "method 'setSellerName'");
        this.clerkNameLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSellerName();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_clerk_mobile, "method 'setSellerMobile'");
        this.clerkMobileLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSellerMobile();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_related_store, "method 'setSellerRelatedStore'");
        this.relatedStoreLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSellerRelatedStore();
            }
        });
    }

    @Override
    public void unbind() {
        EditClerkActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClerkName = null;
        target.ivArrowName = null;
        target.tvMobile = null;
        target.ivArrowMobile = null;
        target.tvStoreCount = null;
        target.tvSet = null;

        // Each anonymous listener captures the activity, so listeners are removed before the view
        // references are dropped.
        this.tvSetView.setOnClickListener(null);

        this.tvSetView = null;
        this.clerkNameLayout.setOnClickListener(null);
        this.clerkNameLayout = null;
        this.clerkMobileLayout.setOnClickListener(null);
        this.clerkMobileLayout = null;
        this.relatedStoreLayout.setOnClickListener(null);
        this.relatedStoreLayout = null;

        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}
