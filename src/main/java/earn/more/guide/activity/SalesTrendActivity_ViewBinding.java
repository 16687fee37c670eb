/*
 * Binds SalesTrendActivity's five view fields and wires the sales detail view's click to
 * enterSalesDetail, then undoes both on unbind. The one-argument constructor uses the window's
 * decor view as the search root; the two-argument one lets the base binding run first. unbind
 * nulls target before clearing anything, so calling it twice throws. It also removes the click
 * listener, so the view no longer holds the activity captured by that listener.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class SalesTrendActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SalesTrendActivity target;

    private View salesDetailView;

    @UiThread
    public SalesTrendActivity_ViewBinding(SalesTrendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesTrendActivity_ViewBinding(final SalesTrendActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws when the id is missing from the layout or its view is not of the
        // given type. The message names the field.
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.tvStoreNumber = Utils.findRequiredViewAsType(source, R.id.tv_store_number, "field 'tvStoreNumber'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        salesDetailView = Utils.findRequiredView(source, R.id.tv_sales_detail, "method 'enterSalesDetail'");
        // The debouncing listener drops a repeat click that arrives before the first one has been
        // handled, so a quick double tap opens the detail screen only once.
        salesDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterSalesDetail();
            }
        });
    }

    @Override
    public void unbind() {
        SalesTrendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStoreName = null;
        target.tvStoreNumber = null;
        target.radioGroup = null;
        target.lineChart = null;
        target.recyclerView = null;

        salesDetailView.setOnClickListener(null);
        salesDetailView = null;

        super.unbind();
    }
}
