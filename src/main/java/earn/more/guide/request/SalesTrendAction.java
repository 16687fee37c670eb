/*
 * Request class for sales trend data: one product at one store, daily sales at one store, the
 * overall sales trend and per-brand sales. executeRequest forwards to the inherited execute, and
 * isShowLoading is left to the base class.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class SalesTrendAction extends OkHttpRequest {
    //常量


    /**
     * 单品单店销量趋势
     */
    public static final String singleBrandDetailPath = "/overview/areaData/singleBrandDetail";

    /**
     * 单店每天销量趋势统计
     */
    public static final String storeSalesTrendPath = "/overview/getStoreSalesTrend";

    /**
     * 销售额趋势统计
     */
    public static final String salesTrendPath = "/overview/getSalesTrend";

    /**
     * 查看各品牌销售额数据
     */
    public static final String areaSaleListPath = "/overview/getAreaSaleList";

    public SalesTrendAction(RequestListener listener, String url) {
        super(listener, url);
    }

    public void executeRequest() {
        execute();
    }

}
