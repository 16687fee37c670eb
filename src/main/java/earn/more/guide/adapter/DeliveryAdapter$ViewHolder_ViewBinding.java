/*
 * Fills the five view fields of a DeliveryAdapter row holder from its inflated row view, and
 * clears them again on unbind. The constructor looks up each view by id and class. unbind nulls
 * its own holder reference before the fields, so a second call throws instead of clearing twice.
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

public class DeliveryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryAdapter.ViewHolder target;

  @UiThread
  public DeliveryAdapter$ViewHolder_ViewBinding(DeliveryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row view or the view has another class; the
    // quoted field name is used in that error.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatus'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvDate = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvDescription = null;
  }
}
