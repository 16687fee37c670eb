/*
 * Settings screen that shows the installed version name and opens clerk management, the
 * instruction web page, a confirmed call to the customer number, and a confirmed logout. The
 * update flow runs checkUpdate, onObjectData, confirmUpdate, downloadUpdate, onProgress while
 * downloading, onDownloadSuccess, saveApk, and finally installApk. Logout finishes in
 * shouldShowSuccessToast, which ends the screen with RESULT_OK once the logout request succeeds.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvizo.network.action.HttpTask;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.PublicAction;
import earn.more.guide.request.UserAction;
import earn.more.guide.request.VersionAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.common.AppConstants;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.model.UpdateModel;
import earn.more.guide.util.AppUtils;
import earn.more.guide.util.FileUtil;

import java.io.File;
import java.text.DecimalFormat;

import org.json.JSONObject;

public class SettingManagerActivity extends BaseActivity {

    @BindView(R.id.tv_version_info)
    TextView tvVersion;             // 当前版本号
    @BindView(R.id.tv_customer_mobile)
    TextView tvCustomerMobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_manager;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_me;
    }

    @Override
    protected void initData() {
        showVersion();
    }

    private void showVersion() {
        tvVersion.setText(AppUtils.getVersionName(this));
    }

    @OnClick(R.id.layout_manage_seller)
    public void manageSeller() {
        Intent intent = new Intent(this, ManageClerkActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_app_instruction)
    public void appInstruction() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The page address comes from the logged-in account, not from this screen.
        intent.putExtra("url", App.getAccount().getAppInstructionUrl());
        startActivity(intent);
    }

    @OnClick(R.id.layout_version_update)
    public void checkUpdate() {
        // Sends the installed version code; the reply arrives in onObjectData and is matched by
        // the same path.
        VersionAction action = new VersionAction(this, "/base/getVersionCode");
        action.addParam("appcode", "ujinbi003");
        action.addParam("local_version_code", "" + AppUtils.getVersionCode(this));
        action.addParam("method", "base_version_get");
        action.executeRequest();
    }

    @OnClick(R.id.layout_customer_mobile)
    public void callCustomerMobile() {
        callCustomer();
    }

    private void callCustomer() {
        AppDialogFragment fragment = AppDialogFragment.newInstance(null);
        fragment.setMessage(getString(R.string.txt_dialog_call_customer_mobile));
        fragment.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is read from the label when the user confirms, not when the dialog
                // opens.
                intent.setData(Uri.parse("tel:" + tvCustomerMobile.getText().toString()));
                startActivity(intent);
            }
        });
        fragment.show(getSupportFragmentManager());
    }

    @OnClick(R.id.tv_logout)
    public void onLogoutButtonClicked() {
        confirmLogout();
    }

    private void confirmLogout() {
        AppDialogFragment fragment = AppDialogFragment.newInstance(null);
        fragment.setMessage(getString(R.string.txt_dialog_logout_msg));
        fragment.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                logout();
            }
        });
        fragment.show(getSupportFragmentManager());
    }

    public void logout() {
        // Completion is handled in shouldShowSuccessToast, matched by this path.
        UserAction action = new UserAction(this, "/user/logout");
        action.addParam("mobile", App.getAccount().getMobile());
        action.execute();
    }

    @Override
    public void onProgress(String url, long current, long total) {
        DecimalFormat decimalFormat = new DecimalFormat("0");
        // Example: current 512 and total 2048 give rate 0.25, which the pattern "0" formats as
        // "25" with no decimals.
        float rate = (float) current / total;
        String value = decimalFormat.format(rate * 100);
        // loadingFragment is the dialog opened by showLoading in downloadUpdate.
        loadingFragment.setMessage(getString(R.string.txt_dialog_file_downloading_rate, value));
    }

    @Override
    public void onDownloadSuccess(HttpTask httpTask, byte[] data) {
        super.onDownloadSuccess(httpTask, data);
        // Only downloads started through a PublicAction are treated as the update package.
        if (httpTask instanceof PublicAction) {
            saveApk(data);
        }
    }

    private void saveApk(byte[] data) {
        // A write error and a missing file after writing both end in the same error dialog.
        try {
            FileUtil.writeBytes(AppConstants.APK_FILE_PATH, data);
        } catch (Exception e) {
            e.printStackTrace();
            showDownloadError();
            return;
        }
        File file = new File(AppConstants.APK_FILE_PATH);
        if (file.exists()) {
            installApk(file);
        } else {
            showDownloadError();
        }
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "earn.more.guide.fileProvider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivityForResult(intent, 100);
    }

    private void showDownloadError() {
        AppDialogFragment fragment = AppDialogFragment.newInstance(null);
        fragment.setMessage(getString(R.string.txt_dialog_file_download_failed));
        fragment.show(getSupportFragmentManager());
    }

    @Override
    public void onObjectData(String url, JSONObject data) {
        if ("/base/getVersionCode".equals(url)) {
            UpdateModel model = new Gson().fromJson(data.toString(), UpdateModel.class);
            if (model != null) {
                confirmUpdate(model);
            }
        }
    }

    @Override
    protected boolean shouldShowSuccessToast(String url, JSONObject data) {
        // Successful logout closes this screen with RESULT_OK. Returning false for every path
        // means this screen never shows a success toast.
        if ("/user/logout".equals(url)) {
            setResult(RESULT_OK);
            finish();
        }
        return false;
    }

    private void confirmUpdate(final UpdateModel model) {
        AppDialogFragment fragment = AppDialogFragment.newInstance(null);
        fragment.setMessage(getString(R.string.txt_dialog_update_app));
        fragment.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                downloadUpdate(model);
            }
        });
        fragment.show(getSupportFragmentManager());
    }

    private void downloadUpdate(UpdateModel model) {
        // The download address comes from the version reply; showLoading runs before the download
        // starts so onProgress has a dialog to update.
        PublicAction action = new PublicAction(this, model.getUrl());
        showLoading();
        action.executeDownload();
    }
}
