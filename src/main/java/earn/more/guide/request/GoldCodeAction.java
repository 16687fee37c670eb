/*
 * Holds the point code path with its deprecated key; with no overrides, the request behaves
 * exactly as the base OkHttpRequest.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class GoldCodeAction extends OkHttpRequest {

    @Deprecated
    public static final String legacyJfcodeDetail = "jfcode_detail";

    public static final String goldCodePath = "/member/gold/code";

    public GoldCodeAction(RequestListener listener, String url) {
        super(listener, url);
    }

}
