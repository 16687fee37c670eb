package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

/**
 * Fetches details for all stores. executeRequest calls the inherited execute().
 */
public class StoreOverviewAction extends OkHttpRequest {

    public static final String allStoreDetailsPath = "/overview/getAllStoreDetails";

    public StoreOverviewAction(RequestListener listener, String url) {
        super(listener, url);
    }

    public void executeRequest() {
        execute();
    }

}
