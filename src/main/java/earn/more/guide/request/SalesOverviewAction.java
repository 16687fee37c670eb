package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

/**
 * Overview queries for all store details, area sales and brand details. executeRequest calls
 * execute().
 */
public class SalesOverviewAction extends OkHttpRequest {
    //常量


    /**
     * 查看所有门店详情
     */
    public static final String storeDataDetailsPath = "/overview/getStoreDataDetailsList";

    /**
     * 查看区域销售数据
     */
    public static final String salesOverviewPath = "/overview/getSalesOverview";

    /**
     * 查看各品牌详情数据
     */
    public static final String brandDetailsPath = "/overview/getBrandDetails";

    public SalesOverviewAction(RequestListener listener, String url) {
        super(listener, url);
    }

    public void executeRequest() {
        execute();
    }

}
