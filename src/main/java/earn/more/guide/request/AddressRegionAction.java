/*
 * Request class for the region lookup chain, holding paths for the province, city, area and
 * village lists. Since isShowLoading always returns false, no call made through it shows the
 * loading dialog.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class AddressRegionAction extends OkHttpRequest {
    //常量


    /**
     * 获取省份列表
     */
    public static final String provinceListPath = "/base/address/getProvinceList";

    /**
     * 获取城市列表
     */
    public static final String cityListPath = "/base/address/getCityList";

    /**
     * 获取地区列表
     */
    public static final String areasListPath = "/base/address/getAreasList";

    /**
     * 获取乡镇列表
     */
    public static final String villagesListPath = "/base/address/getVillagesList";

    public AddressRegionAction(RequestListener listener, String url) {
        // Passes the listener and the chosen path, such as cityListPath, to the base request
        // unchanged.
        super(listener, url);
    }

    /**
     * Opts this request out of the loading dialog.
     */
    @Override
    public boolean isShowLoading() {
        return false;
    }

}
