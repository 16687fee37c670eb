package earn.more.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import apiserver.ApiServer;
import apiserver.Host;

import butterknife.internal.DebouncingOnClickListener;

import earn.more.guide.activity.LoginActivity;
import earn.more.guide.greendao.DaoManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Runs the app's screens against a freshly seeded server stand-in, as a user would from the
 * launcher. The app keeps its account and database in statics, which a new test process would not
 * have, so they are cleared before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected ApiServer server;

    @Before
    public void freshApp() throws Exception {
        clear(App.class, "accountModel");
        clear(DaoManager.class, "instance");
        // ButterKnife's click debounce is static; a test that ends right after a click leaves it shut.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ApiServer.stop();
        server = ApiServer.start();
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Logs in on the launcher and returns the home that opens. */
    protected Activity login(String mobile) throws Exception {
        return Host.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), mobile);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected void waitFor(Callable<Boolean> condition) throws Exception {
        Host.runUntil(condition);
    }

    /** Waits for a toast with this text. */
    protected void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits for an alert dialog and returns it. */
    protected AlertDialog waitForDialog() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog instanceof AlertDialog && dialog.isShowing();
            }
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected void clickPositive(AlertDialog dialog) throws Exception {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    /** What the activity's screen shows, one text a line. */
    protected static String screen(Activity activity) {
        return Host.screen(activity.getWindow().getDecorView());
    }

    protected String string(int id, Object... args) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id, args);
    }
}
