package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

/**
 * Mall channel path with its deprecated key. It opts out of the loading dialog.
 */
public class MallChannelAction extends OkHttpRequest {

    @Deprecated
    public static final String legacyMallChannel = "mall_channel";

    public static final String mallChannelPath = "/shopper/mallChannel";

    public MallChannelAction(RequestListener listener, String url) {
        super(listener, url);
    }

    @Override
    public boolean isShowLoading() {
        return false;
    }

}
