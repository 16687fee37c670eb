/*
 * Hosts the main screen: a lockable pager of four fragments kept in step with a bottom navigation
 * bar. On start it builds the pages, then asks the server for version info and the unread-message
 * count. Replies come back through BaseActivity hooks keyed by request path. A version reply may
 * open an update dialog, whose confirm button starts a download; the downloaded bytes are written
 * to a fixed APK path and handed to the system installer. Push-notification clicks are checked on
 * every resume, and leaving takes two back presses within a second.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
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
import earn.more.guide.common.AppConstants;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.fragment.DataAreaFragment;
import earn.more.guide.fragment.DataStoreFragment;
import earn.more.guide.fragment.ManagerFragment;
import earn.more.guide.fragment.MessageFragment;
import earn.more.guide.model.CustomContentModel;
import earn.more.guide.model.UpdateModel;
import earn.more.guide.request.MessageAction;
import earn.more.guide.request.PublicAction;
import earn.more.guide.request.VersionAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.FragmentListAdapter;
import earn.more.guide.util.AppUtils;
import earn.more.guide.util.FileUtil;
import earn.more.guide.util.PreferenceUtil;
import earn.more.guide.widget.LockableViewPager;
import earn.more.guide.widget.NavigationBottomManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ManagerActivity extends BaseActivity {

    @BindView(R.id.fragment_viewpager)
    LockableViewPager fragmentViewPager;

    @BindView(R.id.navigation_bottom)
    NavigationBottomManager navigationBottom;

    private FragmentListAdapter pagerAdapter;
    private DataStoreFragment dataStoreFragment;
    private DataAreaFragment dataAreaFragment;

    /**
     * Set by the first back press and cleared by a Timer thread one second later; volatile because
     * that reset runs off the main thread.
     */
    private volatile boolean exitPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager;
    }

    @Override
    protected boolean isToolbarHidden() {
        return true;
    }

    @Override
    protected void initData() {
        // Pages and listeners are set up before the two requests go out, so the replies find the
        // pager and bar ready to update.
        setupPages();
        checkVersion();
        requestUnreadCount();
    }

    /**
     * The order of addFragment calls fixes the page positions: 0 manager, 1 store data, 2 area
     * data, 3 messages. Both sync listeners pass positions straight between pager and bar, so the
     * bar's tab indices must follow the same order.
     */
    private void setupPages() {
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager());
        ManagerFragment managerFragment = new ManagerFragment();
        managerFragment.setDateSelectListener(managerListener);
        pagerAdapter.addFragment(managerFragment);

        dataStoreFragment = new DataStoreFragment();
        pagerAdapter.addFragment(dataStoreFragment);
        dataAreaFragment = new DataAreaFragment();
        pagerAdapter.addFragment(dataAreaFragment);
        MessageFragment messageFragment = new MessageFragment();
        messageFragment.setUnreadCountListener(messageListener);
        pagerAdapter.addFragment(messageFragment);
        fragmentViewPager.setAdapter(pagerAdapter);
        fragmentViewPager.addOnPageChangeListener(pageChangeListener);
        navigationBottom.setOnNavigationChangedListener(navigationListener);
    }

    /**
     * The local version code is sent along with the request. The reply is matched in onObjectData
     * by this exact path string, so the two must stay identical.
     */
    private void checkVersion() {
        VersionAction versionAction = new VersionAction(this, "/base/getVersionCode");
        versionAction.addParam("appcode", "ujinbi003");
        versionAction.addParam("local_version_code", AppUtils.getVersionCode(this) + "");
        versionAction.addParam("method", "base_version_get");
        versionAction.executeRequest();
    }

    /**
     * Sent only when an account is logged in. The count is read in shouldShowSuccessToast, not in
     * onObjectData.
     */
    private void requestUnreadCount() {
        if (App.getAccount() != null) {
            MessageAction messageAction = new MessageAction(this, "/base/message/getUnreadMessageCountList");
            messageAction.setMethod(RequestMethod.GET);
            messageAction.addParam("xgaccount", App.getAccount().getXinGeAccount());
            messageAction.addParam("appid", ApiConstant.APP_ID);
            messageAction.execute();
        }
    }

    /**
     * Keeps the bar in step with swipes; the scroll callbacks are deliberately empty.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            navigationBottom.selectTab(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the user_model check in onObjectData, see
        // the newest intent. The extra jumps back to page 0 without animation.
        setIntent(intent);
        if (intent.getBooleanExtra("check_manager_main", false)) {
            fragmentViewPager.setCurrentItem(0, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queried on every resume, so a notification tap that brings this activity forward is
        // handled even when it is already running.
        XGPushClickedResult clickedResult = XGPushManager.onActivityStarted(this);
        handlePushResult(clickedResult);
    }

    private void handlePushResult(XGPushClickedResult clickedResult) {
        if (clickedResult != null) {
            // Only action type 0 is handled. The custom content is a JSON string parsed into
            // CustomContentModel, which decides what to do with it.
            if (clickedResult.getActionType() == 0) {
                String customContent = clickedResult.getCustomContent();
                if (!TextUtils.isEmpty(customContent)) {
                    Gson gson = new Gson();
                    CustomContentModel customContentModel = gson.fromJson(customContent, CustomContentModel.class);
                    if (customContentModel != null) {
                        customContentModel.handleCustomContent(this);
                    }
                }
            }
        }
    }

    /**
     * Tab taps switch pages without smooth scrolling. The resulting onPageSelected calls selectTab
     * with the same position.
     */
    private NavigationBottomManager.OnNavigationChangedListener navigationListener = new NavigationBottomManager.OnNavigationChangedListener() {
        @Override
        public void onTabSelected(int position) {
            fragmentViewPager.setCurrentItem(position, false);
        }
    };

    private MessageFragment.UnreadCountListener messageListener = new MessageFragment.UnreadCountListener() {
        @Override
        public void onUnreadCountChanged(int count) {
            navigationBottom.setUnreadMessageCount(count);
        }
    };

    /**
     * The date shortcuts on the manager page ask the adapter for each fragment's position rather
     * than hard-coding 1 or 2.
     */
    private ManagerFragment.DateSelectListener managerListener = new ManagerFragment.DateSelectListener() {

        @Override
        public void onStoreDateClick() {
            fragmentViewPager.setCurrentItem(pagerAdapter.getItemPosition(dataStoreFragment));
        }

        @Override
        public void onAreaDateClick() {
            fragmentViewPager.setCurrentItem(pagerAdapter.getItemPosition(dataAreaFragment));
        }
    };

    @Override
    protected void onObjectData(String url, JSONObject data) {
        if ("/base/getVersionCode".equals(url)) {
            Gson gson = new Gson();
            UpdateModel version = gson.fromJson(data.toString(), UpdateModel.class);
            if (version != null) {
                // check is true when more than a day has passed since the stored time. For
                // example, if the last check was 25 hours ago, check is true and the dialog shows.
                boolean check = System.currentTimeMillis()
                        - PreferenceUtil.getLong(this, "check_update") > AppConstants.MILLIS_PER_DAY;
                // The dialog shows for a forced update, a stale check, or a launch carrying a
                // user_model extra. The timestamp is saved only when the day had passed, so a
                // forced prompt within the day does not restart the one-day wait.
                if (version.isForceUpdate() || check || getIntent()
                        .getSerializableExtra("user_model") != null) {
                    showUpdateDialog(version);
                }
                if (check) {
                    PreferenceUtil.saveLong(this, "check_update", System.currentTimeMillis());
                }
            }
        }
    }

    @Override
    protected boolean shouldShowSuccessToast(String url, JSONObject data) {
        // This hook is used to read the unread reply. optInt yields 0 when the field is missing,
        // and only a positive count updates the badge, so a zero reply leaves the current badge
        // alone. It always returns false, so no success toast shows.
        if ("/base/message/getUnreadMessageCountList".equals(url)) {
            int count = data.optInt("data");
            if (count > 0) {
                navigationBottom.setUnreadMessageCount(count);
            }
        }
        return false;
    }

	@Override
	public boolean shouldShowErrorToast(String url, JSONObject data) {
		// Version-check failures stay silent; every other path keeps the base behaviour.
		if ("/base/getVersionCode".equals(url)) {
			return false;
		}
		return super.shouldShowErrorToast(url, data);
	}

	@Override
    public void onProgress(String path, long current, long total) {
		// The pattern "0" rounds to a whole percent; 512 of 2048 bytes gives "25".
		DecimalFormat decimalFormat = new DecimalFormat("0");
		String percent = decimalFormat.format((((float) current) / total) * 100);
        loadingFragment.setMessage(getString(R.string.txt_dialog_file_downloading_rate, percent));
    }

    @Override
    public void onDownloadSuccess(HttpTask task, byte[] result) {
        super.onDownloadSuccess(task, result);
        // Only PublicAction tasks, which startDownload creates for the APK, are saved and
        // installed.
        if (task instanceof PublicAction) {
            saveApkAndInstall(result);
        }
    }

    private void saveApkAndInstall(byte[] bytes) {
        // A failed write and a missing file after writing both end in the same failure dialog.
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
        // From Android N, a file URI passed to another app fails. A FileProvider content URI is
        // used instead, with a read grant for the installer; its authority must match the provider
        // declared for the app. Older versions take the plain file URI with a new-task flag.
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

    private void showDownloadFailedDialog() {
        AppDialogFragment downloadFailedDialog = AppDialogFragment.newInstance(null);
        downloadFailedDialog.setMessage(getString(R.string.txt_dialog_file_download_failed));
        downloadFailedDialog.show(getSupportFragmentManager());
    }

    private void showUpdateDialog(UpdateModel model) {
        final AppDialogFragment updateDialog = AppDialogFragment.newInstance(null);
        updateDialog.setMessage(getString(R.string.txt_dialog_update_app));
        updateDialog.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                startDownload(model);
            }
        });
        // Declining closes the activity only when the update is forced; otherwise the dialog just
        // goes away. Touches outside the dialog are ignored, so one of the two buttons must be
        // chosen.
        updateDialog.setNegativeListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                if (model.isForceUpdate()) {
                    finish();
                }
            }
        });
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show(getSupportFragmentManager());
    }

    private void startDownload(UpdateModel model) {
        PublicAction publicAction = new PublicAction(this, model.getUrl());
        // The loading view is shown before the download starts; onProgress then rewrites its
        // message as bytes arrive.
        showLoading();
        publicAction.executeDownload();
    }

    @Override
    public void onBackPressed() {
        exitOnDoubleBack();
    }

    /**
     * The first press shows a toast and arms a one-second timer. A second press inside that window
     * finishes the activity. The timer cancels itself after clearing the flag, so its thread ends.
     */
    private void exitOnDoubleBack() {
        if (!exitPending) {
            exitPending = true;
            showToast(R.string.toast_msg_exit_app);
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

}
