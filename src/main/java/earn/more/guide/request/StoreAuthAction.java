/*
 * Holds the store status check path twice, under two names with the same value; the constructor
 * hands everything to the base request.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class StoreAuthAction extends OkHttpRequest {
    //常量


    /**
     * 判断门店状态
     */
    public static final String storeAuthPath = "/user/storeAuth";

    public static final String storeAuthAltPath = "/user/storeAuth";

    public StoreAuthAction(RequestListener listener, String url) {
        super(listener, url);
    }

}
