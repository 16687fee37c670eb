/*
 * Binds the ImageView with id iv_banner from a banner item view into
 * LoopViewPagerAdapter.ViewHolder, and unbind clears that field again. The binding holds the
 * holder until unbind, so a second unbind finds it null and throws IllegalStateException.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class LoopViewPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoopViewPagerAdapter.ViewHolder holder;

  @UiThread
  public LoopViewPagerAdapter$ViewHolder_ViewBinding(LoopViewPagerAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoopViewPagerAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing the field is what makes the null check above fail on
    // any later call.
    this.holder = null;

    holder.ivBanner = null;
  }
}
