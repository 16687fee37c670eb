/*
 * Holds the path for fetching the version code with its deprecated key; executeRequest forwards to
 * the inherited execute.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class VersionAction extends OkHttpRequest {

    @Deprecated
    public static final String legacyBaseVersionGet = "base_version_get";

    public static final String versionCodePath = "/base/getVersionCode";

    public VersionAction(RequestListener listener, String url) {
        super(listener, url);
    }

    public void executeRequest() {
        execute();
    }

}
