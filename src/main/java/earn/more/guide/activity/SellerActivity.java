/*
 * Runs the seller's main screen: a pager of four pages that a bottom navigation bar switches, with
 * the message page sending unread counts back to the bar's badge. On start it builds the pages,
 * asks the server for the latest version and requests the unread count. Responses come back
 * through the base class callbacks onObjectData and shouldShowSuccessToast, and the request path
 * picks the branch. A version response may open an update dialog. Its confirm button downloads the
 * package, and onDownloadSuccess then writes the package to a fixed path and hands it to the
 * system installer. Push clicks are checked on every resume, and leaving by back takes two presses
 * within a second.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talvizo.network.action.HttpTask;
import com.talvizo.network.action.RequestMethod;
import com.talvizo.network.common.ApiConstant;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.FragmentListAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.fragment.MallFragment;
import earn.more.guide.fragment.MeFragment;
import earn.more.guide.fragment.MessageFragment;
import earn.more.guide.fragment.SellerFragment;
import earn.more.guide.fragment.base.BaseFragment;
import earn.more.guide.model.CategoryModel;
import earn.more.guide.model.CustomContentModel;
import earn.more.guide.model.UpdateModel;
import earn.more.guide.request.MessageAction;
import earn.more.guide.request.PublicAction;
import earn.more.guide.request.VersionAction;
import earn.more.guide.util.AppUtils;
import earn.more.guide.util.FileUtil;
import earn.more.guide.util.PreferenceUtil;
import earn.more.guide.widget.LockableViewPager;
import earn.more.guide.widget.NavigationBottom;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Acts as the banner click listener so that content from a push or the mall can switch this screen
 * to the mall tab.
 */
public class SellerActivity extends BaseActivity implements CustomContentModel.OnMallBannerClickListener {

    @BindView(R.id.fragment_viewpager)
    LockableViewPager fragmentViewPager;
    @BindView(R.id.navigation_bottom)
    NavigationBottom navigationBottom;

