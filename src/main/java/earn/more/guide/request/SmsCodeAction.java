/*
 * Holds two SMS verification code paths, one under /member and one under /user, with a deprecated
 * key only for the member one; executeRequest forwards to the inherited execute.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class SmsCodeAction extends OkHttpRequest {
    //MemberApi


    @Deprecated
    public static final String legacySmsCode = "user_get_vcode";

    /**
     * 获取短信验证码
     */
    public static final String memberSmsCodePath = "/member/smsCode";
    //UserApi


    public static final String userSmsCodePath = "/user/smsCode";

    public SmsCodeAction(RequestListener listener, String url) {
        super(listener, url);
    }

    public void executeRequest() {
        execute();
    }

}
