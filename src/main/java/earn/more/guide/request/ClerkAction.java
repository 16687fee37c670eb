/*
 * Request class for store clerk management, with paths to list clerks, fetch one, create or edit
 * one, and list the clerk stores. It overrides nothing, so the base class decides whether a
 * loading dialog shows.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class ClerkAction extends OkHttpRequest {

    /**
     * 获取店员列表
     */
    public static final String clerkListPath = "/user/clerk/getClerkList";

    /**
     * 获取店员信息
     */
    public static final String clerkPath = "/user/clerk/getClerk";

    /**
     * 新增/编辑店员
     */
    public static final String saveClerkPath = "/user/clerk/newOrEditClerk";

    /**
     * 查询门店列表
     */
    public static final String clerkStoreListPath = "/user/clerk/getClerkStoreList";

    public ClerkAction(RequestListener listener, String url) {
        super(listener, url);
    }

}
