package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

/**
 * Queries common store settings, with no executeRequest or loading dialog override.
 */
public class StoreSettingAction extends OkHttpRequest {
    //常量


    public static final String storeSettingPath = "/member/qryStoreCommonSetting";

    public StoreSettingAction(RequestListener listener, String url) {
        super(listener, url);
    }

}
