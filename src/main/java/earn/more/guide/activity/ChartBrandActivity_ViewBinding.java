/*
 * Binds ChartBrandActivity's six view fields by id from a root view, after the base class has
 * bound its own fields. unbind clears them again before handing over to the base.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;
import earn.more.guide.widget.FlowLayout;

public class ChartBrandActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ChartBrandActivity target;

    @UiThread
    public ChartBrandActivity_ViewBinding(ChartBrandActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChartBrandActivity_ViewBinding(ChartBrandActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required, so a missing id or a view of another type fails here instead of
        // leaving the field null.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.layoutCheckbox = Utils.findRequiredViewAsType(source, R.id.layout_level_checkbox, "field 'layoutCheckbox'", FlowLayout.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
        target.cbDate = Utils.findRequiredViewAsType(source, R.id.cb_date, "field 'cbDate'", CheckBox.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChartBrandActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
        target.layoutCheckbox = null;
        target.lineChart = null;
        target.cbDate = null;
        target.tvDate = null;
        target.recyclerView = null;

        // Base fields are released only after this class's own fields.
        super.unbind();
    }
}
