/*
 * A process-wide switch gates debug logging. The flag starts false, so log drops every message
 * until setDebugEnabled(true) is called.
 */
package earn.more.guide.util;

import android.util.Log;

/**
 * Logs only while debugging is enabled.
 */
public class DebugLog {

    private static boolean debugEnabled;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void log(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, message);
        }
    }
}
