/*
 * Base for the app's screens. onCreate inflates a shared frame with a drawer and toolbar, inflates
 * the subclass layout into its root_view, binds views, and applies the toolbar and drawer hooks
 * before calling initData. As the RequestListener for network tasks, it shows and hides a loading
 * dialog and unpacks JSON replies. A code of "10000" routes the "data" array or object to the
 * onArray/onObject hooks; otherwise the "msg" text is toasted. Subclasses override the small hooks
 * at the end to choose layout, titles, toolbar and drawer behavior, and to receive reply data.
 */
package earn.more.guide.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvizo.network.action.HttpTask;
import com.talvizo.network.action.RequestListener;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mid.util.Util;
import com.umeng.analytics.MobclickAgent;

import earn.more.guide.R;
import earn.more.guide.fragment.LoadingFragment;
import earn.more.guide.util.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements RequestListener {
    protected static Handler handler = new Handler();

    @BindView(R.id.draw_layout)
    public DrawerLayout drawerLayout;

    @BindView(R.id.layout_right_drawer)
    public LinearLayout layoutRightDrawer;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    protected LoadingFragment loadingFragment;

    /**
     * Simple name of the concrete subclass, such as "WebViewActivity", used as the log tag.
     */
    private final String tag = getClass().getSimpleName();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);
        // The subclass layout is attached under root_view before ButterKnife.bind, so fields from
        // both layouts are found in one binding pass.
        LayoutInflater.from(this).inflate(getLayoutId(), findViewById(R.id.root_view), true);
        ButterKnife.bind(this);

        setupToolbar();
        setupDrawer();
        // Runs last, so subclass setup can use bound views and the configured toolbar.
        initData();
    }

    /**
     * Resource texts are applied before plain strings, so a non-empty getTitleText wins over
     * getTitleRes, and likewise for the right text. A zero resource id or an empty string leaves
     * the view unchanged.
     */
    private void setupToolbar() {
        if (isToolbarHidden()) {
            this.toolbar.setVisibility(View.GONE);
            return;
        }

        if (getTitleRes() != 0) {
            tvTitle.setText(getTitleRes());
        }

        if (!TextUtils.isEmpty(getTitleText())) {
            tvTitle.setText(getTitleText());
        }

        if (getRightTitleRes() != 0) {
            tvRight.setText(getRightTitleRes());
        }

        if (!TextUtils.isEmpty(getRightText())) {
            tvRight.setText(getRightText());
        }

        if (getRightImageRes() != 0) {
            ivRight.setImageResource(getRightImageRes());
        }

        setSupportActionBar(toolbar);
        // Hides the toolbar's own title so only tvTitle shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (getSupportActionBar() != null && isHomeAsUpEnabled()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupDrawer() {
        // isDrawerEnabled() 返回 true 时解锁抽屉，否则锁定为关闭
        drawerLayout.setDrawerLockMode(!isDrawerEnabled() ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        XGPushManager.onActivityStoped(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart(HttpTask task) {
        // Only tasks that ask for a loading indicator are checked. With no network, a toast is
        // shown instead of the dialog, but the task itself is not stopped here.
        if (!task.isShowLoading()) {
            return;
        }
        if (!Util.isNetworkAvailable(this)) {
            showToast(R.string.toast_msg_network_unavailable);
            return;
        }
        showLoading();
    }

    @Override
    public void onProgress(String path, long current, long total) {

    }

    @Override
    public void onSuccess(HttpTask task, String response) {
        // In whole-JSON mode the complete reply goes to onObjectResult with no code check. A parse
        // failure toasts, and the dialog is dismissed either way.
        if (task.isWholeJsonResult()) {
            try {
                onObjectResult(task, new JSONObject(response));
            } catch (JSONException e) {
                showToast(R.string.toast_msg_parse_error);
            }
            dismissLoading();

        } else {
            try {
                DebugLog.log(tag, task.getUrl() + " >>> " + response);
                JSONObject jsonObject = new JSONObject(response);

                // Both lookups are tried because "data" may be an object or an array; when it is
                // an array, the array branch is taken.
                JSONObject dataObject = jsonObject.optJSONObject("data");
                JSONArray arrayData = jsonObject.optJSONArray("data");

                // Success means the code string equals "10000". For example,
                // {"code":"10000","data":{...}} goes to onObjectData and then onObjectResult;
                // {"code":"10000","msg":"ok"} toasts "ok"; {"code":"500","msg":"x"} toasts "x"
                // unless shouldShowErrorToast declines.
                if (!TextUtils.isEmpty(jsonObject.optString("code")) && jsonObject.optString("code").equals("10000")) {

                    if (arrayData != null) {
                        onArrayData(task.getUrl(), arrayData);
                        onArrayResult(task, arrayData);
                    } else if (dataObject != null) {
                        onObjectData(task.getUrl(), dataObject);
                        onObjectResult(task, dataObject);
                    } else {
                        boolean showSuccessToast = shouldShowSuccessToast(task.getUrl(), jsonObject);
                        // getString throws when "msg" is missing, which ends in the parse-error
                        // toast below.
                        String message = jsonObject.getString("msg");
                        if (!TextUtils.isEmpty(message) && showSuccessToast) {
                            showToast(message);
                        }
                    }

                } else {
                    boolean showErrorToast = shouldShowErrorToast(task.getUrl(), jsonObject);
                    String message = jsonObject.getString("msg");
                    if (!TextUtils.isEmpty(message) && showErrorToast) {
                        showToast(message);
                    }
                }
            } catch (JSONException e) {
                showToast(R.string.toast_msg_parse_error);
            }
            // Dismissed after the hooks have run, including after a parse error.
            dismissLoading();
        }
    }

    @Override
    public void onDownloadSuccess(HttpTask task, byte[] data) {
        dismissLoading();
    }

    @Override
    public void onFailure(String path) {
        DebugLog.log(tag, path + " >>> failed");
        dismissLoading();
        showToast(R.string.toast_msg_network_error);
    }

    protected void showLoading() {
        // Any earlier dialog is dismissed and its reference dropped first, so a fresh fragment is
        // created each time. A failure to show it is only logged.
        dismissLoading();
        if (loadingFragment == null) {
            loadingFragment = new LoadingFragment();
        }
        if (!loadingFragment.isAdded() && !loadingFragment.isVisible() && !loadingFragment.isRemoving()) {
            try {
                loadingFragment.show(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void dismissLoading() {
        // A dialog whose show is still pending already has its fragment manager, so it is
        // dismissed too.
        if (loadingFragment != null && loadingFragment.getFragmentManager() != null) {
            loadingFragment.dismiss();
            loadingFragment = null;
        }
    }

    protected void showToast(int strId) {
        Toast.makeText(this, this.getResources().getString(strId), Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String toastString) {
        Toast.makeText(this, toastString, Toast.LENGTH_SHORT).show();
    }

    /**
     * Bound to the toolbar's right text and right image; both do nothing unless a subclass
     * overrides them.
     */
    @OnClick(R.id.tv_right)
    public void onToolbarRightButtonClick() {

    }

    @OnClick(R.id.iv_right)
    public void onToolbarRightImageClick() {

    }

    /**
     * Layout inflated into the shared frame's root_view.
     */
    protected abstract int getLayoutId();

    /**
     * Zero means no resource, which setupToolbar skips; the right title and image hooks below
     * follow the same rule.
     */
    protected int getTitleRes() {
        return 0;
    }

    protected int getRightTitleRes() {
        return 0;
    }

    protected int getRightImageRes() {
        return 0;
    }

    /**
     * The drawer stays locked closed unless this returns true.
     */
    protected boolean isDrawerEnabled() {
        return false;
    }

    protected void initData() {

    }

    protected boolean isToolbarHidden() {
        return false;
    }

    /**
     * Shows the up arrow by default; clicking it finishes the activity.
     */
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    protected String getTitleText() {
        return null;
    }

    protected String getRightText() {
        return null;
    }

    /**
     * Lets a subclass silence the reply message for given paths; both hooks show every message by
     * default.
     */
    protected boolean shouldShowErrorToast(String path, JSONObject data) {
        return true;
    }

    protected boolean shouldShowSuccessToast(String path, JSONObject data) {
        return true;
    }

    /**
     * Called right after the matching onObjectData or onArrayData, with the task instead of its
     * URL.
     */
    protected void onObjectResult(HttpTask task, JSONObject response) {

    }

    protected void onArrayResult(HttpTask task, JSONArray response) {

    }

    protected void onObjectData(String path, JSONObject data) {

    }

    protected void onArrayData(String path, JSONArray data) {

    }


}
