/*
 * Shows a shipment's tracking history, either as a list from the app's server or as a web page.
 * initData reads the order type, a web-only flag and the tracking code from the Intent. With the
 * flag set, it goes straight to a web search. Otherwise it asks one of two server paths for the
 * list. A non-empty reply is reversed and shown under a header row; an empty reply falls back to a
 * tracking web page.
 */
package earn.more.guide.activity;

import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvizo.network.common.ApiConstant;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import earn.more.guide.R;
import earn.more.guide.request.ExpressAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.DeliveryAdapter;
import earn.more.guide.adapter.HeaderWrapperAdapter;
import earn.more.guide.model.DeliveryModel;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class DeliveryActivity extends BaseActivity {

    /**
     * Wraps deliveryAdapter so the inflated header sits above the tracking rows. It is attached to
     * the RecyclerView only once data has arrived.
     */
    private HeaderWrapperAdapter headerAdapter;

    private DeliveryAdapter deliveryAdapter;

    @BindView(R.id.delivery_webview)
    WebView webView;

    private static final String expressQueryUrl = "http://m.kuaidi100.com/index_all.html?postid=";

    private static final String baiduSearchUrl = "https://www.baidu.com/s?wd=";

    /**
     * The tracking code from the Intent. It is appended to whichever web URL is chosen and sent as
     * the order code in the server request.
     */
    private String deliveryCode;
    private boolean isCheckBaidu;
    private boolean isJdOrder;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Views inside the header layout, looked up once in setupDeliveryList.
     */
    private TextView statusView;

    private TextView codeView;

    private TextView fromView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_delivery_info;
    }

    @Override
    protected void initData() {
        // Must run first, because onArrayData uses deliveryAdapter and headerAdapter.
        setupDeliveryList();
        isJdOrder = getIntent().getBooleanExtra("is_jd_order", false);
        isCheckBaidu = getIntent().getBooleanExtra("is_check_baidu", false);
        deliveryCode = getIntent().getStringExtra("delivery_code");
        if (isCheckBaidu) {
            showDeliveryWebPage();
        } else {
            requestDeliveryInfo();
        }
    }

    private void setupDeliveryList() {
        deliveryAdapter = new DeliveryAdapter(this);
        headerAdapter = new HeaderWrapperAdapter(deliveryAdapter);
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_delivery, null, false);
        statusView = headerView.findViewById(R.id.tv_delivery_status);
        codeView = headerView.findViewById(R.id.tv_delivery_code);
        fromView = headerView.findViewById(R.id.tv_delivery_from);
        headerAdapter.addHeaderView(headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Hides the list and shows the web view. With isCheckBaidu set, the URL is a search for the
     * code. With it clear, which is the case when this is reached from an empty server reply, the
     * URL is the express tracking page for the code.
     */
    private void showDeliveryWebPage() {
        recyclerView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        String queryUrl;
        if (isCheckBaidu) {
            queryUrl = baiduSearchUrl + deliveryCode;
        } else {
            queryUrl = expressQueryUrl + deliveryCode;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is handed only to pages of the app's own server.
        if (queryUrl.startsWith(ApiConstant.BASE_URL + "/")) {
            webView.addJavascriptInterface(this, null);
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Each page start, redirects included, makes the web view visible again if it was hidden.
        // onPageFinished does nothing.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                if (DeliveryActivity.this.webView.getVisibility() != View.VISIBLE) {
                    DeliveryActivity.this.webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
            }
        });
        webView.loadUrl(queryUrl);
    }

    private void requestDeliveryInfo() {
        // isJdOrder switches three things together. When set, the code goes as orderCode to
        // /member/order/jd with method order_jd_ems. When clear, it goes as emsOrderCode to the
        // express detail path with method order_express_info.
        ExpressAction expressAction = new ExpressAction(this, isJdOrder ? "/member/order/jd" : "/member/order/express/detail");
        expressAction.addParam(isJdOrder ? "orderCode" : "emsOrderCode", deliveryCode);
        expressAction.addParam("method", isJdOrder ? "order_jd_ems" : "order_express_info");
        expressAction.executeRequest();
    }

    @Override
    public void onArrayData(String url, JSONArray data) {
        if ("/member/order/express/detail".equals(url) || "/member/order/jd".equals(url)) {
            Type type = new TypeToken<List<DeliveryModel>>() {
            }.getType();
            List<DeliveryModel> deliveryModels = new Gson().fromJson(data.toString(), type);
            if (deliveryModels != null && deliveryModels.size() > 0) {
                // The entries are reversed before display; for example, a reply of [a, b, c] is
                // listed as c, b, a under the header.
                Collections.reverse(deliveryModels);
                deliveryAdapter.addItems(deliveryModels);
                // The adapter is attached only here, so nothing is listed until data arrives. A
                // null or empty reply switches to the web page instead.
                recyclerView.setAdapter(headerAdapter);
            } else {
                showDeliveryWebPage();
            }
        }
    }
}
