// Stands in for Tencent X5's QbSdk: nothing to set up, the system WebView is used.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
    }

    /**
     * Never calls the callback here, unlike X5, which reports when initialisation ends.
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
    }
}
