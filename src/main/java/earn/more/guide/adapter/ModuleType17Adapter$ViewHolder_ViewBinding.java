/*
 * Binds the gift image, name and gold views of a grid cell into ModuleType17Adapter.ViewHolder by
 * id, and unbind sets each one back to null. The lookups are required and typed, so a missing id
 * or a wrong view class fails when the binding is built. Because the holder reference is dropped
 * on the first unbind, a second call throws IllegalStateException.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class ModuleType17Adapter$ViewHolder_ViewBinding implements Unbinder {
  private ModuleType17Adapter.ViewHolder holder;

  @UiThread
  public ModuleType17Adapter$ViewHolder_ViewBinding(ModuleType17Adapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    holder.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    holder.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleType17Adapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivGift = null;
    holder.tvGiftName = null;
    holder.tvGold = null;
  }
}
