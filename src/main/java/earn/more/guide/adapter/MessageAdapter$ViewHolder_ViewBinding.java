/*
 * Binds the status icon, date, title and content views of a message row into
 * MessageAdapter.ViewHolder by id, and unbind sets all four fields back to null. Each lookup is
 * required, so a layout without one of these ids fails at bind time. The holder reference is held
 * until the first unbind, and a second call throws IllegalStateException.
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

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder holder;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.imageView = Utils.findRequiredViewAsType(source, R.id.iv_message_status, "field 'imageView'", ImageView.class);
    holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    holder.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    holder.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference first makes a repeated unbind hit the check above.
    this.holder = null;

    holder.imageView = null;
    holder.tvDate = null;
    holder.tvMessageTitle = null;
    holder.tvMessageContent = null;
  }
}
