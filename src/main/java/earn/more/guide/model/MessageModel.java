package earn.more.guide.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

/**
 * Description： message model
 */
public class MessageModel extends BaseModel {
    /**
     * message ID
     */
    @SerializedName("id")
    private int messageId;

    /**
     * Creation Date
     */
    @SerializedName("createTime")
    private String date;

    /**
     * message type
     */
    @SerializedName("messageType")
    private String type;

    /**
     * message title
     */
    @SerializedName("title")
    private String messageTitle;

    /**
     * message content
     */
    @SerializedName("content")
    private String messageContent;
    /**
     * custom content as json string
     */
    @SerializedName("customContent")
    private String customContentString;

    /**
     * link
     */
    @SerializedName("url")
    private String url;

    /**
     * whether the message has been read (0 not read, 1 read)
     */
    @SerializedName("isRead")
    private int isRead;

    public int getMessageId() {
        return messageId;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public CustomContentModel getMessageCustomContent() {
        // JSON is parsed on every call with a new Gson instance, so the result is not cached. A
        // null customContent returns null, and malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(customContentString, CustomContentModel.class);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Return whether the message has been read
     *
     * @return true is already read <br/> false did not read
     */
    public boolean isRead() {
        // Only 1 counts as read. Zero, a missing field or any other value is unread.
        return isRead == 1;
    }

    /**
     * Set whether to read
     *
     * @param isRead is already read
     */
    public void setRead(boolean isRead) {
        // Storing 1 or 0 keeps isRead consistent with the server encoding.
        this.isRead = isRead ? 1 : 0;
    }

}
