/*
 * Wires EditBabyActivity's five view fields and its two click handlers to views under a root view,
 * and releases them on unbind. The one-argument constructor takes the activity window's decor view
 * as the root. tv_baby_birthday is both the tvBabyBirthday field and the setBabyBirthday trigger,
 * while tv_submit only carries a handler. A missing or mistyped id fails at construction with a
 * message naming the field or method. unbind may run only once.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class EditBabyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind, which uses the null value to detect a second call.
   */
  private EditBabyActivity target;

  /**
   * Kept only so unbind can detach the birthday row's listener.
   */
  private View birthdayView;

  /**
   * Kept only so unbind can detach the submit listener.
   */
  private View submitView;

  @UiThread
  public EditBabyActivity_ViewBinding(EditBabyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBabyActivity_ViewBinding(final EditBabyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etBabyName = Utils.findRequiredViewAsType(source, R.id.et_baby_name, "field 'etBabyName'", EditText.class);
    // One lookup serves both the field and the birthday click handler.
    view = Utils.findRequiredView(source, R.id.tv_baby_birthday, "field 'tvBabyBirthday' and method 'setBabyBirthday'");
    target.tvBabyBirthday = Utils.castView(view, R.id.tv_baby_birthday, "field 'tvBabyBirthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBabyBirthday();
      }
    });
    target.rgBabyGender = Utils.findRequiredViewAsType(source, R.id.rg_baby_gender, "field 'rgBabyGender'", RadioGroup.class);
    target.rgFeedType = Utils.findRequiredViewAsType(source, R.id.rg_feed_type, "field 'rgFeedType'", RadioGroup.class);
    target.etMilkConsumption = Utils.findRequiredViewAsType(source, R.id.et_milk_powder_consumption, "field 'etMilkConsumption'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submitBabyInfo'");
    submitView = view;
    // Debouncing ignores rapid repeat taps, so one burst of clicks sends at most one edit request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitBabyInfo();
      }
    });
  }

  @Override
  public void unbind() {
    EditBabyActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBabyName = null;
    target.tvBabyBirthday = null;
    target.rgBabyGender = null;
    target.rgFeedType = null;
    target.etMilkConsumption = null;

    // Detaching the listeners drops their references to the activity before the views are
    // forgotten.
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
