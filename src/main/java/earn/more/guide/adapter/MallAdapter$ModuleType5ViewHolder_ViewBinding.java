/*
 * Binds the ad row's rounded image and its inner RecyclerView into the holder and clears them on
 * unbind. The holder's banner field is not a view and is neither set nor cleared here.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import earn.more.guide.R;

public class MallAdapter$ModuleType5ViewHolder_ViewBinding implements Unbinder {
  private MallAdapter.ModuleType5ViewHolder target;

  @UiThread
  public MallAdapter$ModuleType5ViewHolder_ViewBinding(MallAdapter.ModuleType5ViewHolder target, View source) {
    this.target = target;

    // The view under iv_ad must be a RoundedImageView, otherwise the typed lookup throws.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'imageView'", RoundedImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAdapter.ModuleType5ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only one unbind is allowed per binding.
    this.target = null;

    target.imageView = null;
    target.recyclerView = null;
  }
}
