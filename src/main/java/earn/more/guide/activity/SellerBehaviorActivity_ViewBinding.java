/*
 * Connects SellerBehaviorActivity's five view fields by id and routes clicks on the phone, next
 * and previous icons to callSeller, nextMonth and previousMonth. The clicked views are kept so
 * that unbind can remove their listeners, and every lookup throws if its id is missing from the
 * layout.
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
import earn.more.guide.calendar.CalendarView;

public class SellerBehaviorActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SellerBehaviorActivity target;

    /**
     * Held only so unbind can detach the click listeners set on these views.
     */
    private View phoneView;
    private View nextView;
    private View previousView;

    @UiThread
    public SellerBehaviorActivity_ViewBinding(SellerBehaviorActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SellerBehaviorActivity_ViewBinding(final SellerBehaviorActivity target, View source) {
        super(target, source);

        this.target = target;

        // Reused for each click target so its listener can be set right after the lookup.
        View view;
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
        target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
        target.tvEmployeeId = Utils.findRequiredViewAsType(source, R.id.tv_employee_id, "field 'tvEmployeeId'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tvDate'", TextView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        view = Utils.findRequiredView(source, R.id.iv_phone, "method 'callSeller'");
        phoneView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap opens one dial dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callSeller();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'nextMonth'");
        nextView = view;
        // Same debouncing for month steps, so a double tap moves one month per handled click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextMonth();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_previous, "method 'previousMonth'");
        previousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.previousMonth();
            }
        });
    }

    @Override
    public void unbind() {
        SellerBehaviorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw rather than touch cleared views.
        this.target = null;

        target.ivPortrait = null;
        target.tvSellerName = null;
        target.tvEmployeeId = null;
        target.tvDate = null;
        target.calendarView = null;

        // Removing each listener drops the anonymous class's reference to the activity, so a view
        // that outlives the activity doesn't keep it alive.
        phoneView.setOnClickListener(null);
        phoneView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        previousView.setOnClickListener(null);
        previousView = null;

        super.unbind();
    }
}
