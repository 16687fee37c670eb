/*
 * Wires the image, name, description, status text and action button of a task row into
 * TaskItemAdapter.ViewHolder by resource id when ButterKnife.bind runs in the holder's
 * constructor, and releases them on unbind.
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

public class TaskItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskItemAdapter.ViewHolder target;

  @UiThread
  public TaskItemAdapter$ViewHolder_ViewBinding(TaskItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each view is required; a missing id, or a view of the wrong type, throws with the quoted
    // field name in the message.
    target.ivTask = Utils.findRequiredViewAsType(source, R.id.iv_task_image, "field 'ivTask'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskDescription = Utils.findRequiredViewAsType(source, R.id.tv_task_description, "field 'tvTaskDescription'", TextView.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
    target.tvTaskBtn = Utils.findRequiredViewAsType(source, R.id.tv_task_button, "field 'tvTaskBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskItemAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTask = null;
    target.tvTaskName = null;
    target.tvTaskDescription = null;
    target.tvTaskStatus = null;
    target.tvTaskBtn = null;
  }
}
