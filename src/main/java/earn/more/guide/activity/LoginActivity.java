/*
 * Login screen that checks the mobile number, asks the server for an SMS code and sends mobile
 * plus code to the login path. Server answers come back through the base class callbacks: a
 * successful code request starts the resend countdown, and login data becomes an AccountModel that
 * is saved and then routed by enterHome. If the account must finish store authorisation first, the
 * result of that screen decides whether home opens. An account already stored skips the form.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.common.AppConstants;
import earn.more.guide.model.AccountModel;
import earn.more.guide.request.SmsCodeAction;
import earn.more.guide.request.UserAction;
import earn.more.guide.util.AppUtils;
import earn.more.guide.util.PreferenceUtil;
import earn.more.guide.widget.CountDownButton;

import org.json.JSONObject;

/**
 * Launcher: logs in by mobile and SMS code, then opens the account's home. A stored account goes
 * there at once; a seller whose store is not authorised goes to StoreAuthInfoActivity first.
 */
public class LoginActivity extends BaseActivity {

    private EditText etMobile;
    private EditText etCode;
    private TextView tvSendCode;
    /**
     * Set by checkMobile and read by sendCode, login and the login answer, so every request path
     * runs checkMobile first.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isToolbarHidden() {
        return true;
    }

    @Override
    protected void initData() {
        etMobile = findViewById(R.id.et_mobile);
        etCode = findViewById(R.id.et_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        // Prefills the number saved by the last successful login.
        etMobile.setText(PreferenceUtil.getString(this, AppConstants.LOGIN_MOBILE));
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        // Runs after the listeners are set, so if the stored account still needs authorisation,
        // the auth screen opens over a working login form.
        if (App.getAccount() != null) {
            enterHome(App.getAccount());
        }
    }

    /**
     * Trims the input into the mobile field before checking it, so an all-space entry counts as
     * empty.
     */
    private boolean checkMobile() {
        mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.txt_toast_mobile_is_null);
            return false;
        }
        if (!AppUtils.isPhoneNumber(mobile)) {
            showToast(R.string.toast_txt_mobile_is_error);
            return false;
        }
        return true;
    }

    private void sendCode() {
        if (checkMobile()) {
            SmsCodeAction action = new SmsCodeAction(this, SmsCodeAction.userSmsCodePath);
            action.addParam("mobile", mobile);
            action.executeRequest();
        }
    }

    private void login() {
        if (!checkMobile()) {
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.toast_msg_verify_code_is_null);
            return;
        }
        UserAction action = new UserAction(this, UserAction.loginPath);
        action.addParam("mobile", mobile);
        action.addParam("code", code);
        // Every login sends the same fixed account type, so the server decides which role the
        // number belongs to.
        action.addParam("type", String.valueOf(AccountModel.ACCOUNT_TYPE_AUTO));
        action.executeRequest();
    }

    /**
     * The countdown starts only once the server accepts the code request, so a failed request
     * leaves the button usable. It returns true for every path.
     */
    @Override
    protected boolean shouldShowSuccessToast(String path, JSONObject data) {
        if (SmsCodeAction.userSmsCodePath.equals(path)) {
            CountDownButton timer = new CountDownButton();
            timer.bind(this, tvSendCode);
            timer.start();
        }
        return true;
    }

    @Override
    protected void onObjectData(String path, JSONObject data) {
        if (UserAction.loginPath.equals(path)) {
            // The whole data object maps onto AccountModel; it is saved before routing so the auth
            // screen and onActivityResult can read it through App.getAccount.
            AccountModel account = new Gson().fromJson(data.toString(), AccountModel.class);
            App.saveAccount(account);
            // Saves the number from the checkMobile call that login made just before.
            PreferenceUtil.saveString(this, AppConstants.LOGIN_MOBILE, mobile);
            enterHome(account);
        }
    }

    private void enterHome(AccountModel account) {
        if (!account.canEnterHome()) {
            // StoreAuthInfoActivity always returns RESULT_OK and stores authStatus 4 when authorised
            startActivityForResult(new Intent(this, StoreAuthInfoActivity.class), AppConstants.REQUEST_1);
            return;
        }
        // Managers and clerks share one home; every other role gets the seller home.
        startActivity(new Intent(this, account.isManager() || account.isClerk() ? ManagerActivity.class : SellerActivity.class));
        // Closing login means Back from home leaves the app instead of returning to this form.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored. The account is read again because the auth screen updates
        // the stored one; if it still cannot enter home, the user stays on this form.
        super.onActivityResult(requestCode, resultCode, data);
        AccountModel account = App.getAccount();
        if (requestCode == AppConstants.REQUEST_1 && account != null && account.canEnterHome()) {
            enterHome(account);
        }
    }
}
