/*
 * Holds the member registration path and its deprecated key; executeRequest only forwards to the
 * inherited execute, leaving loading display to the base class.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class RegisterAction extends OkHttpRequest {

    @Deprecated
    public static final String legacyRegisterMul = "user_register_for_mul";

    public static final String registerPath = "/member/register";

    public RegisterAction(RequestListener listener, String url) {
        super(listener, url);
    }

    public void executeRequest() {
        execute();
    }

}
