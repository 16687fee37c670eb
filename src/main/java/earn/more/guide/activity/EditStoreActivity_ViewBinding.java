/*
 * Connects EditStoreActivity's five view fields and two click handlers to the inflated layout, and
 * detaches them again. The constructor looks up each required view, assigns the activity's fields,
 * and attaches debouncing listeners that call selectAddress and submitEdit. unbind clears those
 * fields and listeners, then calls the base binding, and throws if called a second time.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class EditStoreActivity_ViewBinding extends BaseActivity_ViewBinding {

    private EditStoreActivity target;

    /**
     * Stored apart from the activity's tvLocation field so unbind can remove its listener after
     * that field is cleared.
     */
    private View tvLocationView;

    /**
     * The submit button has no field on the activity and is bound only for its click.
     */
    private View submitView;

    @UiThread
    public EditStoreActivity_ViewBinding(EditStoreActivity target) {
        // Uses the decor view as root, so the ids are searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditStoreActivity_ViewBinding(final EditStoreActivity target, View source) {
        super(target, source);
        this.target = target;

        // Fails with IllegalStateException naming the field if the id is missing or is not a
        // TextView.
        target.tvStoreNumber = Utils.findRequiredViewAsType(source, R.id.tv_store_number,
                "field 'tvStoreNumber'", TextView.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact,
                "field 'etContact'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile,
                "field 'etMobile'", EditText.class);
        // tv_location is both a field and a click target, so one lookup feeds the cast and the
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'selectAddress'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        this.tvLocationView = view;
        // Debouncing drops a second tap that comes before the first is handled, so the region
        // picker opens once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAddress();
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark,
                "field 'etRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit_edit, "method 'submitEdit'");
        this.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitEdit();
            }
        });
    }

    @Override
    public void unbind() {
        EditStoreActivity target = this.target;
        // Guards against a double unbind, since target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStoreNumber = null;
        target.etContact = null;
        target.etMobile = null;
        target.tvLocation = null;
        target.etRemark = null;

        // Listeners reference the activity through their captured target, so they are removed
        // before the views are dropped.
        this.tvLocationView.setOnClickListener(null);
        this.tvLocationView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;

        super.unbind();
    }
}
