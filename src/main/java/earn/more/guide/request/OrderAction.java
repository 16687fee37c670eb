/*
 * Request class for order queries: a member's purchase history, order info, the shopper's order
 * list, one order's detail and an order's accumulated points. The two deprecated keys
 * legacyOrderInfoV2 and legacyOrderInfoV2Shopper hold the same string, one beside the member order
 * info path and one beside the shopper order detail path.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class OrderAction extends OkHttpRequest {

    /**
     * 查询会员的购买记录
     */
    public static final String orderHistoryPath = "/member/order/history";

    @Deprecated
    public static final String legacyOrderInfoV2 = "order_info_v2";

    /**
     * 订单信息
     */
    public static final String orderInfoPath = "/member/order/info";

    @Deprecated
    public static final String legacyOrderHistoryBySource = "order_history_bySource";

    /**
     * 订单列表
     */
    public static final String shopperOrdersPath = "/shopper/orders";

    @Deprecated
    public static final String legacyOrderInfoV2Shopper = "order_info_v2";

    /**
     * 获取订单
     */
    public static final String orderDetailPath = "/shopper/orderDetail";

    /**
     * 订单累计积分
     */
    public static final String orderPointsPath = "/shopper/orderPoints";

    public OrderAction(RequestListener listener, String url) {
        super(listener, url);
    }

}