    /**
     * Set by the first back press and cleared by the Timer thread one second later; volatile
     * because that thread writes the flag while the UI thread reads it.
     */
    private volatile boolean exitPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller;
    }

    @Override
    protected void initData() {
        setupFragments();
        checkVersion();
        requestUnreadMessageCount();
    }

    @Override
    protected boolean isToolbarHidden() {
        return true;
    }

    private void setupFragments() {
        // The order of adds fixes the tab indices: 0 seller, 1 mall, 2 message, 3 me.
        // onMallBannerClicked relies on index 1 and onNewIntent on the "fragment_index" extra, so
        // reordering pages breaks both.
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new SellerFragment());
        CategoryModel model = new CategoryModel();
        model.setCategoryCode("KaiXiangYouLi_app_v2");
        MallFragment mallFragment = MallFragment.newInstance(model);
        // The mall page is opened on a fixed category code with gift type 1.
        mallFragment.setGiftType(1);
        fragments.add(mallFragment);
        MessageFragment messageFragment = new MessageFragment();
        // The message page reports count changes through messageCountListener, which updates the
        // bottom bar badge.
        messageFragment.setUnreadCountListener(messageCountListener);
        fragments.add(messageFragment);
        fragments.add(new MeFragment());
        adapter.addFragments(fragments);
        fragmentViewPager.setAdapter(adapter);
        navigationBottom.setOnNavigationChangedListener(bottomNavListener);
    }

    private void checkVersion() {
        // This path string is also matched in onObjectData and shouldShowErrorToast, so all three
        // must change together.
        VersionAction action = new VersionAction(this, "/base/getVersionCode");
        action.addParam("appcode", "ujinbi003");
        // The local version code is sent as text, so version code 12 becomes "12".
        action.addParam("local_version_code", AppUtils.getVersionCode(this) + "");
        action.addParam("method", "base_version_get");
        action.executeRequest();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls, such as the "user_model" check
        // in onObjectData, see this intent and not the one that first started the activity.
        setIntent(intent);
        // With no extra the first tab (index 0) is selected.
        int fragmentIndex = intent.getIntExtra("fragment_index", 0);
        navigationBottom.selectTab(fragmentIndex);
    }

    private void requestUnreadMessageCount() {
        // With no logged-in account the request is skipped and the badge keeps whatever it showed.
        if (App.getAccount() != null) {
            MessageAction action = new MessageAction(this, "/base/message/getUnreadMessageCountList");
            action.setMethod(RequestMethod.GET);
            action.addParam("xgaccount", App.getAccount().getXinGeAccount());
            action.addParam("appid", ApiConstant.APP_ID);
            action.execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked on every resume, so a notification click that brings this activity back to the
        // front is also handled.
        XGPushClickedResult result = XGPushManager.onActivityStarted(this);
        handlePushResult(result);
    }

    private void handlePushResult(XGPushClickedResult result) {
        // Only action type 0 with non-empty custom content is parsed; the model then acts on this
        // activity, for example through onMallBannerClicked.
        if (result != null && result.getActionType() == 0) {
            String customValue = result.getCustomContent();
            if (!TextUtils.isEmpty(customValue)) {
                CustomContentModel model = new Gson().fromJson(customValue, CustomContentModel.class);
                if (model != null) {
                    model.handleCustomContent(this);
                }
            }
        }
    }

    @Override
    public void onMallBannerClicked() {
        // The bound view is cleared to null on unbind, so a late click must not reach it.
        if (navigationBottom != null) {
            navigationBottom.selectTab(1);
        }
    }

    @Override
    protected void onObjectData(String path, JSONObject object) {
        if ("/base/getVersionCode".equals(path)) {
            UpdateModel model = new Gson().fromJson(object.toString(), UpdateModel.class);
            if (model != null) {
                // The update dialog is shown at most once a day unless the update is forced
                boolean shouldCheckUpdate = false;
                // Example: if the saved time is 25 hours old, the gap exceeds a day, so the dialog
                // shows and the time is reset. If it is 2 hours old, the dialog shows only for a
                // forced update or when the intent carries "user_model", and the saved time is
                // left as it was.
                long lastCheckTimer = PreferenceUtil.getLong(this, "check_update");
                if (System.currentTimeMillis() - lastCheckTimer > AppConstants.MILLIS_PER_DAY) {
                    shouldCheckUpdate = true;
                }
                if (model.isForceUpdate() || shouldCheckUpdate || getIntent().getSerializableExtra("user_model") != null) {
                    showUpdateDialog(model);
                }
                if (shouldCheckUpdate) {
                    PreferenceUtil.saveLong(this, "check_update", System.currentTimeMillis());
                }
            }
        }
    }

    @Override
    protected boolean shouldShowSuccessToast(String path, JSONObject object) {
        if ("/base/message/getUnreadMessageCountList".equals(path)) {
            // optInt gives 0 when "data" is missing. A count of 0 or less leaves the badge
            // unchanged, and returning false suppresses the success toast for every path.
            int count = object.optInt("data");
            if (count > 0) {
                navigationBottom.setUnreadMessageCount(count);
            }
        }
        return false;
    }

    @Override
    public boolean shouldShowErrorToast(String path, JSONObject object) {
        // A failed version check stays silent; other paths use the base class decision.
        if ("/base/getVersionCode".equals(path)) {
            return false;
        }
        return super.shouldShowErrorToast(path, object);
    }

    @Override
    public void onProgress(String url, long current, long total) {
        // Percent is rounded to a whole number: 512 of 2048 bytes gives 0.25 × 100, shown as "25".
        // loadingFragment is the one shown by showLoading in downloadUpdate.
        DecimalFormat format = new DecimalFormat("0");
        loadingFragment.setMessage(getString(R.string.txt_dialog_file_downloading_rate,
                format.format(current / (total * 1.0f) * 100)));
    }

    @Override
    public void onDownloadSuccess(HttpTask task, byte[] bytes) {
        super.onDownloadSuccess(task, bytes);
        // Only PublicAction downloads are treated as the package, and downloadUpdate is where
        // those are started.
        if (task instanceof PublicAction) {
            saveAndInstallApk(bytes);
        }
    }

    private void saveAndInstallApk(byte[] bytes) {
        // A write exception and a file still missing after the write both end in the failure
        // dialog, and nothing is installed.
        try {
            FileUtil.writeBytes(AppConstants.APK_FILE_PATH, bytes);
        } catch (Exception e) {
            e.printStackTrace();
            showDownloadFailedDialog();
            return;
        }
        File file = new File(AppConstants.APK_FILE_PATH);
        if (file.exists()) {
            installApk(file);
        } else {
            showDownloadFailedDialog();
        }
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(this, "earn.more.guide.fileProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivityForResult(intent, 100);
    }

    private void showDownloadFailedDialog() {
        AppDialogFragment dialogFragment = AppDialogFragment.newInstance(null);
        dialogFragment.setMessage(getString(R.string.txt_dialog_file_download_failed));
        dialogFragment.show(getSupportFragmentManager());
    }

    private void showUpdateDialog(final UpdateModel model) {
        AppDialogFragment dialogFragment = AppDialogFragment.newInstance(null);
        dialogFragment.setMessage(getString(R.string.txt_dialog_update_app));
        dialogFragment.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                downloadUpdate(model);
            }
        });
        dialogFragment.setNegativeListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                // Declining a forced update closes this activity; declining an optional one only
                // dismisses the dialog.
                if (model.isForceUpdate()) {
                    finish();
                }
            }
        });
        // Touching outside can't dismiss the dialog, so a forced update can only be accepted or
        // declined by its buttons.
        dialogFragment.setCanceledOnTouchOutside(false);
        dialogFragment.show(getSupportFragmentManager());
    }

    private void downloadUpdate(UpdateModel model) {
        PublicAction action = new PublicAction(this, model.getUrl());
        // The loading dialog is shown before the download starts so that onProgress has a message
        // to update.
        showLoading();
        action.executeDownload();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    // A second back press within one second closes the activity
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            showToast(R.string.toast_msg_exit_app);
            // A new Timer is made for each first press; its task clears the flag and then cancels
            // its own timer so the thread ends.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                    timer.cancel();
                }
            }, AppConstants.MILLIS_PER_SECOND);
        } else {
            finish();
        }
    }

    private NavigationBottom.OnNavigationChangedListener bottomNavListener = new NavigationBottom.OnNavigationChangedListener() {
        @Override
        public void onNavigationChanged(int position) {
            // The page changes without a scroll animation, following the bar's selected position.
            fragmentViewPager.setCurrentItem(position, false);
        }
    };

    private MessageFragment.UnreadCountListener messageCountListener = new MessageFragment.UnreadCountListener() {
        @Override
        public void onUnreadCountChanged(int count) {
            // The message page's count replaces the badge value here, including zero, unlike the
            // server count in shouldShowSuccessToast.
            navigationBottom.setUnreadMessageCount(count);
        }
    };

}
