// Stands in for Xiaomi push's PushMessageReceiver. onReceive reads no extra: any intent is handed to
// onReceivePassThroughMessage.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Clicked and arrived callbacks never run here; Xiaomi's receiver routes notifications to
        // them.
        onReceivePassThroughMessage(context, new MiPushMessage());
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }
}
