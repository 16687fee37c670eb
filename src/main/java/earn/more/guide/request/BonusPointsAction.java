package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

/**
 * Shopper bonus points log. executeRequest calls the inherited execute().
 */
public class BonusPointsAction extends OkHttpRequest {
    //常量


    /**
     * 积分记录接口
     */
    public static final String bonusPointsLogPath = "/shopper/shopperBonusPointsLog";

    public BonusPointsAction(RequestListener listener, String url) {
        super(listener, url);
    }

    public void executeRequest() {
        execute();
    }

}
