/*
 * Base for the screen tests. Before each test it clears the app's static account and database
 * holders, turns ButterKnife clicks back on, grants the permissions asked for at first start, and
 * starts a newly seeded ApiServer. After each test it waits until OkHttp has nothing in flight.
 * The helpers all poll through Host.runUntil, whether for a condition, a toast, a dialog or a
 * clock that must advance. Screens started for a result get it only through back, which replays
 * the finished screen's result into the one that opened it.
 */
package earn.more.guide;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.talvizo.network.action.OkHttpRequest;

import apiserver.ApiServer;
import apiserver.Host;

import butterknife.internal.DebouncingOnClickListener;

import earn.more.guide.activity.LoginActivity;
import earn.more.guide.greendao.DaoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertTrue;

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
        // ButterKnife turns clicks back on by a post that dies with the last test's looper.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // The flag is static, so it is set with a null receiver.
        clicks.setBoolean(null, true);
        // The user has granted what the seller home asks for at its first start.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
        // The previous server is stopped first, so every test starts from the seeded state rather
        // than one another test changed.
        ApiServer.stop();
        server = ApiServer.start();
    }

    /** Waits until no request of the app is in flight and its answers are handled; after each test, so none reaches the next. */
    @After
    public void settle() throws Exception {
        // The shared client sits in a private static, read reflectively to reach its dispatcher.
        Field field = OkHttpRequest.class.getDeclaredField("CLIENT");
        field.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) field.get(null)).dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        // A condition that already holds still passes once through Host.runUntil, which gives
        // answers posted by the finished calls their turn.
        waitFor(() -> true);
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // Both holders are statics, so the null receiver is used and the field is emptied for this
        // test.
        field.set(null, null);
    }

    /** Logs in on the launcher and returns the home that opens. */
    protected Activity login(String mobile) throws Exception {
        // setup takes the launcher through create, start and resume before Host.login drives it.
        return Host.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), mobile);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected void waitFor(Callable<Boolean> condition) throws Exception {
        Host.runUntil(condition);
    }

    /** Lets the clock run (animations and layout need it) until the condition holds. */
    protected void passTime(final Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // Each poll advances the main looper's clock by 100 ms, so delayed posts and
            // animations fire while waiting.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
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
        // The wait guarantees the latest dialog is a showing AlertDialog, so the cast holds.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected void clickPositive(AlertDialog dialog) throws Exception {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An always-true condition still runs Host.runUntil once, so the work the click posted is
        // handled before returning.
        Host.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    /** Hands a screen's result, once it has closed itself, back to the screen (or fragment) that asked for it. */
    protected static void back(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        // receiveResult matches the finished screen's own starting intent to the request that
        // launched it, so from must be a screen started by to.
        Shadows.shadowOf(to).receiveResult(from.getIntent(), Shadows.shadowOf(from).getResultCode(),
                Shadows.shadowOf(from).getResultIntent());
    }

    /** What the activity's screen shows, one text a line. */
    protected static String screen(Activity activity) {
        return Host.screen(activity.getWindow().getDecorView());
    }

    protected String string(int id, Object... args) {
        // The arguments fill the string's format placeholders.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
