package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

/**
 * Member point history. The deprecated key is an alias; executeRequest calls execute().
 */
public class GoldHistoryAction extends OkHttpRequest {

    @Deprecated
    public static final String legacyGoldHistoryMul = "user_goldhistory_mul";

    public static final String goldHistoryPath = "/member/goldPoint/history";

    public GoldHistoryAction(RequestListener listener, String url) {
        super(listener, url);
    }

    public void executeRequest() {
        execute();
    }

}
