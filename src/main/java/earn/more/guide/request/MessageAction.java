/*
 * Request class for messages: the message list, marking messages as read, and unread counts. Only
 * the list path has a deprecated key beside it, and the base class controls the loading dialog.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class MessageAction extends OkHttpRequest {

    @Deprecated
    public static final String legacyNotifyMessage = "user_get_notifymessage_tuiguangbao";

    public static final String messageListPath = "/base/message/getMessageList";

    /**
     * 更新消息已读状态
     */
    public static final String updateReadMessagePath = "/base/message/updateReadMessage";

    /**
     * 获取未读消息
     */
    public static final String unreadCountPath = "/base/message/getUnreadMessageCountList";

    public MessageAction(RequestListener listener, String url) {
        super(listener, url);
    }

}
