/*
 * Looks up the twelve views of a three-entry gift list row inside the row's item view, stores them
 * in the holder's fields, and clears them all again on unbind. The constructor must run first.
 * Unbind may run only once, because it nulls the stored holder and a second call throws.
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

public class MallAdapter$ModuleType10ViewHolder_ViewBinding implements Unbinder {
  private MallAdapter.ModuleType10ViewHolder target;

  @UiThread
  public MallAdapter$ModuleType10ViewHolder_ViewBinding(MallAdapter.ModuleType10ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from source and puts the quoted field name in
    // its message. A layout without any of these ids therefore fails here, at construction, rather
    // than later when data is bound.
    target.layoutItem1 = Utils.findRequiredView(source, R.id.layout_item1, "field 'layoutItem1'");
    target.layoutItem2 = Utils.findRequiredView(source, R.id.layout_item2, "field 'layoutItem2'");
    target.layoutItem3 = Utils.findRequiredView(source, R.id.layout_item3, "field 'layoutItem3'");
    // The typed lookups also check the found view's class, so a layout that uses another widget
    // type under these ids fails here too.
    target.tvItem1Title = Utils.findRequiredViewAsType(source, R.id.tv_item1_title, "field 'tvItem1Title'", TextView.class);
    target.tvItem1Description = Utils.findRequiredViewAsType(source, R.id.tv_item1_description, "field 'tvItem1Description'", TextView.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'ivItem1'", ImageView.class);
    target.tvItem2Title = Utils.findRequiredViewAsType(source, R.id.tv_item2_title, "field 'tvItem2Title'", TextView.class);
    target.tvItem2Description = Utils.findRequiredViewAsType(source, R.id.tv_item2_description, "field 'tvItem2Description'", TextView.class);
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'ivItem2'", ImageView.class);
    target.tvItem3Title = Utils.findRequiredViewAsType(source, R.id.tv_item3_title, "field 'tvItem3Title'", TextView.class);
    target.tvItem3Description = Utils.findRequiredViewAsType(source, R.id.tv_item3_description, "field 'tvItem3Description'", TextView.class);
    target.ivItem3 = Utils.findRequiredViewAsType(source, R.id.iv_item3, "field 'ivItem3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAdapter.ModuleType10ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeat call hit the check above instead of
    // nulling the fields twice.
    this.target = null;

    target.layoutItem1 = null;
    target.layoutItem2 = null;
    target.layoutItem3 = null;
    target.tvItem1Title = null;
    target.tvItem1Description = null;
    target.ivItem1 = null;
    target.tvItem2Title = null;
    target.tvItem2Description = null;
    target.ivItem2 = null;
    target.tvItem3Title = null;
    target.tvItem3Description = null;
    target.ivItem3 = null;
  }
}
