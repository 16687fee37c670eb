/*
 * Request class for member tags: reading, adding and deleting ordinary tags, and reading, adding,
 * deleting and updating custom tags. Five of the seven paths sit after a deprecated key; the
 * ordinary tag list path and the custom tag update path have none. Nothing is overridden, so
 * loading display follows the base class.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class UserTagAction extends OkHttpRequest {

    /**
     * 查询会员的标签和自定义标签
     */
    public static final String userTagListPath = "/shopper/userTag/qryUserTagList";

    @Deprecated
    public static final String legacyUserRemarkAdd = "user_remark_add";

    /**
     * 添加会员的标签
     */
    public static final String addUserTagPath = "/shopper/userTag/addUserTag";

    @Deprecated
    public static final String legacyUserRemarkDelete = "user_remark_delete";

    /**
     * 删除会员的标签
     */
    public static final String delUserTagPath = "/shopper/userTag/delUserTag";

    /**
     * The custom tag group starts here; the paths above cover ordinary tags.
     */
    @Deprecated
    public static final String legacyShopuserTagList = "shopuser_tag_list";

    /**
     * 查询会员的自定义标签
     */
    public static final String customizeTagListPath = "/shopper/userTag/qryUserCustomizeTagList";

    @Deprecated
    public static final String legacyShopuserTagAdd = "shopuser_tag_add";

    /**
     * 添加会员的自定义标签
     */
    public static final String addCustomizeTagPath = "/shopper/userTag/addUserCustomizeTag";

    @Deprecated
    public static final String legacyShopuserTagDelete = "shopuser_tag_delete";

    /**
     * 删除会员的自定义标签
     */
    public static final String delCustomizeTagPath = "/shopper/userTag/delUserCustomizeTag";

    /**
     * 修改会员的自定义标签
     */
    public static final String updateCustomizeTagPath = "/shopper/userTag/updateUserCustomizeTag";

    /**
     * There is no executeRequest here; callers use the inherited request methods.
     */
    public UserTagAction(RequestListener listener, String url) {
        super(listener, url);
    }

}
