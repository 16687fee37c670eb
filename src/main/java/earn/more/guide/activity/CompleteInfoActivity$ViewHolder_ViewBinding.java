/*
 * Fills the four TextView fields of a CompleteInfoActivity.ViewHolder from a baby row view, and
 * clears them again on unbind. The constructor runs from the holder's own constructor, so the
 * fields are set before onBindViewHolder reads them. unbind can run only once: it nulls target,
 * and a second call throws.
 */
package earn.more.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class CompleteInfoActivity$ViewHolder_ViewBinding implements Unbinder {
  private CompleteInfoActivity.ViewHolder target;

  @UiThread
  public CompleteInfoActivity$ViewHolder_ViewBinding(CompleteInfoActivity.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the row layout has no view
    // with this id, or if that view is not a TextView.
    target.tvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tvBabyName'", TextView.class);
    target.tvBabyBirthday = Utils.findRequiredViewAsType(source, R.id.tv_baby_birthday, "field 'tvBabyBirthday'", TextView.class);
    target.tvBabyGender = Utils.findRequiredViewAsType(source, R.id.tv_baby_gender, "field 'tvBabyGender'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfoActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBabyName = null;
    target.tvBabyBirthday = null;
    target.tvBabyGender = null;
    target.tvEdit = null;
  }
}
