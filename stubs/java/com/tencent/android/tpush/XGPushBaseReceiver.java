// Stands in for XG push's XGPushBaseReceiver. onReceive reads the string extra "custom_content"
// and, when present, hands it to onTextMessage as a pass-through message.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only pass-through messages arrive; the result callbacks never run, though XG's receiver
        // calls them for registration, tags and notifications.
        String content = intent.getStringExtra("custom_content");
        if (content != null) {
            onTextMessage(context, new XGPushTextMessage(content));
        }
    }

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);
}
