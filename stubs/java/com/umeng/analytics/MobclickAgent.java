// Stands in for Umeng analytics' MobclickAgent: no-ops (a/b(String) page start/end, b/a(Context) resume/pause, d debug mode).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void a(String page) {
    }

    public static void b(String page) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static void d(boolean debug) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
