/*
 * Request class for shipping address endpoints: listing addresses, setting the default, adding or
 * editing, adding only, and removing. Each path constant sits below a deprecated string key.
 * Callers pick a path, pass it with a listener to the constructor, and the base OkHttpRequest runs
 * the call; since isShowLoading always returns false, none of these calls shows the loading
 * dialog.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class AddressAction extends OkHttpRequest {
    //常量


    @Deprecated
    public static final String legacyAddrListJd = "order_addr_list_jd_or_native";

    /**
     * 收货地址列表查询
     */
    public static final String addressListPath = "/base/address/qryAddressList";

    /**
     * Deprecated keys here follow the same pattern: an old string name paired with the path
     * constant below it.
     */
    @Deprecated
    public static final String legacyAddrIsDefault = "order_addr_isdefault_jd_or_native";

    /**
     * 设置默认
     */
    public static final String changeDefaultPath = "/base/address/changeIsDefaultAddress";

    @Deprecated
    public static final String legacyAddrEdit = "order_addr_edit_jd_or_native";

    /**
     * 新增/编辑地址
     */
    public static final String addOrUpdatePath = "/base/address/addOrUpdateAddress";

    @Deprecated
    public static final String legacyAddrAdd = "order_addr_add_jd_or_native";

    /**
     * 新增地址
     */
    public static final String addAddressPath = "/base/address/addAddress";

    @Deprecated
    public static final String legacyAddrRemove = "order_addr_remove_jd_or_native";

    /**
     * 删除地址
     */
    public static final String removeAddressPath = "/base/address/removeAddress";

    /**
     * The listener and URL path go to the base request.
     */
    public AddressAction(RequestListener listener, String url) {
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
