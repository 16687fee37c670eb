/*
 * Holds the paths to bind and to unbind a WeChat account for the shopper; beyond passing its
 * arguments to the base request, the class adds nothing.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class WebchatAction extends OkHttpRequest {

    /**
     * 绑定微信
     */
    public static final String bindWebchatPath = "/shopper/bindWebchat";

    /**
     * 解绑微信
     */
    public static final String cancelWebchatPath = "/shopper/cancelWebchat";

    public WebchatAction(RequestListener listener, String url) {
        super(listener, url);
    }

}
