package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

/**
 * Lists shopper tasks and marks one finished. executeRequest only calls the inherited execute().
 */
public class ShopperTaskAction extends OkHttpRequest {

    public static final String tasksPath = "/shopper/tasks";

    public static final String finishTaskPath = "/shopper/finishTask";

    public ShopperTaskAction(RequestListener listener, String url) {
        super(listener, url);
    }

    public void executeRequest() {
        execute();
    }

}
