/*
 * Binds ReturnVisitDetailActivity's views and click handlers from its layout, and releases them on
 * unbind. The constructor first runs the base binding, then fills the nine view fields. It also
 * attaches debounced click listeners that call enterGoldDetail, callUser and addVisitRecord. The
 * three clicked views are kept in fields so unbind can detach their listeners before the base
 * unbind runs.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;
import earn.more.guide.widget.FlowLayout;

public class ReturnVisitDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReturnVisitDetailActivity target;

  private View viewReturnVisitMobile;

  private View viewBoughtRecord;

  private View viewReturnVisitAdd;

  @UiThread
  public ReturnVisitDetailActivity_ViewBinding(ReturnVisitDetailActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnVisitDetailActivity_ViewBinding(final ReturnVisitDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold_available, "field 'tvGold'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvUserMobile'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    // This layout is both a field and a click target, so it is found once, cast to LinearLayout
    // for the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.layout_bought_record, "field 'layoutBoughtRecord' and method 'enterGoldDetail'");
    target.layoutBoughtRecord = Utils.castView(view, R.id.layout_bought_record, "field 'layoutBoughtRecord'", LinearLayout.class);
    viewBoughtRecord = view;
    // The debouncing listener keeps a rapid double tap from opening the gold-history screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterGoldDetail();
      }
    });
    target.layoutReturnVisit = Utils.findRequiredViewAsType(source, R.id.layout_return_visit, "field 'layoutReturnVisit'", LinearLayout.class);
    target.recyclerViewBoughtRecord = Utils.findRequiredViewAsType(source, R.id.recycler_view_bought_record, "field 'recyclerViewBoughtRecord'", RecyclerView.class);
    target.recyclerViewVisitRecord = Utils.findRequiredViewAsType(source, R.id.recycler_view_visit_record, "field 'recyclerViewVisitRecord'", RecyclerView.class);
    // The mobile and add views are only click targets; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.tv_return_visit_mobile, "method 'callUser'");
    viewReturnVisitMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_visit_add, "method 'addVisitRecord'");
    viewReturnVisitAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVisitRecord();
      }
    });
  }

  @Override
  public void unbind() {
    ReturnVisitDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.tvUserName = null;
    target.tvGold = null;
    target.tvUserMobile = null;
    target.flowLayout = null;
    target.layoutBoughtRecord = null;
    target.layoutReturnVisit = null;
    target.recyclerViewBoughtRecord = null;
    target.recyclerViewVisitRecord = null;

    viewBoughtRecord.setOnClickListener(null);
    viewBoughtRecord = null;
    viewReturnVisitMobile.setOnClickListener(null);
    viewReturnVisitMobile = null;
    viewReturnVisitAdd.setOnClickListener(null);
    viewReturnVisitAdd = null;

    super.unbind();
  }
}
