/*
 * Binds ScanResultActivity's content layout, time and message labels, and result list, then clears
 * them on unbind. The one-argument constructor searches from the window's decor view. The base
 * binding runs before these lookups, and it unbinds after these fields are cleared. unbind nulls
 * target first, so a second call throws rather than clearing twice.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class ScanResultActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ScanResultActivity target;

    @UiThread
    public ScanResultActivity_ViewBinding(ScanResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanResultActivity_ViewBinding(ScanResultActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws when the id is absent or its view is not of the given type. The
        // message names the field.
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScanResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutContent = null;
        target.tvTime = null;
        target.tvMessage = null;
        target.recyclerView = null;

        super.unbind();
    }
}
