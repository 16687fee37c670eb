/*
 * Shows a web page, whose address arrives in the "url" intent extra, in a Tencent SDK WebView, and
 * lets pages from the app's own server call back into the activity through a JavaScript bridge.
 * Bridge calls either open local screens or start a gift-info request. The JSON reply to that
 * request comes back through BaseActivity's onSuccess into onObjectData, which then opens the
 * order screen. A page asks for account data by calling getAccountInfo, which only sets a flag;
 * the page client sends the data when the next page finishes loading. The chrome client and the
 * page client share progress state to drive a custom progress bar, fade it out, and show a reload
 * label when loading fails.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvizo.network.common.ApiConstant;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.GiftAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.model.GiftDetailModel;
import earn.more.guide.widget.WebViewProgressBar;

import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view_progress)
    WebViewProgressBar progressBar;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_reload)
    TextView tvReload;

    /**
     * Appended to the app's private files directory to form the application-cache path; for a
     * files directory F the cache path is F followed by "/webcache".
     */
    private static final String webCacheDir = "/webcache";

    /**
     * Read once in initData. It may be null when the extra is absent, and in that case the bridge
     * is never added.
     */
    private String url;
    /**
     * True while the final run-to-100 animation started by onProgressChanged is playing, so later
     * progress reports at or above 80 don't start a second one. It is cleared in that animation's
     * completion callback.
     */
    private boolean progressAnimating = false;
    /**
     * Set by the JavaScript call getAccountInfo and consumed in onPageFinished, so account data is
     * pushed only after a page finishes loading, and once per request.
     */
    private boolean accountInfoPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected int getTitleRes() {
        return R.string.app_name;
    }

    @Override
    protected void initData() {
        // Runs from BaseActivity.onCreate after view binding, so webView is already bound when
        // setupWebView uses it.
        this.url = getIntent().getStringExtra("url");
        setupWebView();
    }

    /**
     * The settings, the bridge and both clients are applied before loadUrl at the end, so the very
     * first page already runs with them.
     */
    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is handed only to pages of the app's own server.
        if (url != null && url.startsWith(ApiConstant.BASE_URL + "/")) {
            webView.addJavascriptInterface(this, "EarnMore");
        }
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(pageClient);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        // For example, a files directory of /x/files gives /x/files/webcache.
        String cacheDir = getFilesDir().getAbsolutePath() + webCacheDir;
        webView.getSettings().setAppCachePath(cacheDir);//设置  Application Caches 缓存目录
        webView.getSettings().setAppCacheEnabled(true);

        webView.loadUrl(url);
    }

    /**
     * Builds a JSON object from the current account and calls the page's global app_callback
     * function with it as a literal argument, as in
     * app_callback({"shopUserID":...,"isShopUser":...}). If a put fails, the failure is only
     * logged and whatever was already filled in is still sent.
     */
    private void sendAccountInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shopUserID", App.getAccount().getSellerId());//卖家ID
            jsonObject.put("managerID", App.getAccount().getManagerId());//管理员ID
            jsonObject.put("clerkid", App.getAccount().getClerkId());
            jsonObject.put("isShopUser", App.getAccount().isSeller());//是否是卖家
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        // Loading a javascript: URL runs the script inside the current page, so the page must
        // define app_callback.
        webView.loadUrl("javascript:app_callback(" + jsonStr + ")");
    }

    /**
     * Bridge call from the page. It sends the seller's gold id and the given gift id to
     * "/member/giftInfo"; the activity is passed to the action, and the reply for this path is
     * handled in onObjectData.
     */
    @JavascriptInterface
    public void checkGiftDetail(String giftId) {
        //请求礼品详情，成功后进入下单界面
        GiftAction action = new GiftAction(this, "/member/giftInfo");
        action.addParam("userId", String.valueOf(App.getAccount().getSellerGoldId()));
        action.addParam("giftId", giftId);
        action.execute();
    }

    /**
     * Bridge call that opens the local gift detail screen, passing the id as a string under
     * "gift_id".
     */
    @JavascriptInterface
    public void enterGiftDetailActivity(String giftId) {
        //进入本地礼品详情界面
        Intent intent = new Intent(this, GiftDetailActivity.class);
        intent.putExtra("gift_id", String.valueOf(giftId));
        startActivity(intent);
    }

    /**
     * Only records the request. The data is sent the next time onPageFinished runs.
     */
    @JavascriptInterface
    public void getAccountInfo() {
        // 页面加载完成后回传账户信息
        accountInfoPending = true;
    }

    /**
     * Bound to the reload label. It hides the label and shows the web view again before reloading,
     * undoing what showLoadError and resetProgress(false) did.
     */
    @OnClick(R.id.tv_reload)
    public void reload() {
        tvReload.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.VISIBLE);
        webView.reload();
    }

    /**
     * Page client: keeps navigation to the app's own server inside this view and pushes pending
     * account data when a page finishes.
     */
    private WebViewClient pageClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Other sites open in the browser, away from this view's bridge.
            if (!url.startsWith(ApiConstant.BASE_URL + "/")) {
                // Hands the address to whatever activity handles ACTION_VIEW; returning true keeps
                // this view from loading it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            // Own-server addresses are loaded explicitly in this same view.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            if (accountInfoPending) {
                sendAccountInfo();
                // Cleared after sending, so one getAccountInfo call yields one callback even if
                // more pages finish later.
                accountInfoPending = false;
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
            // Cancelling the handler stops loading a page whose certificate check failed instead
            // of proceeding.
            sslErrorHandler.cancel();
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Any load error switches to the error display.
            showLoadError();
        }

    };

    /**
     * Hides the page and runs the bar to 80 over 2500 ms, then to 100 over another 2500 ms. The
     * final resetProgress(false) then shows the reload label and fades the bar out, so the label
     * appears about 5 s after the error.
     */
    private void showLoadError() {
        webView.setVisibility(View.INVISIBLE);

        if (View.INVISIBLE == progressBar.getVisibility()) {
            progressBar.setVisibility(View.VISIBLE);
        }

        progressBar.animateProgress(80, 2500, new WebViewProgressBar.ProgressCallback() {
            @Override
            public void onComplete() {
                progressBar.animateProgress(100, 2500, new WebViewProgressBar.ProgressCallback() {
                    @Override
                    public void onComplete() {
                        resetProgress(false);
                    }
                });
            }
        });

    }

    /**
     * Below 80 the bar follows the real progress directly. At 80 or above, it animates once to 100
     * over 2500 ms, and then resetProgress(true) hides the reload label and fades the bar. For
     * example, 30 and 60 are shown as they are, 85 starts the animation, and a later 100 is
     * ignored while progressAnimating is true.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);

            // The bar may have been hidden by the fade of an earlier load, so each new progress
            // report makes it visible again.
            if (View.INVISIBLE == progressBar.getVisibility()) {
                progressBar.setVisibility(View.VISIBLE);
            }

            if (newProgress >= 80) {
                if (progressAnimating) {
                    return;
                }
                progressBar.animateProgress(100, 2500, new WebViewProgressBar.ProgressCallback() {
                    @Override
                    public void onComplete() {
                        resetProgress(true);
                        progressAnimating = false;
                    }
                });
                progressAnimating = true;
            } else {
                progressBar.setNormalProgress(newProgress);
            }
        }

        // This override and the ones below only defer to the base client.
        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            return super.onJsAlert(webView, url, message, jsResult);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return super.getDefaultVideoPoster();
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
            return super.onJsConfirm(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
            return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }

    };

    /**
     * Shared last step of both the success and the error path: pins the bar at 100, sets the
     * reload label's visibility from loadSuccess, then fades the bar out.
     */
    private void resetProgress(boolean loadSuccess) {
        progressBar.setNormalProgress(100);
        tvReload.setVisibility(loadSuccess ? View.INVISIBLE : View.VISIBLE);
        hideProgressAnimated();
    }

    /**
     * Sets the bar to INVISIBLE only when the fade ends; INVISIBLE is the state that
     * onProgressChanged and showLoadError check before showing the bar again.
     */
    private void hideProgressAnimated() {
        AnimationSet animationSet = createFadeOutAnimation();
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        progressBar.startAnimation(animationSet);
    }

    /**
     * A one-second alpha fade from opaque to transparent, wrapped in an AnimationSet that receives
     * the end listener.
     */
    private AnimationSet createFadeOutAnimation() {
        AnimationSet animationSet = new AnimationSet(this, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);

        return animationSet;
    }

    /**
     * Receives the "data" object of a successful reply (code "10000") from BaseActivity.onSuccess;
     * only the gift-info path is handled here. For example, checkGiftDetail("7") sends the
     * request, the reply's data is parsed here, marked free, converted, and passed to
     * SubmitOrderActivity under "gift_model".
     */
    @Override
    protected void onObjectData(String path, JSONObject data) {

        if ("/member/giftInfo".equals(path)) {
            GiftDetailModel giftDetail = new Gson().fromJson(data.toString(), GiftDetailModel.class);

            // Skips starting the order screen if the reply arrives after the activity has begun
            // closing, or if parsing gave no model.
            if (!isFinishing() && giftDetail != null) {
                giftDetail.setFree(true);
                Intent intent = new Intent(this, SubmitOrderActivity.class);
                intent.putExtra("gift_model", giftDetail.transferToGiftModel(giftDetail));
                startActivity(intent);
            }
        }

    }

    /**
     * Back walks the web view's history first and closes the activity only when there is no
     * earlier page.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
