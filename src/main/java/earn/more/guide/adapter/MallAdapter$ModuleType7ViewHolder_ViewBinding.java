/*
 * Binds the three clickable tile containers, their titles and their images for the three-tile gift
 * row into the holder, and clears all nine fields on unbind. The holder's constructor creates this
 * binding before any data is bound, so every field is set by the time the adapter writes to it.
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

public class MallAdapter$ModuleType7ViewHolder_ViewBinding implements Unbinder {
  private MallAdapter.ModuleType7ViewHolder target;

  @UiThread
  public MallAdapter$ModuleType7ViewHolder_ViewBinding(MallAdapter.ModuleType7ViewHolder target, View source) {
    this.target = target;

    // The containers are kept as plain View, so any widget type under these ids is accepted.
    target.layoutItem1 = Utils.findRequiredView(source, R.id.layout_item1, "field 'layoutItem1'");
    target.layoutItem2 = Utils.findRequiredView(source, R.id.layout_item2, "field 'layoutItem2'");
    target.layoutItem3 = Utils.findRequiredView(source, R.id.layout_item3, "field 'layoutItem3'");
    // These titles use the title_itemN ids rather than tv_itemN_title, so this row's layout
    // differs from the list rows that use the tv_ ids.
    target.tvItem1Title = Utils.findRequiredViewAsType(source, R.id.title_item1, "field 'tvItem1Title'", TextView.class);
    target.tvItem2Title = Utils.findRequiredViewAsType(source, R.id.title_item2, "field 'tvItem2Title'", TextView.class);
    target.tvItem3Title = Utils.findRequiredViewAsType(source, R.id.title_item3, "field 'tvItem3Title'", TextView.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'ivItem1'", ImageView.class);
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'ivItem2'", ImageView.class);
    target.ivItem3 = Utils.findRequiredViewAsType(source, R.id.iv_item3, "field 'ivItem3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAdapter.ModuleType7ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItem1 = null;
    target.layoutItem2 = null;
    target.layoutItem3 = null;
    target.tvItem1Title = null;
    target.tvItem2Title = null;
    target.tvItem3Title = null;
    target.ivItem1 = null;
    target.ivItem2 = null;
    target.ivItem3 = null;
  }
}
