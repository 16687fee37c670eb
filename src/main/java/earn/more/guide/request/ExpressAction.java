/*
 * Request class for shipping lookups: an order's JD or EMS details, and the courier with its
 * waybill number, each path beside a deprecated key. executeRequest only forwards to the inherited
 * execute, and isShowLoading returns false so no loading dialog appears.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class ExpressAction extends OkHttpRequest {
    //常量


    @Deprecated
    public static final String legacyJdEms = "order_jd_ems";

    /**
     * 获取京东或EMS的订单信息
     */
    public static final String jdOrderPath = "/member/order/jd";

    @Deprecated
    public static final String legacyExpressInfo = "order_express_info";

    /**
     * 获取物流公司及运单号
     */
    public static final String expressDetailPath = "/member/order/express/detail";

    public ExpressAction(RequestListener listener, String url) {
        super(listener, url);
    }

    public void executeRequest() {
        execute();
    }

    /**
     * Opts this request out of the loading dialog.
     */
    @Override
    public boolean isShowLoading() {
        return false;
    }

}
