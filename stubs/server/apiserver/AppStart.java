// The start: runs the app in Robolectric, its host here, from the launcher against the server
// stand-in, and prints what the screen shows. -Dlogin=<mobile> logs in with that account.
package apiserver;

import android.app.Activity;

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
        ApiServer.start();
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        show(screen);
        String mobile = System.getProperty("login");
        if (mobile != null && !mobile.isEmpty()) {
            screen = Host.login(screen, mobile);
            final long end = System.currentTimeMillis() + 1000;
            Host.runUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return System.currentTimeMillis() > end;
                }
            });
            show(screen);
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.print(Host.screen(activity.getWindow().getDecorView()));
    }
}
