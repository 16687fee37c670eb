/*
 * Binds CityActivity's list and loading layout by id after the base binding, and unbind clears
 * them before the base does.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class CityActivity_ViewBinding extends BaseActivity_ViewBinding {

    private CityActivity target;

    @UiThread
    public CityActivity_ViewBinding(CityActivity target) {
        // The window's decor view serves as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityActivity_ViewBinding(CityActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing view, or one of the wrong type, fails here rather than leaving the field null.
        target.lvCity = Utils.findRequiredViewAsType(source, R.id.listview_city, "field 'lvCity'", ListView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CityActivity target = this.target;
        // Unbinding twice throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvCity = null;
        target.loadingLayout = null;

        super.unbind();
    }
}
