/*
 * Wraps the single area index overview path in an OkHttpRequest subclass that keeps the base class
 * loading dialog behaviour, since it does not override isShowLoading.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

/**
 * Area index overview request. executeRequest calls the inherited execute().
 */
public class AreaOverviewAction extends OkHttpRequest {

    public static final String areaIndexOverviewPath = "/overview/areaData/indexOverview";

    public AreaOverviewAction(RequestListener listener, String url) {
        super(listener, url);
    }

    public void executeRequest() {
        execute();
    }

}
