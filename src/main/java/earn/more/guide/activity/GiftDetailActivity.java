/*
 * Shows one gift, checks stock for the delivery address, and leads to the exchange order screen;
 * for gift type 2 it shows a QR code instead. Start-up and pull-to-refresh request the gift info.
 * Its reply parses the model, fills the page, requests the address list, and then loads either the
 * QR image (type 2) or the web description. The default address from the list, or one picked in
 * AddressActivity, is shown and triggers a stock query for non-JD gifts. That query's first result
 * enables or disables the exchange button. Replies are sorted by request path in onObjectData and
 * onArrayData.
 */
package earn.more.guide.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvizo.network.common.ApiConstant;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.AddressAction;
import earn.more.guide.request.GiftAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.common.AppConstants;
import earn.more.guide.model.AddressModel;
import earn.more.guide.model.GiftDetailModel;
import earn.more.guide.model.GiftStockModel;
import earn.more.guide.widget.SingleRadioButton;
import earn.more.guide.widget.SquareImageView;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description:礼品详情
 */
public class GiftDetailActivity extends BaseActivity {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.content_layout)
    RelativeLayout layoutContent;

    @BindView(R.id.iv_gift_detail)
    ImageView ivGift;

    @BindView(R.id.tv_gift_name)
    TextView tvGIftName;

    @BindView(R.id.tv_gift_price)
    TextView tvPrice;

    @BindView(R.id.rb_color)
    SingleRadioButton rbColor;

    @BindView(R.id.color_tag_layout)
    LinearLayout colorTagLayout;

    @BindView(R.id.rb_size)
    SingleRadioButton rbSize;

    @BindView(R.id.size_tag_layout)
    LinearLayout sizeTagLayout;

    @BindView(R.id.tv_gift_count)
    EditText etGiftCount;

    @BindView(R.id.code_layout)
    LinearLayout codeLayout;

    @BindView(R.id.editable_layout)
    LinearLayout editableLayout;

    @BindView(R.id.tv_consignee_address)
    TextView tvAddress;

    @BindView(R.id.wb_basic_info)
    WebView wbBasicInfo;

    @BindView(R.id.tv_exchange)
    TextView btnExchange;

    @BindView(R.id.baba_special_layout)
    LinearLayout babaSpecialLayout;

    @BindView(R.id.ll_layout)
    RelativeLayout rlExchange;

    @BindView(R.id.qr_code_layout)
    LinearLayout qrCodeLayout;

    @BindView(R.id.iv_qr_code)
    SquareImageView ivQrCode;

    /**
     * giftId and giftType come from the intent; giftDetail and address are filled by server
     * replies or the address picker, and most actions do nothing until they are set.
     */
    private String giftId;
    private GiftDetailModel giftDetail;
    private AddressModel address;
    /**
     * 1 means a points gift with ordering controls, and 2 means a QR-code gift without them. Any
     * other value shows the gold price, loads the web page and keeps the controls.
     */
    private int giftType = 1;

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            requestGiftInfo();
        }
    };

    /**
     * Glide delivers the decoded QR bitmap here. The QR layout is made visible only once an image
     * has arrived.
     */
    private SimpleTarget<Bitmap> imageTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
            showQrImage(resource, glideAnimation);
        }

        public void showQrImage(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            ivQrCode.setImageBitmap(bitmap);
            qrCodeLayout.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_gift_detail;
    }

    @Override
    protected void initData() {
        // Only pull-to-refresh is used; load-more is turned off.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(refreshListener);
        giftId = getIntent().getStringExtra("gift_id");
        giftType = getIntent().getIntExtra("gift_type", 1);
        // Type 2 gifts hide the count and address controls and the exchange bar, so they cannot be
        // ordered here.
        if (giftType == 2) {
            editableLayout.setVisibility(View.GONE);
            rlExchange.setVisibility(View.GONE);
        }
        requestGiftInfo();
    }

    private void requestGiftInfo() {
        GiftAction action = new GiftAction(this, "/member/giftInfo");
        action.addParam("userId", String.valueOf(App.getAccount().getSellerGoldId()));
        action.addParam("giftId", giftId);
        action.addParam("method", "gift_info_v3");
        action.execute();
    }

    private void requestAddressList() {
        if (giftDetail != null) {
            AddressAction action = new AddressAction(this, "/base/address/qryAddressList");
            action.addParam("userid", String.valueOf(App.getAccount().getSellerGoldId()));
            // The JD flag comes from the loaded gift, which is why the list is requested only
            // after giftDetail exists.
            action.addParam("isjd", String.valueOf(giftDetail.isJdGift()));
            action.addParam("method", "order_addr_list_jd_or_native");
            action.execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed pick from AddressActivity replaces the default address, and stock is checked
        // again for the new region.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstants.REQUEST_6) {
            address = (AddressModel) data.getSerializableExtra("address_model");
            showAddress();
            loadGiftStock();
        }
    }

    @OnClick(R.id.tv_consignee_address)
    public void setAddress() {
        // Waits for the gift to load, because the picker needs the gift's JD flag.
        if (giftDetail == null) {
            return;
        }
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("is_jd_gift", giftDetail.isJdGift());
        startActivityForResult(intent, AppConstants.REQUEST_6);
    }

    public void loadGiftQr() {
        GiftAction action = new GiftAction(this, "/shopper/giftQr");
        action.addParam("giftid",String.valueOf(giftId));
        action.addParam("shopuserid",String.valueOf(App.getAccount().getSellerId()));
        action.addParam("method", "gift_qr_mul");
        action.execute();
    }

    @OnClick(R.id.tv_exchange)
    public void exchangeGift() {
        // address can only be set after giftDetail has loaded, since both the list request and the
        // picker require it; a non-null address therefore means giftDetail is usable below.
        if (address == null) {
            showToast(R.string.toast_msg_address_is_null);
            return;
        }
        Intent intent = new Intent(this, SubmitOrderActivity.class);
        intent.putExtra("gift_model", giftDetail.transferToGiftModel(giftDetail));
        intent.putExtra("address_model", address);
        startActivity(intent);
    }

    @OnClick(R.id.decrease_layout)
    public void decreaseNum() {
        if (giftDetail == null) {
            return;
        }
        // Lower limit is 1: at count 1 the tap does nothing.
        if (giftDetail.getSelectedCount() > 1) {
            giftDetail.setSelectedCount(giftDetail.getSelectedCount() - 1);
            etGiftCount.setText(String.valueOf(giftDetail.getSelectedCount()));
        }
    }

    @OnClick(R.id.increase_layout)
    public void increaseNum() {
        if (giftDetail == null) {
            return;
        }
        // Upper limit is the gift's max; for example, with max 3 and count 3, the tap leaves the
        // count at 3 and shows the limit toast.
        if (giftDetail.getSelectedCount() < giftDetail.getMax()) {
            giftDetail.setSelectedCount(giftDetail.getSelectedCount() + 1);
            etGiftCount.setText(String.valueOf(giftDetail.getSelectedCount()));
        } else {
            showToast(R.string.txt_toast_exceed_max_count_msg);
        }
    }

    @Override
    protected void onObjectData(String url, JSONObject data) {
        // Stops the refresh spinner for every object reply, whichever request it answers.
        swipeToLoadLayout.setRefreshing(false);
        if ("/member/giftInfo".equals(url)) {
            Gson gson = new Gson();
            giftDetail = gson.fromJson(data.toString(), GiftDetailModel.class);
            // Skips the UI work and follow-up requests if the activity is already closing when the
            // reply arrives.
            if (!isFinishing()) {
                showGiftDetail(giftDetail);
                requestAddressList();
                if (giftType == 2) {
                    loadGiftQr();
                } else {
                    loadWebContent(giftId);
                }
            }
        }else if("/shopper/giftQr".equals(url)){
            String imageUrl = data.optString("qrurl");
            // An empty or missing qrurl loads nothing, and the QR layout stays hidden.
            if(!TextUtils.isEmpty(imageUrl)) {
                Glide.with(this).load(imageUrl).asBitmap().into(imageTarget);
            }
        }
    }

    @Override
    protected void onArrayData(String url, JSONArray data) {
        if ("/base/address/qryAddressList".equals(url)) {
            Type type = new TypeToken<List<AddressModel>>() {
            }.getType();
            Gson gson = new Gson();
            List<AddressModel> addressList = gson.fromJson(data.toString(), type);
            // Only the first address flagged default is used. With no default the address stays
            // unset, and exchangeGift keeps asking for one.
            if (addressList != null && addressList.size() > 0) {
                for (AddressModel addressModel : addressList) {
                    if (addressModel.isDefault()) {
                        this.address = addressModel;
                        showAddress();
                        loadGiftStock();
                        break;
                    }
                }
            }
        } else if ("/shopper/giftStock".equals(url)) {
            Type type = new TypeToken<List<GiftStockModel>>() {
            }.getType();
            Gson gson = new Gson();
            List<GiftStockModel> stockList = gson.fromJson(data.toString(), type);
            if (stockList != null && stockList.size() > 0) {
                // Only the first stock entry is read; an empty list leaves the button as it was.
                GiftStockModel giftStock = stockList.get(0);
                btnExchange.setEnabled(giftStock.hasStock());
                btnExchange.setText(giftStock.hasStock() ?
                        R.string.txt_btn_exchange_now : R.string.txt_btn_no_stock);
            }
        }
    }

    private void loadGiftStock() {
        // JD gifts never send a stock query, so their button keeps its initial state.
        if (address != null && giftDetail != null && !giftDetail.isJdGift()) {
            GiftAction action = new GiftAction(this, "/shopper/giftStock");
            StringBuilder sb = new StringBuilder();
            // Builds one "gift-province-city-area" key; for example, gift 12 at province 1, city
            // 2, area 3 gives "12-1-2-3".
            sb.append(giftId).append("-").append(address.getProvinceId()).append("-")
                    .append(address.getCityId()).append("-").append(address.getAreaId());
            action.addParam("gift_infos", sb.toString());
            action.addParam("method", "gift_stock");
            action.execute();
        }
    }

    private void showAddress() {
        if (address != null) {
            tvAddress.setText(address.getCompleteAddress());
        }
    }

    //显示礼品详情
    private void showGiftDetail(GiftDetailModel gift) {
        //显示缩略图
        Glide.with(this).load(gift.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivGift);
        tvGIftName.setText(gift.getGiftName());

        String goldTxt = getString(R.string.txt_gift_price_gold, gift.getGold());
        // Type 1 gifts show their score price; every other type shows the gold price.
        String priceTxt = (giftType == 1) ? getString(R.string.txt_gift_price_score, gift.getGiftScore()) : goldTxt;
        tvPrice.setText(priceTxt);
        // Color and size rows are shown only when the gift has tags; they are never hidden again.
        if (gift.getColorTags().size() > 0) {
            rbColor.addTags(gift.getColorTags());
            colorTagLayout.setVisibility(View.VISIBLE);
        }
        if (gift.getSizeTags().size() > 0) {
            rbSize.addTags(gift.getSizeTags());
            sizeTagLayout.setVisibility(View.VISIBLE);
        }
        etGiftCount.setText(String.valueOf(gift.getSelectedCount()));
        if (gift.isNeedCode()) {
            codeLayout.setVisibility(View.VISIBLE);
        }
        // This gift kind replaces the address with a fixed text and disables the address picker,
        // so no address is chosen through this view.
        if (gift.is88Gift()) {
            tvAddress.setText(R.string.txt_obtain_gift_terminal);
            tvAddress.setEnabled(false);
            tvAddress.setClickable(false);
            babaSpecialLayout.setVisibility(View.VISIBLE);
        }
        // The content area is revealed only after all fields are filled.
        layoutContent.setVisibility(View.VISIBLE);
    }

    public void loadWebContent(String pid) {
        wbBasicInfo.getSettings().setJavaScriptEnabled(true);
        wbBasicInfo.addJavascriptInterface(this, null);
        // default cache mode
        wbBasicInfo.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wbBasicInfo.getSettings().setDomStorageEnabled(true);
        wbBasicInfo.getSettings().setDatabaseEnabled(true);
        wbBasicInfo.getSettings().setAppCacheEnabled(true);
        wbBasicInfo.getSettings().setUseWideViewPort(true);
        wbBasicInfo.getSettings().setLoadWithOverviewMode(true);
        wbBasicInfo.setWebViewClient(webViewClient);
        // The page address is GIFT_DETAIL_URL with the gift id appended directly.
        wbBasicInfo.loadUrl(ApiConstant.GIFT_DETAIL_URL + pid);
    }

    /**
     * Initialised with the activity's fields, before initData runs, so it is set by the time
     * loadWebContent attaches it.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Other sites open in the browser, away from this view's bridge.
            if (!url.startsWith(ApiConstant.BASE_URL + "/")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            // Matching links are loaded in this same view, and true tells the WebView the load has
            // been handled.
            view.loadUrl(url);
            return true;
        }

    };
}
