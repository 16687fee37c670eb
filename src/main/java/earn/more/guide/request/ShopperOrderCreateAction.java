/*
 * Holds the path for a shopper creating a new order, beside its deprecated key; executeRequest
 * forwards to execute and loading display stays with the base class.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class ShopperOrderCreateAction extends OkHttpRequest {

    @Deprecated
    public static final String legacyCreateOrderForMul = "shoper_create_order_for_mul";

    public static final String createOrderPath = "/shopper/order/new";

    public ShopperOrderCreateAction(RequestListener listener, String url) {
        super(listener, url);
    }

    public void executeRequest() {
        execute();
    }

}
