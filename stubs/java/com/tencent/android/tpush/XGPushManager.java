// Stands in for XG push's XGPushManager: a notification click is the started activity's intent extra
// "custom_content" (a string), handed out once and then removed.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Intent;

public class XGPushManager {

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        String content = intent == null ? null : intent.getStringExtra("custom_content");
        if (content == null) {
            return null;
        }
        intent.removeExtra("custom_content");
        return new XGPushClickedResult(content);
    }

    public static void onActivityStoped(Activity activity) {
    }
}
