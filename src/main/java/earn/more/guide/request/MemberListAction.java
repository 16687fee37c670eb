/*
 * Request class for member queries: the member list, an existence check, member details and the
 * sorted member list, each path placed after a deprecated key. It adds nothing beyond the
 * constructor, so the base class decides loading display and how the call is started.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class MemberListAction extends OkHttpRequest {

    /**
     * 会员信息列表
     */
    @Deprecated
    public static final String legacyMemberListMul = "kxyl_shopuser_jinbiuserlist_mul";

    /**
     * Each current path in this class directly follows the deprecated key that shares its comment.
     */
    public static final String memberListPath = "/member/getMemberList";

    /**
     * 判断会员是否存在
     */
    @Deprecated
    public static final String legacyMemberIsExists = "user_is_exists";

    public static final String memberIsExistsPath = "/member/memberIsExists";

    /**
     * 会员详情（多个）
     */
    @Deprecated
    public static final String legacyMemberDetailMul = "user_info_more_mul";

    public static final String memberDetailPath = "/member/getMemberDetail";

    /**
     * 会员列表排序
     */
    @Deprecated
    public static final String legacyMemberSortList = "kxyl_shopuser_jinbiuserlist_sorts";

    public static final String memberSortListPath = "/member/getMemberSortList";

    /**
     * There is no executeRequest here, unlike several sibling actions.
     */
    public MemberListAction(RequestListener listener, String url) {
        super(listener, url);
    }

}
