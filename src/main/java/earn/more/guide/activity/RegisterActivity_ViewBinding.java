/*
 * Binds the registration screen's views into a RegisterActivity's fields and routes taps on four
 * of those views to its methods, then undoes all of it in unbind. The constructor looks up each
 * view by id under the source view, and ButterKnife's required lookups throw if an id is missing
 * or has the wrong type. Each clickable view is kept in its own field so unbind can detach its
 * listener even though the activity's fields are nulled. unbind works once: a second call throws,
 * and the base binding is released last.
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

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  private View viewUserLocation;

  private View viewBabyBirthday;

  private View viewSendCode;

  private View viewRegister;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no explicit root, the window's decor view is used, so lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The base binding attaches its own fields first; this class only adds the register-screen
    // views.
    super(target, source);

    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUsername'", EditText.class);
    target.etUserMobile = Utils.findRequiredViewAsType(source, R.id.et_user_mobile, "field 'etUserMobile'", EditText.class);
    // The view is fetched once as a plain View, because the same reference is stored in the field,
    // given the listener and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_user_location, "field 'tvLocation' and method 'selectLocation'");
    target.tvLocation = Utils.castView(view, R.id.tv_user_location, "field 'tvLocation'", TextView.class);
    // This private copy outlives the activity's field, which unbind nulls before it removes the
    // listener.
    viewUserLocation = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first one's
    // reset has run, so a fast double tap calls selectLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectLocation();
      }
    });
    target.etBabyName = Utils.findRequiredViewAsType(source, R.id.et_baby_name, "field 'etBabyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_baby_birthday, "field 'tvBabyBirthday' and method 'setBabyBirthday'");
    target.tvBabyBirthday = Utils.castView(view, R.id.tv_baby_birthday, "field 'tvBabyBirthday'", TextView.class);
    viewBabyBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBabyBirthday();
      }
    });
    target.rgBabyGender = Utils.findRequiredViewAsType(source, R.id.rg_baby_gender, "field 'rgBabyGender'", RadioGroup.class);
    target.rgFeedType = Utils.findRequiredViewAsType(source, R.id.rg_feed_type, "field 'rgFeedType'", RadioGroup.class);
    target.etMilkConsumption = Utils.findRequiredViewAsType(source, R.id.et_milk_powder_consumption, "field 'etMilkConsumption'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'sendVerifyCode'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendVerifyCode();
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    // The register button has no field on the activity, so viewRegister is the only reference that
    // unbind can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Bindings can be cleared only once; a repeated unbind fails here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etUserMobile = null;
    target.tvLocation = null;
    target.etBabyName = null;
    target.tvBabyBirthday = null;
    target.rgBabyGender = null;
    target.rgFeedType = null;
    target.etMilkConsumption = null;
    target.tvSendCode = null;
    target.etVerifyCode = null;

    // Removing the listeners stops these views from holding anonymous objects that still point at
    // the activity.
    viewUserLocation.setOnClickListener(null);
    viewUserLocation = null;
    viewBabyBirthday.setOnClickListener(null);
    viewBabyBirthday = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;

    // The base class is released after this class's own fields and listeners.
    super.unbind();
  }
}
