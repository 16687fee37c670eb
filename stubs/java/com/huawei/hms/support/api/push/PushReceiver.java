// Stands in for Huawei push's PushReceiver. onReceive reads the byte[] extra "msg_data" and, when
// present, hands it to onPushMsg(Context, byte[], Bundle) with the intent's extras.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {

    public enum Event { NOTIFICATION_OPENED }

    @Override
    public void onReceive(Context context, Intent intent) {
        // onToken, onEvent and onPushState never run here; Huawei's receiver calls them for token,
        // event and state intents.
        byte[] msg = intent.getByteArrayExtra("msg_data");
        if (msg != null) {
            onPushMsg(context, msg, intent.getExtras());
        }
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onPushMsg(Context context, byte[] data, String token) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }

    public void onToken(Context context, String token) {
    }

    public void onToken(Context context, String token, Bundle extras) {
        onToken(context, token);
    }
}
