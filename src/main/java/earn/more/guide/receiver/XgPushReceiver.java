/*
 * Receives Tencent XG push callbacks with every body empty. Text messages, shown and clicked
 * notifications, tag changes and registration results are all accepted and ignored.
 */
package earn.more.guide.receiver;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class XgPushReceiver extends XGPushBaseReceiver {

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        //透传消息的回调方法，消息内容在message中
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
        //通知在通知栏显示时的回调
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        //通知被打开时的回调
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        //反注册的回调
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        //删除标签的回调
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        //设置标签的回调
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        //注册时的回调
    }
}
