package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

/**
 * Declares no paths of its own. It only opts out of the loading dialog.
 */
public class PublicAction extends OkHttpRequest {

    public PublicAction(RequestListener listener, String url) {
        super(listener, url);
    }

    @Override
    public boolean isShowLoading() {
        return false;
    }

}
