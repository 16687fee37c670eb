/*
 * Reads and writes single values in the app's private SharedPreferences file jinbi_union. Every
 * method opens that file by name, so a value stored by a save method is read back by the getter of
 * the same type. Saves use commit, which writes synchronously on the calling thread, and its
 * success result is ignored.
 */
package earn.more.guide.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    public static void saveBoolean(Context mContext, String key,
                                   Boolean isValue) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "jinbi_union", Context.MODE_PRIVATE);
        prefs.edit().putBoolean(key, isValue).commit();
    }

    public static void saveInt(Context mContext, String key, Integer intValue) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "jinbi_union", Context.MODE_PRIVATE);
        prefs.edit().putInt(key, intValue).commit();
    }

    public static void saveLong(Context mContext, String key, Long longValue) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "jinbi_union", Context.MODE_PRIVATE);
        prefs.edit().putLong(key, longValue).commit();
    }

    public static void saveString(Context mContext, String key,
                                  String StringValue) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "jinbi_union", Context.MODE_PRIVATE);
        prefs.edit().putString(key, StringValue).commit();
    }

    public static boolean getBoolean(Context mContext, String key) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "jinbi_union", Context.MODE_PRIVATE);
        // A key never saved reads as true, not false, so a flag that should start on needs no
        // first save.
        return prefs.getBoolean(key, true);
    }

    public static int getInt(Context mContext, String key) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "jinbi_union", Context.MODE_PRIVATE);
        // Missing int and long keys both read as 0.
        return prefs.getInt(key, 0);
    }

    public static long getLong(Context mContext, String key) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "jinbi_union", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0L);
    }

    public static String getString(Context mContext, String key) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "jinbi_union", Context.MODE_PRIVATE);
        // A missing string key returns null, so callers must check for null before use.
        return prefs.getString(key, null);
    }
}
