/*
 * Shows one order. initData reads the order id and an order_type flag from the intent, then
 * fetches details from one of two endpoints. When the detail reply parses, the views are filled
 * and a second request for the order's points is chained; its reply fills the price line. The
 * content layout becomes visible only at the end of showOrderDetail. The delivery link opens
 * DeliveryActivity with the order's delivery code.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talvizo.network.action.RequestMethod;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.model.OrderDetailModel;
import earn.more.guide.model.module.data.Gift;
import earn.more.guide.request.OrderAction;
import earn.more.guide.util.AppUtils;

import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_order_code)
	TextView tvOrderCode;

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;

	@BindView(R.id.tv_order_time)
	TextView tvOrderTime;

	@BindView(R.id.iv_gift_image)
	ImageView ivGift;

	@BindView(R.id.tv_gift_name)
	TextView tvGiftName;

	@BindView(R.id.tv_gift_price_count)
	TextView tvPriceCount;

	@BindView(R.id.tv_receiver_mobile)
	TextView tvContact;

	@BindView(R.id.tv_address)
	TextView tvAddress;

	@BindView(R.id.tv_item_count)
	TextView tvGiftCount;

	@BindView(R.id.tv_order_price)
    TextView tvOrderPrice;

	@BindView(R.id.tv_check_delivery)
	TextView tvCheckDelivery;

	@BindView(R.id.content_layout)
    LinearLayout contentLayout;

    private String orderId;
    /**
     * Set only by the detail reply; checkDelivery reads its delivery code.
     */
    private OrderDetailModel orderDetail;
    /**
     * Picks the detail endpoint and whether the points line uses the score or the gold wording.
     */
    private boolean isShopperOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

	@Override
	protected int getTitleRes() {
		return R.string.title_order_detail;
	}

    @Override
    protected void initData() {
        isShopperOrder = getIntent().getBooleanExtra("order_type", false);
		orderId = getIntent().getStringExtra("order_id");
		requestOrderDetail();
    }

    private void requestOrderDetail() {
        OrderAction orderAction;
        // Both branches send identical parameters; only the path differs, and onObjectData accepts
        // either path.
        if(isShopperOrder) {
			orderAction = new OrderAction(this, "/shopper/orderDetail");
			orderAction.addParam("orderId", orderId);
			orderAction.addParam("method", "order_info_v2");
		} else {
			orderAction = new OrderAction(this, "/member/order/info");
			orderAction.addParam("orderId", orderId);
			orderAction.addParam("method", "order_info_v2");
		}
        orderAction.execute();
    }

    @OnClick(R.id.tv_check_delivery)
    public void checkDelivery() {
    	Intent intent = new Intent(this, DeliveryActivity.class);
    	intent.putExtra("delivery_code", orderDetail.getDeliveryCode());
    	startActivity(intent);
	}

	@Override
	protected void onObjectData(String url, JSONObject data) {
		if("/member/order/info".equals(url) || "/shopper/orderDetail".equals(url)) {
			Gson gson = new Gson();
			orderDetail = gson.fromJson(data.toString(), OrderDetailModel.class);
			if(orderDetail != null) {
				showOrderDetail();
				// Points are requested only after the details parse, so the price line always
				// appears after the rest of the body.
				requestOrderPoints();
			}
		} else if("/shopper/orderPoints".equals(url)) {
			String contents = getResources().getString(isShopperOrder ? R.string.txt_gift_price_score : R.string.txt_gift_price_gold, data.optInt("points"));
			// Highlights from just after the full-width colon to the end of the text. If there is
			// no colon, indexOf gives -1 and the highlight starts at 0, covering the whole text.
			SpannableStringBuilder builder = AppUtils.highlightTextWithStyle(
					contents, contents.indexOf("：") + 1, contents.length(), getResources().getColor(R.color.orange), 16, true);
			tvOrderPrice.setText(builder);
			tvOrderPrice.setVisibility(View.VISIBLE);
		}
	}

	private void showOrderDetail() {
		tvOrderCode.setText(getResources().getString(R.string.txt_order_code, orderDetail.getOrderCode()));
        // A return-applied flag of 1 replaces the server's status name with the refund-applied
        // text.
        int status = orderDetail.getIsApplyReturn();
        String orderStatus = getString(R.string.txt_order_status, status == 1 ?
                getString(R.string.txt_refund_applied) : orderDetail.getOrderStatusName());
        SpannableStringBuilder builder = AppUtils.highlightText(
				orderStatus, orderStatus.indexOf("：") + 1, orderStatus.length(), getResources().getColor(R.color.app_blue), 0);
		tvOrderStatus.setText(builder);
		// Only the first gift of the first sub-order is shown; empty or null lists leave the gift
		// views as laid out.
		if(orderDetail.getOrderList() != null && !orderDetail.getOrderList().isEmpty() && orderDetail.getOrderList().get(0) != null) {
			OrderDetailModel.OrderModel orderModel = orderDetail.getOrderList().get(0);
			if(orderModel !=null && orderModel.getGiftList() != null && !orderModel.getGiftList().isEmpty()) {
				Gift gift = orderModel.getGiftList().get(0);
				if(gift != null) {
					Glide.with(getApplicationContext())
							.load(gift.getImageUrl())
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.into(ivGift);
					tvGiftName.setText(gift.getGiftName());
					tvPriceCount.setText(getString(R.string.txt_gift_count_placeholder, gift.getGiftNum()));
				}
			}
		}
		tvOrderTime.setText(getString(R.string.txt_order_create_time, orderDetail.getCreateTime()));
		tvContact.setText(getResources().getString(R.string.txt_order_receiver_mobile, orderDetail.getUserName(), orderDetail.getMobile()));
		// The parts are joined with no separators, in the order province, city, area, village,
		// detail. The text is set only when a city name is present; otherwise tvAddress keeps its
		// layout text.
		String address = "";
		if(!TextUtils.isEmpty(orderDetail.getProvinceName())) {
			address += orderDetail.getProvinceName();
		}
		if(!TextUtils.isEmpty(orderDetail.getCityName())) {
			address += orderDetail.getCityName();
		}
		if(!TextUtils.isEmpty(orderDetail.getAreaName())) {
			address += orderDetail.getAreaName();
		}
		if(!TextUtils.isEmpty(orderDetail.getVillageName())) {
			address += orderDetail.getVillageName();
		}
		if(!TextUtils.isEmpty(orderDetail.getAddress())) {
			address += orderDetail.getAddress();
		}
		if(!TextUtils.isEmpty(orderDetail.getCityName())) {
			tvAddress.setText(address);
		}
		tvGiftCount.setText(getResources().getString(R.string.txt_gift_total_count, orderDetail.getGiftNum()));
		// INVISIBLE rather than GONE, so the link keeps its space in the layout.
		tvCheckDelivery.setVisibility(orderDetail.canCheckDeliveryInfo() ? View.VISIBLE : View.INVISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
	}

	private void requestOrderPoints() {
		OrderAction orderAction = new OrderAction(this, "/shopper/orderPoints");
		// Sent as GET, with the path itself as the method parameter.
		orderAction.setMethod(RequestMethod.GET);
		orderAction.addParam("orderId", orderId);
		orderAction.addParam("method", "/shopper/orderPoints");
		orderAction.execute();
	}
}
