/*
 * Base for the app's fragments: it inflates the subclass's layout once and reuses it, binds views
 * with ButterKnife, calls initData once the activity exists, and reports page start and end to
 * Umeng analytics. It also listens to HTTP tasks: onStart may show a loading dialog, onSuccess
 * parses the JSON reply and routes it to overridable hooks or a toast, and onSuccess,
 * onDownloadSuccess and onFailure each hide the dialog. The loadingFragment field is the state
 * shared by these callbacks.
 */
package earn.more.guide.fragment.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talvizo.network.action.HttpTask;
import com.talvizo.network.action.RequestListener;
import com.tencent.mid.util.Util;
import com.umeng.analytics.MobclickAgent;

import earn.more.guide.R;
import earn.more.guide.fragment.LoadingFragment;
import earn.more.guide.util.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements RequestListener {

    private final String tag = getClass().getSimpleName();

    private LoadingFragment loadingFragment = null;

    /**
     * Set in onCreate; toasts and the loading dialog use it, so it is null for anything run before
     * that.
     */
    protected FragmentActivity activity;
    private String title;
    protected View contentView;
    /**
     * Static and created when the class loads, so all subclasses share one Handler bound to that
     * thread's Looper; loading the class on a thread without a Looper throws.
     */
    protected static Handler handler = new Handler();

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on the first call and kept afterwards, so the view's state survives when
        // the fragment's view is recreated.
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), container, false);
        }
        // A reused view may still sit in its old container; it is detached first because adding a
        // view that already has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so subclasses may use activity and the bound fields in
        // initData.
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    protected abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    public void onVisible() {

    }

    public void onInvisible() {

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleRes(int titleRes) {
        this.title = getResources().getString(titleRes);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void onStart(HttpTask task) {
        // Only tasks that ask for loading, and only while attached, get a dialog; with no network
        // the user gets a toast and no dialog.
        if (task.isShowLoading() && isAdded()) {
            if (!Util.isNetworkAvailable(activity)) {
                showToast(R.string.toast_msg_network_unavailable);
                return;
            }
            showLoading();
        }
    }


    @Override
    public void onProgress(String url, long current, long total) {
    }

    /**
     * Outside the whole-JSON path the reply is an envelope with code, msg and data: code 10000
     * with an array data goes to handleArrayData then handleArrayResponse, with an object data to
     * the object pair, with no data shows msg; any other code shows msg; each toast can be vetoed
     * by its should-show hook.
     */
    @Override
    public void onSuccess(HttpTask task, String data) {
        // This path hands the whole JSON to handleObjectData and hides the loading dialog itself
        // before it returns. A parse failure on this path shows the parse-error toast.
        if (task.isWholeJsonResult()) {
            try {
                JSONObject json = new JSONObject(data);
                handleObjectData(task.getUrl(), json);
            } catch (JSONException e) {
                showToast(R.string.toast_msg_parse_error);
            }
            hideLoading();
            // Returning skips the final hideLoading, which has already run above.
            return;
        } else {
            try {
                DebugLog.log(tag, task.getUrl() + " >>> " + data);

                JSONObject json = new JSONObject(data);
                // Both lookups are made because data may be either type; the array is checked
                // first, and a data of any other type falls through to the message branch.
                JSONObject dataObj = json.optJSONObject("data");
                JSONArray dataArr = json.optJSONArray("data");
                if (!TextUtils.isEmpty(json.optString("code")) && json.optString("code").equals("10000")) {// 请求成功
                    if (dataArr != null) {
                        handleArrayData(task.getUrl(), dataArr);
                        handleArrayResponse(task, dataArr);
                    } else if (dataObj != null) {
                        handleObjectData(task.getUrl(), dataObj);
                        handleObjectResponse(task, dataObj);
                    } else {
                        boolean showToast = shouldShowSuccessMessage(task.getUrl(), json);
                        // getString throws when msg is absent, so a successful reply with neither
                        // data nor msg ends in the parse-error toast; the failure branch behaves
                        // the same.
                        String msg = json.getString("msg");
                        if (!TextUtils.isEmpty(msg) && showToast) {
                            showToast(msg);
                        }
                    }
                } else { // 请求失败
                    boolean showToast = shouldShowFailureMessage(task.getUrl(), json);
                    String msg = json.getString("msg");
                    if (!TextUtils.isEmpty(msg) && showToast) {
                        showToast(msg);
                    }
                }
            } catch (JSONException e) {
                // 返回格式异常
                showToast(R.string.toast_msg_parse_error);
            }
        }
        hideLoading();
    }

    protected boolean shouldShowSuccessMessage(String url, JSONObject data) {
        return true;
    }

    protected boolean shouldShowFailureMessage(String url, JSONObject data) {
        return true;
    }

    /**
     * These hooks do nothing by default; for one reply the Data hook runs before the Response
     * hook, which also gets the task.
     */
    protected void handleObjectData(String url, JSONObject data) {
    }

    protected void handleObjectResponse(HttpTask task, JSONObject data) {
    }

    protected void handleArrayData(String url, JSONArray data) {
    }

    protected void handleArrayResponse(HttpTask task, JSONArray data) {
    }

    @Override
    public void onDownloadSuccess(HttpTask task, byte[] data) {
        hideLoading();
    }

    @Override
    public void onFailure(String url) {
        hideLoading();
        showToast(R.string.toast_msg_network_error);
    }

    /**
     * hideLoading() nulls a shown dialog, so each call then creates a fresh LoadingFragment.
     * Failures from show are only printed.
     */
    protected void showLoading() {
        hideLoading();
        if (loadingFragment == null) {
            loadingFragment = new LoadingFragment();
        }
        if (!loadingFragment.isAdded() && !loadingFragment.isVisible() && !loadingFragment.isRemoving()) {
            try {
                loadingFragment.show(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A dialog whose show is still pending already has its fragment manager, so it is dismissed
     * too; one that was never shown keeps its reference, so a later showLoading() reuses it.
     */
    protected void hideLoading() {
        if (loadingFragment != null && loadingFragment.getFragmentManager() != null) {
            loadingFragment.dismiss();
            loadingFragment = null;
        }
    }

    protected void showToast(int res) {
        // Callbacks can arrive after the fragment is detached; the guard drops the toast then
        // instead of calling getResources on a detached fragment.
        if (!isAdded())
            return;
        Toast.makeText(activity, getResources().getString(res), Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String msg) {
        if (!isAdded())
            return;
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

}
