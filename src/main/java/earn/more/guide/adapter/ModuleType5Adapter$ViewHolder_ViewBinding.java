/*
 * Binds the RoundedImageView with id image_view from an ad tile into
 * ModuleType5Adapter.ViewHolder, and unbind clears it again. After the first unbind the holder
 * reference is null, so a second call throws IllegalStateException.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import earn.more.guide.R;

public class ModuleType5Adapter$ViewHolder_ViewBinding implements Unbinder {
  private ModuleType5Adapter.ViewHolder holder;

  @UiThread
  public ModuleType5Adapter$ViewHolder_ViewBinding(ModuleType5Adapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleType5Adapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the field is what arms the already-cleared check.
    this.holder = null;

    holder.imageView = null;
  }
}
