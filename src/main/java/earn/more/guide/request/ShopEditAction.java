package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

/**
 * Reads and edits the shop. It does not override isShowLoading, so the base class decides.
 */
public class ShopEditAction extends OkHttpRequest {

    public static final String editShopPath = "/shopper/editShop";

    public static final String getShopPath = "/shopper/getShop";

    public ShopEditAction(RequestListener listener, String url) {
        super(listener, url);
    }

    public void executeRequest() {
        execute();
    }

}
