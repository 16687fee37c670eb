// The start: runs the app in Robolectric, its host here, from the launcher against the server
// stand-in, and prints what the screen shows. -Dlogin=<mobile> logs in with that account.
package apiserver;

import android.app.Activity;
import android.widget.EditText;

import earn.more.guide.R;
import earn.more.guide.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        final ApiServer server = ApiServer.start();
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        show(login);
        final String mobile = System.getProperty("login");
        if (mobile == null || mobile.isEmpty()) {
            return;
        }
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        login.findViewById(R.id.tv_send_code).performClick();
        Host.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastSmsCode(mobile) != null;
            }
        });
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSmsCode(mobile));
        login.findViewById(R.id.tv_login).performClick();
        final Activity[] home = new Activity[1];
        Host.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                home[0] = Host.startNext(login);
                return home[0] != null;
            }
        });
        Thread.sleep(500);
        Host.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        show(home[0]);
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.print(Host.screen(activity.getWindow().getDecorView()));
    }
}
