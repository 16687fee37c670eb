/*
 * Binds the banner carousel's ViewPager and its indicator strip into the holder and clears both on
 * unbind.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class MallAdapter$ModuleTypeBannerViewHolder_ViewBinding implements Unbinder {
  private MallAdapter.ModuleTypeBannerViewHolder target;

  @UiThread
  public MallAdapter$ModuleTypeBannerViewHolder_ViewBinding(MallAdapter.ModuleTypeBannerViewHolder target,
      View source) {
    this.target = target;

    // Both views are required, because the adapter later resizes the pager and hands the indicator
    // to the pager's adapter.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'indicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAdapter.ModuleTypeBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws because the stored holder is already gone.
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
  }
}
