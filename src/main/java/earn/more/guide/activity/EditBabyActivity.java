/*
 * Edits or creates a baby profile and sends it to "/member/baby/edit" through BabyAction. initData
 * reads the user and an optional baby from the intent. With a baby, it prefills the name,
 * birthday, milk amount and both radio groups and remembers the baby's id; otherwise babyId stays
 * "0". The birthday can be set only through a date-picker dialog, which writes it into birthday.
 * On submit the name and milk amount are read and checked, the radio choices become codes and the
 * request runs. When the reply for that url arrives, shouldShowSuccessToast sets RESULT_OK and
 * closes the screen.
 */
package earn.more.guide.activity;

import android.app.Activity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import earn.more.guide.R;
import earn.more.guide.request.BabyAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.common.EmojiInputFilter;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.model.BabyModel;
import earn.more.guide.model.UserInfoModel;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class EditBabyActivity extends BaseActivity {
    @BindView(R.id.et_baby_name)
    EditText etBabyName;
    @BindView(R.id.tv_baby_birthday)
    TextView tvBabyBirthday;
    @BindView(R.id.rg_baby_gender)
    RadioGroup rgBabyGender;
    @BindView(R.id.rg_feed_type)
    RadioGroup rgFeedType;
    @BindView(R.id.et_milk_powder_consumption)
    EditText etMilkConsumption;
    /**
     * birthday is written only by the picker or showBaby and is never read back from the label, so
     * it keeps the format used in the request.
     */
    private String babyName, birthday, milkPowderAmount;
    /**
     * Sent as "babyid"; it stays "0" when no baby was passed in.
     */
    private String babyId = "0";
    private BabyModel baby;
    /**
     * Supplies "userid". submitBabyInfo reads it without a null check, so the launching intent
     * must carry "user_model".
     */
    private UserInfoModel user;

    @OnClick(R.id.tv_submit)
    public void submitBabyInfo() {
        if(validateInput()){
            BabyAction action = new BabyAction(this, "/member/baby/edit");
            action.addParam("userid", String.valueOf(user.getUserId()));
            action.addParam("babyid", babyId);
            action.addParam("babyname", babyName);
            action.addParam("babybirthday", birthday);
            action.addParam("babygender", String.valueOf(getGenderCode()));
            action.addParam("feeding", String.valueOf(getFeedTypeCode()));
            // An empty amount is sent as "0". This matches showBaby, which shows zero or less as
            // an empty field.
            action.addParam("feedrate", TextUtils.isEmpty(milkPowderAmount) ? "0" : milkPowderAmount);
            action.addParam("method", "user_update_baby_v2");
            action.execute();
        }
    }

    /**
     * Reads the two text fields first, so submitBabyInfo sends their latest values. The milk
     * amount is optional and unchecked, and birthday comes from the picker or the loaded baby
     * rather than from a field.
     */
    private boolean validateInput() {
        babyName = etBabyName.getText().toString().trim();
        milkPowderAmount = etMilkConsumption.getText().toString().trim();
        if(TextUtils.isEmpty(babyName)){
            showToast(R.string.toast_msg_baby_name_is_null);
            return false;
        }
        if(TextUtils.isEmpty(birthday)){
            showToast(R.string.toast_msg_baby_birthday_is_null);
            return false;
        }
        return true;
    }

    private int getGenderCode() {
        // Defaults to 1 when no button is checked. The codes are male 1, female 2 and unknown 0,
        // mirrored in showBaby.
        int code = 1;
        switch (rgBabyGender.getCheckedRadioButtonId()){
            case R.id.rb_gender_male:
                code = 1;
                break;
            case R.id.rb_gender_female:
                code = 2;
                break;
            case R.id.rb_gender_unknown:
                code = 0;
                break;
        }
        return code;
    }

    private int getFeedTypeCode() {
        // Defaults to 1 when no button is checked. The codes are breast milk 3, mixed 2 and milk
        // 1, mirrored in showBaby.
        int code = 1;
        switch (rgFeedType.getCheckedRadioButtonId()){
            case R.id.rb_type_breast_milk:
                code = 3;
                break;
            case R.id.rb_type_mixed:
                code = 2;
                break;
            case R.id.rb_type_milk:
                code = 1;
                break;
        }
        return code;
    }

    @OnClick(R.id.tv_baby_birthday)
    public void setBabyBirthday(){
        final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
        // The Holo style with the calendar view hidden gives wheel-style pickers, which start at
        // today's date.
        final DatePicker datePicker = new DatePicker(this, null, android.R.style.Widget_Holo_DatePicker);
        datePicker.setCalendarViewShown(false);
        Calendar calendar = Calendar.getInstance();
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                null);
        dialog.setTitle(getString(R.string.txt_dialog_title_set_baby_birthday));
        dialog.setCustomView(datePicker);
        dialog.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                int year = datePicker.getYear();
                // DatePicker months are 0-based, hence the +1, and DecimalFormat "00" pads to two
                // digits. For example, March 5 gives month "03" and day "05".
                String month = new DecimalFormat("00").format(datePicker.getMonth() + 1);
                String day = new DecimalFormat("00").format(datePicker.getDayOfMonth());
                tvBabyBirthday.setText(getString(R.string.txt_baby_birthday_result_format, year, month, day));
                // The same formatted string is shown and stored, so a picked date is sent exactly
                // as displayed.
                birthday = getString(R.string.txt_baby_birthday_result_format, year, month, day);

            }
        });
        // Only the positive listener writes birthday, so leaving the dialog any other way keeps
        // the previous value.
        dialog.show(getSupportFragmentManager());
    }

    @Override
    protected void initData() {
        // The name field gets the same 20-character cap and emoji filter as other name inputs.
        etBabyName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiInputFilter()});
        user = (UserInfoModel) getIntent().getSerializableExtra("user_model");
        baby = (BabyModel) getIntent().getSerializableExtra("baby_model");
        if(baby != null){
            showBaby();
        }
    }

    private void showBaby() {
        // Remembering the id makes the submit target this baby instead of sending "0".
        babyId = String.valueOf(baby.getId());
        etBabyName.setText(baby.getBabyName());
        // setSelection is skipped for an empty or null name.
        if(!TextUtils.isEmpty(baby.getBabyName())) {
            etBabyName.setSelection(baby.getBabyName().length());
        }
        // The label uses the model's formatted birthday, while birthday keeps the raw value that
        // is sent back on submit.
        tvBabyBirthday.setText(baby.getFormattedBabyBirthday());
        birthday = baby.getBabyBirthday();
        int milkConsumption = baby.getMilkConsumption();
        // A zero or negative amount leaves the field empty, and submit then sends "0".
        etMilkConsumption.setText(milkConsumption > 0 ? String.valueOf(milkConsumption) : "");
        // A code other than 0, 1 or 2 checks nothing, leaving the group as the layout set it.
        // getGenderCode then falls back to 1 if no button is checked.
        switch (baby.getBabyGender()){
            case 1:
                rgBabyGender.check(R.id.rb_gender_male);
                break;
            case 2:
                rgBabyGender.check(R.id.rb_gender_female);
                break;
            case 0:
                rgBabyGender.check(R.id.rb_gender_unknown);
                break;
        }
        // Same mapping as getFeedTypeCode in reverse. An unmatched code checks no button here.
        switch (baby.getFeedType()){
            case 1:
                rgFeedType.check(R.id.rb_type_milk);
                break;
            case 2:
                rgFeedType.check(R.id.rb_type_mixed);
                break;
            case 3:
                rgFeedType.check(R.id.rb_type_breast_milk);
                break;
        }
    }

    @Override
    public boolean shouldShowSuccessToast(String url, JSONObject object) {
        // A reply for the edit url closes the screen with RESULT_OK. The toast decision still
        // comes from the base class.
        if("/member/baby/edit".equals(url)){
            setResult(Activity.RESULT_OK);
            finish();
        }
        return super.shouldShowSuccessToast(url, object);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_baby;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_edit_baby;
    }
}
