// Stands in for the device that hosts the app: runs the main looper while the server answers,
// starts the activities the app asks for, and reads what a screen shows.
package apiserver;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import earn.more.guide.R;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

public class Host {

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void runUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the app");
            }
            Thread.sleep(10);
        }
    }

    /**
     * Logs in on the launcher as a user would, with the SMS code the server sent, and returns the
     * screen that the login opens.
     */
    public static Activity login(final Activity launcher, final String mobile) throws Exception {
        final ApiServer server = ApiServer.start();
        ((EditText) launcher.findViewById(R.id.et_mobile)).setText(mobile);
        final TextView sendCode = (TextView) launcher.findViewById(R.id.tv_send_code);
        final String label = sendCode.getText().toString();
        sendCode.performClick();
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !label.equals(sendCode.getText().toString());
            }
        });
        ((EditText) launcher.findViewById(R.id.et_code)).setText(server.lastSmsCode(mobile));
        launcher.findViewById(R.id.tv_login).performClick();
        return next(launcher);
    }

    /** Runs the main looper until the activity asks for another, then starts that one. */
    public static Activity next(final Activity from) throws Exception {
        final Activity[] next = new Activity[1];
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = startNext(from);
                return next[0] != null;
            }
        });
        return next[0];
    }

    /**
     * Starts the activity that the given one asked for (or hands the intent to the given one, when it
     * is that screen and not of the standard launch mode), or returns null when it asked for none. A
     * request the system answers (a permission request, no component) is passed over.
     */
    public static Activity startNext(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // A singleTop or singleTask screen on top takes the intent itself, as the system hands it on.
            if (type == from.getClass() && from.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    != ActivityInfo.LAUNCH_MULTIPLE) {
                // Android pauses an activity before handing it a new intent and resumes it
                // afterwards, but here onNewIntent runs with no pause or resume around it.
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(from, intent);
                return from;
            }
            // The screen that asked is left resumed, where Android would at least pause it.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible views of a view tree, one a line. */
    public static String screen(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
