package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

/**
 * User data and info detail overview queries. executeRequest calls the inherited execute().
 */
public class UserOverviewAction extends OkHttpRequest {

    public static final String userDataPath = "/overview/getUserData";

    public static final String infoDetailPath = "/overview/getInfoDetail";

    public UserOverviewAction(RequestListener listener, String url) {
        super(listener, url);
    }

    public void executeRequest() {
        execute();
    }

}
