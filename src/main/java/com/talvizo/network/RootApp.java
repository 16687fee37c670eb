/*
 * Keeps the running Application in a static field for code that has no Context of its own;
 * getInstance returns null until onCreate has run.
 */
package com.talvizo.network;

import android.app.Application;

public class RootApp extends Application {

    private static RootApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static RootApp getInstance() {
        return instance;
    }
}
