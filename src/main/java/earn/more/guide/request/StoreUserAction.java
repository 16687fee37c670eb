/*
 * Holds two store overview paths, for per-store user details and for user activity; nothing is
 * overridden, so the base request decides behaviour.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class StoreUserAction extends OkHttpRequest {

    public static final String storeUserListPath = "/overview/getStoreUserDetailsList";

    public static final String storeUserActivityPath = "/overview/getStoreUserActivityList";

    public StoreUserAction(RequestListener listener, String url) {
        super(listener, url);
    }

}
