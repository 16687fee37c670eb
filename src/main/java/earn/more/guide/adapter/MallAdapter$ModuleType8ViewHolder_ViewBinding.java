/*
 * Binds the fifteen views of the recommended sale row into the holder: three containers, plus a
 * name, remark, gold text and image for each of three entries. Unbind nulls them all. The holder's
 * field names differ from the ids: the title id fills the Name field and the description id fills
 * the Remark field. Unbind may be called once; the second call throws.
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

public class MallAdapter$ModuleType8ViewHolder_ViewBinding implements Unbinder {
  private MallAdapter.ModuleType8ViewHolder target;

  @UiThread
  public MallAdapter$ModuleType8ViewHolder_ViewBinding(MallAdapter.ModuleType8ViewHolder target, View source) {
    this.target = target;

    target.layoutItem1 = Utils.findRequiredView(source, R.id.layout_item1, "field 'layoutItem1'");
    target.layoutItem2 = Utils.findRequiredView(source, R.id.layout_item2, "field 'layoutItem2'");
    target.layoutItem3 = Utils.findRequiredView(source, R.id.layout_item3, "field 'layoutItem3'");
    // The tv_itemN_title and tv_itemN_description ids are the same ones the gift list row binds,
    // while only this row also looks up tv_itemN_gold.
    target.tvItem1Name = Utils.findRequiredViewAsType(source, R.id.tv_item1_title, "field 'tvItem1Name'", TextView.class);
    target.tvItem1Remark = Utils.findRequiredViewAsType(source, R.id.tv_item1_description, "field 'tvItem1Remark'", TextView.class);
    // A missing gold view makes construction throw with the field name tvItem1Gold in the message.
    target.tvItem1Gold = Utils.findRequiredViewAsType(source, R.id.tv_item1_gold, "field 'tvItem1Gold'", TextView.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'ivItem1'", ImageView.class);
    target.tvItem2Name = Utils.findRequiredViewAsType(source, R.id.tv_item2_title, "field 'tvItem2Name'", TextView.class);
    target.tvItem2Remark = Utils.findRequiredViewAsType(source, R.id.tv_item2_description, "field 'tvItem2Remark'", TextView.class);
    target.tvItem2Gold = Utils.findRequiredViewAsType(source, R.id.tv_item2_gold, "field 'tvItem2Gold'", TextView.class);
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'ivItem2'", ImageView.class);
    target.tvItem3Name = Utils.findRequiredViewAsType(source, R.id.tv_item3_title, "field 'tvItem3Name'", TextView.class);
    target.tvItem3Remark = Utils.findRequiredViewAsType(source, R.id.tv_item3_description, "field 'tvItem3Remark'", TextView.class);
    target.tvItem3Gold = Utils.findRequiredViewAsType(source, R.id.tv_item3_gold, "field 'tvItem3Gold'", TextView.class);
    target.ivItem3 = Utils.findRequiredViewAsType(source, R.id.iv_item3, "field 'ivItem3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAdapter.ModuleType8ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder before its fields makes any later unbind fail fast at the check
    // above.
    this.target = null;

    target.layoutItem1 = null;
    target.layoutItem2 = null;
    target.layoutItem3 = null;
    target.tvItem1Name = null;
    target.tvItem1Remark = null;
    target.tvItem1Gold = null;
    target.ivItem1 = null;
    target.tvItem2Name = null;
    target.tvItem2Remark = null;
    target.tvItem2Gold = null;
    target.ivItem2 = null;
    target.tvItem3Name = null;
    target.tvItem3Remark = null;
    target.tvItem3Gold = null;
    target.ivItem3 = null;
  }
}
