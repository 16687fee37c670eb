/*
 * Hooks the four text fields of a GoldAdapter row holder (date, gold value, gold available and
 * gold detail) to views looked up by id and class in the row view, and nulls them on unbind. A
 * missing or wrongly typed view throws at lookup, with the field name in the message. unbind drops
 * its holder reference first, so calling it again throws IllegalStateException.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class GoldAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoldAdapter.ViewHolder target;

  @UiThread
  public GoldAdapter$ViewHolder_ViewBinding(GoldAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvGoldValue = Utils.findRequiredViewAsType(source, R.id.tv_gold_value, "field 'tvGoldValue'", TextView.class);
    target.tvGoldAvailable = Utils.findRequiredViewAsType(source, R.id.tv_gold_available, "field 'tvGoldAvailable'", TextView.class);
    target.tvGoldDetail = Utils.findRequiredViewAsType(source, R.id.tv_gold_detail, "field 'tvGoldDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvGoldValue = null;
    target.tvGoldAvailable = null;
    target.tvGoldDetail = null;
  }
}
