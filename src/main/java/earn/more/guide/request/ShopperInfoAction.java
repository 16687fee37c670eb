/*
 * Declares one path, for the shopper's own info; callers pass it with a listener to the
 * constructor and start the call through executeRequest, which forwards to execute.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

/**
 * Shopper info request. It opts out of the loading dialog.
 */
public class ShopperInfoAction extends OkHttpRequest {

    public static final String shopperInfoPath = "/shopper/getShopperInfo";

    public ShopperInfoAction(RequestListener listener, String url) {
        super(listener, url);
    }

    public void executeRequest() {
        execute();
    }

    @Override
    public boolean isShowLoading() {
        return false;
    }

}
