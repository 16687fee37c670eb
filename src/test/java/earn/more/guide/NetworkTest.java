/*
 * Sends the SMS-code request straight through SmsCodeAction to the test server, and checks both
 * the answer and the thread it arrives on. It then breaks the shared sign key to see the login
 * screen show the server's refusal. send builds the action, fills it with a mobile and a remark
 * full of query-string symbols, and polls until its listener has recorded an answer. The sign key
 * is a static that every later request reads, so it is put back in a finally block.
 */
package earn.more.guide;

import android.os.Looper;
import android.widget.EditText;

import com.talvizo.network.action.HttpTask;
import com.talvizo.network.action.RequestListener;
import com.talvizo.network.action.RequestMethod;
import com.talvizo.network.common.ApiConstant;

import earn.more.guide.activity.LoginActivity;
import earn.more.guide.request.SmsCodeAction;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class NetworkTest extends ScreenTest {

    @Test
    public void signedRequestIsAnsweredOnTheMainLooper() throws Exception {
        // This build's config has debug off: the release API.
        assertEquals(ApiConstant.BASE_URL + "/api/v1", ApiConstant.apiUrl);
        // A value with '&', '=' and '#' reaches the server whole, by POST and by GET, so its sign checks.
        assertEquals("10000", new JSONObject(send(RequestMethod.POST)).getString("code"));
        assertEquals("10000", new JSONObject(send(RequestMethod.GET)).getString("code"));
        // Both sends went to the same mobile, so the server holds one latest code for it, and that
        // code must be six characters long.
        assertEquals(6, server.lastSmsCode("13800000001").length());
    }

    private String send(RequestMethod method) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();
        SmsCodeAction action = new SmsCodeAction(new RequestListener() {
            @Override
            public void onStart(HttpTask task) {
            }

            @Override
            public void onProgress(String url, long current, long total) {
            }

            @Override
            public void onSuccess(HttpTask task, String response) {
                looper.set(Looper.myLooper());
                answer.set(response);
            }

            @Override
            public void onDownloadSuccess(HttpTask task, byte[] bytes) {
            }

            @Override
            public void onFailure(String url) {
                // Setting a marker on failure ends the wait in send. The looper was never recorded
                // in that case, so the same-looper check fails before the marker could reach JSON
                // parsing.
                answer.set("failed");
            }
        }, SmsCodeAction.userSmsCodePath);
        action.setMethod(method);
        action.addParam("mobile", "13800000001");
        action.addParam("remark", "A&B=C #1");
        action.execute();
        waitFor(() -> answer.get() != null);
        assertSame(Looper.getMainLooper(), looper.get());
        return answer.get();
    }

    @Test
    public void refusedSignIsShownToTheUser() throws Exception {
        String key = ApiConstant.signKey;
        ApiConstant.signKey = key + "-wrong";
        try {
            LoginActivity launcher = start(LoginActivity.class, null);
            ((EditText) launcher.findViewById(R.id.et_mobile)).setText("13800000001");
            launcher.findViewById(R.id.tv_send_code).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            ApiConstant.signKey = key;
        }
        // This runs after the key is restored; the latest toast stays recorded, so the check still
        // sees it.
        assertEquals("签名错误", ShadowToast.getTextOfLatestToast());
    }
}
