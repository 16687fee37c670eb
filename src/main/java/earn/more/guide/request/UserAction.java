package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

/**
 * Login, logout and course paths under /user. The listener and URL path go to the base request.
 */
public class UserAction extends OkHttpRequest {

    public static final String loginPath = "/user/login";

    public static final String logoutPath = "/user/logout";

    public static final String coursePath = "/user/course";

    public UserAction(RequestListener listener, String url) {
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
