/*
 * Shows one selected gift and a delivery address, checks stock for that address, and places a
 * redemption order. initData reads the gift and an optional address from the launching intent.
 * With no address, it asks the server for the user's address list and adopts the default entry.
 * Each time an address is shown, fillAddress starts a stock query, and the reply enables or
 * disables the submit button. Submitting needs an address, a non-manager login and a confirmation
 * in a dialog, and a returned order id opens the order detail screen and closes this one. Server
 * replies arrive through onArrayData and onObjectData and are told apart by request path.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.ShopperOrderCreateAction;
import earn.more.guide.request.AddressAction;
import earn.more.guide.request.GiftAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.common.AppConstants;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.model.AddressModel;
import earn.more.guide.model.GiftStockModel;
import earn.more.guide.model.module.data.Gift;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提交订单界面
 */

public class SubmitOrderActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_no_storage)
    TextView tvNoStorage;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    /**
     * Bound to R.id.tv_total_price but filled with the per-unit score in showGift.
     */
    @BindView(R.id.tv_total_price)
    TextView tvPrice;
    @BindView(R.id.tv_gift_count)
    TextView tvGiftCount;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    /**
     * Bound to R.id.tv_price but filled with the total score (unit score × count) in showGift.
     */
    @BindView(R.id.tv_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_score_minus)
    TextView tvScoreMinus;
    @BindView(R.id.layout_brand_activity)
    LinearLayout layoutBrandActivity;
    @BindView(R.id.bt_submit_order)
    TextView btSubmitOrder;
    @BindView(R.id.layout_no_address)
    LinearLayout noAddressLayout;
    @BindView(R.id.layout_content)
    LinearLayout contentLayout;

    /**
     * Delivery address used for the stock query and the order. It comes from the intent, from the
     * default entry in the server list, or from AddressActivity, and stays null until one of these
     * provides it.
     */
    private AddressModel address;
    /**
     * Gift being redeemed, read once from the intent. Later methods call it without a null check,
     * so the intent must supply it.
     */
    private Gift gift;
    /**
     * Order id from the create-order reply, kept so openOrderDetail can pass it to the detail
     * screen.
     */
    private String orderId;

    /**
     * Runs the address step before the gift step, so a pre-supplied address is already on screen
     * before the gift details are drawn.
     */
    @Override
    protected void initData() {
        address = (AddressModel) getIntent().getSerializableExtra("address_model");
        gift = (Gift) getIntent().getSerializableExtra("gift_model");

        loadAddress();
        showGift();
    }

    /**
     * With an address from the intent the screen is filled at once. Otherwise the list request
     * runs, and onArrayData picks the default entry when the reply arrives.
     */
    private void loadAddress() {
        if (address != null) {
            fillAddress();
        } else {
            AddressAction action = new AddressAction(this, "/base/address/qryAddressList");
            action.addParam("userid", String.valueOf(App.getAccount().getSellerGoldId()));
            // Sends the gift's JD flag so the server returns the matching kind of address list.
            action.addParam("isjd", String.valueOf(gift.isJdGift()));
            action.addParam("method", "order_addr_list_jd_or_native");
            action.execute();
        }
    }

    /**
     * Fills the gift views from the intent's gift and does nothing when it is null.
     */
    private void showGift() {
        if (gift != null) {
            tvGiftName.setText(gift.getGiftName());
            Glide.with(this).load(gift.getImageUrl()).into(ivGift);

            tvPrice.setText(getString(R.string.txt_gift_price_score, gift.getGiftScore()));
            tvGiftCount.setText(getString(R.string.txt_gift_count_value, gift.getSelectedCount()));
            // The total is the unit score times the selected count, so a 100-score gift with count
            // 3 shows 300.
            tvTotalPrice.setText(getString(R.string.txt_gift_price_score, gift.getGiftScore() * gift.getSelectedCount()));

            // The attribute row is hidden only when both color and size are empty. If just one is
            // set, the format string still receives the other value, which may be empty.
            if (TextUtils.isEmpty(gift.getColor()) && TextUtils.isEmpty(gift.getSize())) {
                tvAttribute.setVisibility(View.GONE);
            } else {
                tvAttribute.setText(getString(R.string.txt_gift_attribute, gift.getColor(), gift.getSize()));
            }

            // For free gifts the same total is shown as a deduction, and the brand-activity block
            // is revealed. Otherwise that block keeps its layout visibility.
            if (gift.isFree()) {
                tvScoreMinus.setText(getString(R.string.txt_gift_price_score_minus, gift.getGiftScore() * gift.getSelectedCount()));
                layoutBrandActivity.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stock is queried only for non-JD gifts once an address exists. JD gifts never update the
     * submit button from stock.
     */
    private void loadGiftStock() {
        if (address != null && !gift.isJdGift()) {
            GiftAction action = new GiftAction(this, "/shopper/giftStock");
            // The stock key joins gift id, province, city and area with dashes, so gift 7 at 1/2/3
            // gives "7-1-2-3".
            action.addParam("gift_infos", gift.getGiftId() + "-" + address.getProvinceId() + "-" + address.getCityId() + "-" + address.getAreaId());
            action.addParam("method", "gift_stock");
            action.execute();
        }
    }

    /**
     * Handles the address chosen in AddressActivity. Results with other request codes, or a
     * cancelled result, leave the current address unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == AppConstants.REQUEST_6) {
            address = (AddressModel) data.getSerializableExtra("address_model");
            fillAddress();
            loadGiftStock();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.layout_set_address)
    public void setAddress() {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("is_jd_gift", gift.isJdGift());
        startActivityForResult(intent, AppConstants.REQUEST_6);
    }

    /**
     * Checks run in order: a manager login is refused first, then a missing address. Only then is
     * the confirmation dialog shown, and the order is sent only from its positive button.
     */
    @OnClick(R.id.bt_submit_order)
    public void submitOrder() {
        if (App.getAccount().isLoginFromManager()) {
            showToast(R.string.txt_toast_unable_exchange_for_manager);
            return;
        }
        if (address == null) {
            showToast(R.string.txt_toast_address_is_null);
            return;
        }
        showSubmitDialog();
    }

    private void showSubmitDialog() {
        AppDialogFragment fragment = AppDialogFragment.newInstance(null);
        fragment.setMessage(getString(R.string.txt_dialog_submit));
        fragment.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                createOrder();
            }
        });
        fragment.show(getSupportFragmentManager());
    }

    /**
     * Sends the account id, the gift and its count, and every address field that is shown on
     * screen. Each numeric value is turned into a string before it is sent.
     */
    private void createOrder() {
        ShopperOrderCreateAction action = new ShopperOrderCreateAction(this, "/shopper/order/new");
        action.addParam("jinbi_user_id", String.valueOf(App.getAccount().getSellerGoldId()));
        action.addParam("sel_addressid", String.valueOf(address.getId()));
        action.addParam("giftId", String.valueOf(gift.getGiftId()));
        action.addParam("giftNum", String.valueOf(gift.getSelectedCount()));
        action.addParam("username", address.getUserName());
        action.addParam("mobile", address.getMobile());
        action.addParam("provid", String.valueOf(address.getProvinceId()));
        action.addParam("cityid", String.valueOf(address.getCityId()));
        action.addParam("areaid", String.valueOf(address.getAreaId()));
        action.addParam("villageid", String.valueOf(address.getVillageId()));
        action.addParam("address", address.getAddress());
        action.addParam("method", "shoper_create_order_for_mul");
        if (App.getAccount().isLoginFromManager()) {
            action.addParam("jumpIdentity", String.valueOf(App.getAccount().getJumpIdentity()));
        }
        action.executeRequest();
    }

    /**
     * The address-list reply picks the first entry flagged as default. If there is no such entry,
     * the address stays null and fillAddress shows the no-address layout.
     */
    @Override
    protected void onArrayData(String path, JSONArray data) {
        if ("/base/address/qryAddressList".equals(path)) {
            Type type = new TypeToken<List<AddressModel>>() {
            }.getType();
            List<AddressModel> addresses = new Gson().fromJson(data.toString(), type);
            if (addresses != null) {
                // The loop variable shadows the field, so this.address is needed to store the
                // chosen entry.
                for (AddressModel address : addresses) {
                    if (address.isDefault()) {
                        this.address = address;
                        break;
                    }
                }
                fillAddress();
            }
        } else if ("/shopper/giftStock".equals(path)) {
            Type type = new TypeToken<List<GiftStockModel>>() {
            }.getType();
            List<GiftStockModel> stockList = new Gson().fromJson(data.toString(), type);
            // Only the first stock entry decides the button. An empty or null list leaves the
            // button as it was.
            if (stockList != null && stockList.size() > 0) {
                GiftStockModel stockModel = stockList.get(0);
                btSubmitOrder.setEnabled(stockModel.hasStock());
                btSubmitOrder.setText(stockModel.hasStock() ? R.string.txt_button_submit : R.string.txt_button_no_stock);
            }
        }
    }

    /**
     * optString returns an empty string when orderId is absent, so a missing id and an empty id
     * both show the failure toast.
     */
    @Override
    protected void onObjectData(String path, JSONObject data) {
        if ("/shopper/order/new".equals(path)) {
            orderId = data.optString("orderId");
            if (!TextUtils.isEmpty(orderId)) {
                openOrderDetail();
            } else {
                showToast(R.string.txt_toast_submit_order_failed);
            }
        }
    }

    /**
     * Always reveals the content area. The no-address layout is shown exactly when address is
     * null, and the stock query follows, which itself returns early without an address.
     */
    private void fillAddress() {
        if (address != null) {
            tvName.setText(address.getUserName());
            tvMobile.setText(address.getMobile());
            tvAddress.setText(address.getCompleteAddress());
        }
        noAddressLayout.setVisibility(address == null ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        loadGiftStock();
    }

    /**
     * Marks the detail screen with order_type true and finishes this activity, so going back does
     * not return to the submitted form.
     */
    private void openOrderDetail() {
        showToast(R.string.txt_toast_submit_order_succeed);
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_type", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_exchange_gift;
    }
}
