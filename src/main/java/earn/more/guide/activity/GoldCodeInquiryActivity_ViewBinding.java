/*
 * Fills GoldCodeInquiryActivity's six view fields by id from a source view and clears them again
 * on unbind. The one-argument constructor uses the window's decor view, so the content view must
 * already be set. The base binding is given the same source first. unbind may run only once, and
 * the base class's cleanup runs last.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class GoldCodeInquiryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoldCodeInquiryActivity target;

  @UiThread
  public GoldCodeInquiryActivity_ViewBinding(GoldCodeInquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldCodeInquiryActivity_ViewBinding(GoldCodeInquiryActivity target, View source) {
    super(target, source);

    this.target = target;

    // If any id is missing from the layout, or belongs to a view of another type, this throws with
    // the field name in the message.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'contentLayout'", LinearLayout.class);
    target.etGoldCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etGoldCode'", EditText.class);
    target.tvGoldCode = Utils.findRequiredViewAsType(source, R.id.tv_gold_code, "field 'tvGoldCode'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_gold_code_status, "field 'tvStatus'", TextView.class);
    target.tvConsumedTime = Utils.findRequiredViewAsType(source, R.id.tv_consumed_time, "field 'tvConsumedTime'", TextView.class);
  }

  @Override
  public void unbind() {
    GoldCodeInquiryActivity target = this.target;
    // target is nulled on the first call, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.etGoldCode = null;
    target.tvGoldCode = null;
    target.tvProductName = null;
    target.tvStatus = null;
    target.tvConsumedTime = null;

    super.unbind();
  }
}
