/*
 * Registers a new member for the current seller. It collects name, mobile, SMS code, location and
 * baby details, checks them locally, then posts /member/register. sendVerifyCode must succeed
 * first: its /member/smsCode response stores the hashed code that checkInput compares against, and
 * starts the resend countdown. After registration, onObjectData looks up the member by mobile
 * through /member/getMemberList; onArrayData saves the first match through DaoManager, opens
 * QuickServiceActivity and closes this screen. The location comes back from ProvinceActivity
 * through onActivityResult.
 */
package earn.more.guide.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvizo.network.util.SignUtil;
import com.talvizo.network.common.ApiConstant;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.MemberListAction;
import earn.more.guide.request.SmsCodeAction;
import earn.more.guide.request.RegisterAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.common.AppConstants;
import earn.more.guide.common.EmojiInputFilter;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.greendao.DaoManager;
import earn.more.guide.model.LocationModel;
import earn.more.guide.model.UserModel;
import earn.more.guide.util.AppUtils;
import earn.more.guide.widget.CountDownButton;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

  @BindView(R.id.et_user_name)
  EditText etUsername;
  @BindView(R.id.et_user_mobile)
  EditText etUserMobile;
  @BindView(R.id.et_verify_code)
  EditText etVerifyCode;
  @BindView(R.id.et_baby_name)
  EditText etBabyName;
  @BindView(R.id.tv_send_code)
  TextView tvSendCode;
  @BindView(R.id.tv_baby_birthday)
  TextView tvBabyBirthday;
  @BindView(R.id.rg_baby_gender)
  RadioGroup rgBabyGender;
  @BindView(R.id.rg_feed_type)
  RadioGroup rgFeedType;
  @BindView(R.id.et_milk_powder_consumption)
  EditText etMilkConsumption;
  @BindView(R.id.tv_user_location)
  TextView tvLocation;

  /**
   * Trimmed copies of the inputs, refreshed on every register tap. mobile is also set by
   * sendVerifyCode and is read later by queryMemberList.
   */
  private String username;
  private String mobile;
  private String verifyCode;
  private String babyName;
  private String babyBirthday;
  private String milkConsumption;

  /**
   * Hash taken from the last smsCode response. While it is null, checkInput always fails at the
   * code check.
   */
  private String serverVerifyCode;
  private LocationModel selectedLocation;
  private CountDownButton sendCodeTimer;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  protected int getTitleRes() {
    return R.string.title_register_user;
  }

  @Override
  protected void initData() {
    // Both name fields are capped at 20 characters and also pass through EmojiInputFilter.
    etUsername.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20), new
        EmojiInputFilter()});
    etBabyName.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20), new
        EmojiInputFilter()});
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful return for REQUEST_2 is accepted, so a cancelled pick keeps the previous
    // location.
    if (Activity.RESULT_OK == resultCode && requestCode == AppConstants.REQUEST_2) {
      selectedLocation = (LocationModel) data.getSerializableExtra("location_model");
      showLocation(selectedLocation);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @OnClick(R.id.tv_user_location)
  public void selectLocation() {
    Intent intent = new Intent(this, ProvinceActivity.class);
    startActivityForResult(intent, AppConstants.REQUEST_2);
  }

  @OnClick(R.id.tv_baby_birthday)
  public void setBabyBirthday() {
    final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
    // A Holo spinner-style picker with the calendar view hidden, starting at today's date.
    final DatePicker datePicker = new DatePicker(this, null, android.R.style.Widget_Holo_DatePicker);
    datePicker.setCalendarViewShown(false);
    Calendar calendar = Calendar.getInstance();
    datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get
        (Calendar.DAY_OF_MONTH), null);
    dialog.setTitle(getString(R.string.txt_dialog_title_set_baby_birthday));
    dialog.setCustomView(datePicker);
    dialog.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
      @Override
      public void onClick() {

        int year = datePicker.getYear();
        // DatePicker months are zero-based, so index 2 becomes 3. DecimalFormat("00") then pads it
        // to "03", and a day of 7 to "07", before both go into the birthday format string.
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();

        DecimalFormat monthFormat = new DecimalFormat("00");
        DecimalFormat dayFormat = new DecimalFormat("00");
        String monthText = monthFormat.format(month);
        String dayText = dayFormat.format(day);

        tvBabyBirthday.setText(getResources().getString(R.string.txt_baby_birthday_result, year, monthText, dayText));
      }
    });

    dialog.show(getSupportFragmentManager());
  }

  @OnClick(R.id.tv_send_code)
  public void sendVerifyCode() {
    mobile = etUserMobile.getText().toString().trim();
    // The number is checked before any request; an invalid one only shows a toast.
    if (!AppUtils.isPhoneNumber(mobile)) {
      showToast(R.string.toast_txt_mobile_is_error);
      return;
    }
    SmsCodeAction action = new SmsCodeAction(this, "/member/smsCode");
    action.addParam("mobile", mobile);
    action.addParam("method", "user_get_vcode");
    action.executeRequest();

  }


  @OnClick(R.id.tv_register)
  public void register() {
    username = etUsername.getText().toString().trim();
    mobile = etUserMobile.getText().toString().trim();
    verifyCode = etVerifyCode.getText().toString().trim();
    babyName = etBabyName.getText().toString().trim();
    babyBirthday = tvBabyBirthday.getText().toString().trim();
    milkConsumption = etMilkConsumption.getText().toString().trim();

    // The request is built only after every check passes, so selectedLocation is non-null here.
    if (checkInput()) {
      RegisterAction action = new RegisterAction(this, "/member/register");
      action.addParam("realname", username);
      action.addParam("mobile", mobile);
      action.addParam("vcode", verifyCode);
      action.addParam("password", "NULL");
      action.addParam("provid", selectedLocation.getProvince().getProvId());
      // A missing city, area or village is sent as "0". The village id is numeric, hence
      // String.valueOf.
      action.addParam("cityid", selectedLocation.getCity() == null ? "0" : selectedLocation.getCity()
          .getCityId());
      action.addParam("areaid", selectedLocation.getArea() == null ? "0" : selectedLocation.getArea()
          .getAreaId());
      action.addParam("villageid", selectedLocation.getVillage() == null ? "0" : String.valueOf
          (selectedLocation.getVillage().getVillageId()));
      action.addParam("babyname", babyName);
      action.addParam("babybirthday", babyBirthday);
      action.addParam("babygender", String.valueOf(getBabyGenderValue()));
      action.addParam("feeding", String.valueOf(getFeedTypeValue()));
      // A blank consumption field is sent as "0".
      action.addParam("feedrate", TextUtils.isEmpty(milkConsumption) ? "0" : milkConsumption);
      action.addParam("shopuserid", String.valueOf(App.getAccount().getSellerId()));
      action.addParam("method", "user_register_for_mul");
      action.executeRequest();
    }
  }

  /**
   * Checks run in a fixed order, show a toast for the first failure and stop there. The
   * verify-code hash comparison is last, so empty fields are reported first.
   */
  private boolean checkInput() {
    if (TextUtils.isEmpty(username)) {
      showToast(R.string.toast_msg_username_is_null);
      return false;
    }
    if (!AppUtils.isPhoneNumber(mobile)) {
      showToast(R.string.toast_txt_mobile_is_error);
      return false;
    }
    if (selectedLocation == null) {
      showToast(R.string.toast_msg_location_is_null);
      return false;
    }
    if (TextUtils.isEmpty(babyName)) {
      showToast(R.string.toast_msg_baby_name_is_null);
      return false;
    }
    if (TextUtils.isEmpty(babyBirthday)) {
      showToast(R.string.toast_msg_baby_birthday_is_null);
      return false;
    }
    if (TextUtils.isEmpty(verifyCode)) {
      showToast(R.string.toast_msg_verify_code_is_null);
      return false;
    }

    // the server returns the hashed code; compare against the hash of the entered code
    String checkCode = SignUtil.md5(((verifyCode) + ApiConstant.VERIFY_CODE_SALT).toUpperCase()).toUpperCase();
    // The entered code is uppercased before hashing, so its letter case doesn't matter. Without a
    // stored code from an earlier smsCode response, equals against null fails and the error toast
    // shows.
    if (!checkCode.equals(serverVerifyCode)) {
      showToast(R.string.toast_verify_code_error);
      return false;
    }

    return true;
  }

  private int getBabyGenderValue() {
    // Defaults to 1, the male value, when no button or an unlisted id is checked; "unknown" maps
    // to 0.
    int value = 1;
    switch (rgBabyGender.getCheckedRadioButtonId()) {
      case R.id.rb_gender_male:
        value = 1;
        break;
      case R.id.rb_gender_female:
        value = 2;
        break;
      case R.id.rb_gender_unknown:
        value = 0;
        break;
    }
    return value;
  }

  private int getFeedTypeValue() {
    // Defaults to 1, the milk value, when nothing is checked; mixed maps to 2 and breast milk to
    // 3.
    int value = 1;
    switch (rgFeedType.getCheckedRadioButtonId()) {
      case R.id.rb_type_milk:
        value = 1;
        break;
      case R.id.rb_type_mixed:
        value = 2;
        break;
      case R.id.rb_type_breast_milk:
        value = 3;
        break;
    }
    return value;
  }

  private void showLocation(LocationModel locationModel) {
    if (locationModel != null) {
      tvLocation.setText(locationModel.getLocationString());
    }
  }

  private void queryMemberList() {
    MemberListAction action = new MemberListAction(this, "/member/getMemberList");
    action.addParam("shoperUserId", String.valueOf(App.getAccount().getSellerId()));
    action.addParam("jinbi_user_mobile", mobile);
    action.addParam("page", "1");
    // pageCount is Integer.MAX_VALUE with page 1, so the lookup is a single unpaged request; only
    // the first result is used.
    action.addParam("pageCount", String.valueOf(Integer.MAX_VALUE));
    action.addParam("sort", "0");
    action.addParam("tags", "");
    action.addParam("method", "kxyl_shopuser_jinbiuserlist_mul");
    action.execute();
  }

  @Override
  protected void onObjectData(String path, JSONObject object) {
    if ("/member/smsCode".equals(path)) {
      // If vCode is missing, the exception is only printed: no code is stored, no countdown starts
      // and no toast appears, so the button stays available to try again.
      try {
        serverVerifyCode = object.getString("vCode");
        startCountDown();
        showToast(R.string.toast_verify_code_sent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if ("/member/register".equals(path)) {
      // The registration response body is ignored; the full UserModel is fetched afterwards by
      // mobile.
      showToast(R.string.toast_user_register_done);
      queryMemberList();
    }
  }

  @Override
  protected void onArrayData(String path, JSONArray array) {
    if ("/member/getMemberList".equals(path)) {
      // A TypeToken keeps the generic List<UserModel> type, so Gson builds UserModel elements.
      Type type = new TypeToken<List<UserModel>>() {}.getType();
      Gson gson = new Gson();
      List<UserModel> list = gson.fromJson(array.toString(), type);
      // An empty or null result does nothing, leaving the form open.
      if (list != null && list.size() > 0) {
        UserModel userModel = list.get(0);
        saveUserToDb(userModel);
        openQuickService(userModel);
      }
    }
  }

  private void saveUserToDb(UserModel userModel) {
    // insertOrReplace overwrites a stored member with the same key instead of failing on the
    // duplicate.
    DaoManager.getInstance().getDaoSession().getUserModelDao().insertOrReplaceInTx(userModel);
  }

  private void openQuickService(UserModel userModel) {
    Intent intent = new Intent(this, QuickServiceActivity.class);
    intent.putExtra("user_model", userModel);
    startActivity(intent);
    // finish removes the form from the back stack, so Back from the next screen does not return to
    // it.
    finish();
  }

  private void startCountDown() {
    // The timer is created once and reused: it runs for MILLIS_PER_MINUTE, ticks every
    // MILLIS_PER_SECOND, and is rebound to the send button before each start.
    if (sendCodeTimer == null) {
      sendCodeTimer = new CountDownButton(AppConstants.MILLIS_PER_MINUTE, AppConstants.MILLIS_PER_SECOND);
    }
    sendCodeTimer.bind(this, tvSendCode);
    sendCodeTimer.start();
  }

}
