/*
 * Request class for the follow-up visit lists: first-day and seventh-day new customer lists,
 * repurchase reminders, dormant customer wake-ups, monthly reminders, a member's purchase list,
 * and reading and writing visit logs. Each path follows a deprecated key. There are no overrides,
 * so these calls run with the base class loading behaviour and are started through the inherited
 * methods.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class ReturnVisitAction extends OkHttpRequest {

    @Deprecated
    public static final String legacyFirstDay = "kxly_return_visit_new_customer_1day";

    /**
     * 会员列表 - 新客回访列表 - 第一天
     */
    public static final String firstVisitPath = "/member/returnVisit/first";

    /**
     * The seventh-day list pairs this key with secondVisitPath below.
     */
    @Deprecated
    public static final String legacySevenDay = "kxly_return_visit_new_customer_7day";

    /**
     * 会员列表 - 新客回访列表 - 第七天
     */
    public static final String secondVisitPath = "/member/returnVisit/second";

    @Deprecated
    public static final String legacyRebuy = "kxly_return_visit_new_customer_rebuy";

    /**
     * 会员列表 - 新客回访列表 - 复购提醒
     */
    public static final String rebuyPath = "/member/returnVisit/rebuy";

    @Deprecated
    public static final String legacySleep = "kxly_return_visit_sleep";

    /**
     * 会员列表 - 唤醒老客回访列表
     */
    public static final String callSleepPath = "/member/returnVisit/callSleep";

    @Deprecated
    public static final String legacyMonth = "kxly_return_visit_month";

    /**
     * 会员列表 - 月回访提醒列表
     */
    public static final String monthVisitPath = "/member/returnVisit/month";

    @Deprecated
    public static final String legacyBuyList = "kxly_user_buy_list";

    /**
     * 查看会员购买清单
     */
    public static final String buyLogsPath = "/member/returnVisit/buyLogs";

    @Deprecated
    public static final String legacyVisitList = "kxyl_return_visit_list";

    /**
     * 查看回访日志
     */
    public static final String visitListPath = "/member/returnVisit/list";

    /**
     * One path serves both adding and editing a log entry.
     */
    @Deprecated
    public static final String legacyVisitInsert = "kxyl_return_visit_insert";

    /**
     * 新增/编辑回访日志内容
     */
    public static final String visitAddPath = "/member/returnVisit/add";

    public ReturnVisitAction(RequestListener listener, String url) {
        super(listener, url);
    }

}
