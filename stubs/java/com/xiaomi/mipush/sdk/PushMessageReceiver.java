// Stands in for Xiaomi push's PushMessageReceiver (a: pass-through message, b: notification clicked,
// c: notification arrived). onReceive reads no extra: any intent is handed to a as a pass-through message.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        a(context, new MiPushMessage());
    }

    public void a(Context context, MiPushMessage message) {
    }

    public void b(Context context, MiPushMessage message) {
    }

    public void c(Context context, MiPushMessage message) {
    }
}
