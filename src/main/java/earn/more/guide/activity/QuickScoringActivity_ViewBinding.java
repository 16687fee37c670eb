/*
 * Connects QuickScoringActivity's input, ad image and ad container by id, and sends clicks on
 * tv_next to next() through a debouncing listener. The clicked view is kept in nextButton so
 * unbind can detach its listener; otherwise the view would keep a reference to the activity.
 * Lookups fail at bind time with the field or method name in the message. A second unbind throws
 * IllegalStateException.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class QuickScoringActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuickScoringActivity target;

  private View nextButton;

  @UiThread
  public QuickScoringActivity_ViewBinding(QuickScoringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickScoringActivity_ViewBinding(final QuickScoringActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'adLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
    nextButton = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap does not send the
    // existence check twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    QuickScoringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.ivAd = null;
    target.adLayout = null;

    // The listener is removed before the field is nulled, so the button no longer calls into the
    // released activity.
    nextButton.setOnClickListener(null);
    nextButton = null;

    super.unbind();
  }
}
