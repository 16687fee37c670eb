/*
 * Wires the tag name, read-only label, button container and edit and delete buttons of a tag row
 * into TagAdapter.ViewHolder by resource id when ButterKnife.bind runs in the holder's
 * constructor, and clears them on unbind.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class TagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagAdapter.ViewHolder target;

  @UiThread
  public TagAdapter$ViewHolder_ViewBinding(TagAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing view, or a view of another type, throws and names the
    // quoted field in its message.
    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", TextView.class);
    target.tvUneditable = Utils.findRequiredViewAsType(source, R.id.tv_uneditable_tag, "field 'tvUneditable'", TextView.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    target.tvEditTag = Utils.findRequiredViewAsType(source, R.id.tv_edit_tag, "field 'tvEditTag'", TextView.class);
    target.tvDeleteTag = Utils.findRequiredViewAsType(source, R.id.tv_delete_tag, "field 'tvDeleteTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagName = null;
    target.tvUneditable = null;
    target.layoutButton = null;
    target.tvEditTag = null;
    target.tvDeleteTag = null;
  }
}
