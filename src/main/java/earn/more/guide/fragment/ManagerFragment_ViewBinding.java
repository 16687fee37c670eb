/*
 * Butter Knife binding for ManagerFragment. The constructor finds each annotated view, writes it
 * into the fragment's fields, and attaches a click listener that calls the matching fragment
 * method. The clickable views are also kept here so unbind can remove their listeners after
 * nulling the fragment fields. A second unbind throws.
 */
package earn.more.guide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import earn.more.guide.R;
import earn.more.guide.widget.RiseNumberTextView;

public class ManagerFragment_ViewBinding implements Unbinder {
  private ManagerFragment target;

  /**
   * These five fields exist only so unbind can detach the click listeners; the fragment keeps no
   * field for the last four.
   */
  private View viewPortrait;

  private View viewExchange;

  private View viewQuestion;

  private View viewStoreCount;

  private View viewTotalGold;

  @UiThread
  public ManagerFragment_ViewBinding(final ManagerFragment target, View source) {
    this.target = target;

    View view;
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The description string appears in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'enterSetting'");
    // castView checks the found view against the field type and reports the same id and
    // description on a mismatch.
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    viewPortrait = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens
    // settings once. The listener captures target directly, not through this binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterSetting();
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    target.tvStoreCount = Utils.findRequiredViewAsType(source, R.id.tv_store_count, "field 'tvStoreCount'", RiseNumberTextView.class);
    target.tvStoreAdded = Utils.findRequiredViewAsType(source, R.id.tv_store_added, "field 'tvStoreAdded'", TextView.class);
    target.tvTotalGold = Utils.findRequiredViewAsType(source, R.id.tv_total_gold, "field 'tvTotalGold'", RiseNumberTextView.class);
    target.tvGoldAdded = Utils.findRequiredViewAsType(source, R.id.tv_gold_added, "field 'tvGoldAdded'", TextView.class);
    target.tvTotalUser = Utils.findRequiredViewAsType(source, R.id.tv_total_user, "field 'tvTotalUser'", RiseNumberTextView.class);
    target.tvUserAdded = Utils.findRequiredViewAsType(source, R.id.tv_user_added, "field 'tvUserAdded'", TextView.class);
    target.dataRegularTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_regular_data, "field 'dataRegularTabLayout'", TabLayout.class);
    target.dataRegularViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_regular_data, "field 'dataRegularViewPager'", ViewPager.class);
    target.dataTopFiveTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_top_five_data, "field 'dataTopFiveTabLayout'", TabLayout.class);
    target.tvCategoryDate = Utils.findRequiredViewAsType(source, R.id.tv_category_date, "field 'tvCategoryDate'", TextView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.dataTopFiveViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_top_five, "field 'dataTopFiveViewPager'", ViewPager.class);
    // Bound only for its click; there is no fragment field for this view, so only the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.iv_exchange, "method 'showSellerListDialog'");
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSellerListDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'showQuota'");
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showQuota();
      }
    });
    // The same pattern is used for the two summary blocks, whose handlers forward to the
    // fragment's DateSelectListener.
    view = Utils.findRequiredView(source, R.id.layout_store_count, "method 'showDateStore'");
    viewStoreCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_total_gold, "method 'showDateArea'");
    viewTotalGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateArea();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerFragment target = this.target;
    // A null target means bindings were already cleared; this guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding the destroyed view hierarchy.
    target.swipeToLoadLayout = null;
    target.ivPortrait = null;
    target.tvMobile = null;
    target.tvAreaName = null;
    target.tvStoreCount = null;
    target.tvStoreAdded = null;
    target.tvTotalGold = null;
    target.tvGoldAdded = null;
    target.tvTotalUser = null;
    target.tvUserAdded = null;
    target.dataRegularTabLayout = null;
    target.dataRegularViewPager = null;
    target.dataTopFiveTabLayout = null;
    target.tvCategoryDate = null;
    target.tvCategoryName = null;
    target.dataTopFiveViewPager = null;

    // Each listener captures the fragment, so removing them breaks the link from the old views
    // back to it.
    viewPortrait.setOnClickListener(null);
    viewPortrait = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewStoreCount.setOnClickListener(null);
    viewStoreCount = null;
    viewTotalGold.setOnClickListener(null);
    viewTotalGold = null;
  }
}
