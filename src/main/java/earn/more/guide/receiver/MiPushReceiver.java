package earn.more.guide.receiver;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * Each override only calls the base method, so behaviour matches the base class.
 */
public class MiPushReceiver extends PushMessageReceiver {

    @Override
    public void a(Context context, MiPushMessage message) {
        super.a(context, message);
    }

    @Override
    public void b(Context context, MiPushMessage message) {
        super.b(context, message);
    }

    @Override
    public void c(Context context, MiPushMessage message) {
        super.c(context, message);
    }
}
