/*
 * Describes one task as read from JSON: its tag, title, image URL, link, description, type and
 * status. Two derived getters turn the raw values into display data. getTaskImageResId() picks a
 * bundled icon by matching the tag against the TASK_NAME_ constants. getStatusText() maps the
 * numeric status to a string resource through the application instance.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.model.base.BaseModel;

public class TaskDetailModel extends BaseModel
{
    /**
     * 任务标志
     */
    public static final int TASK_FLAG_PICTURE = 1;
    public static final int TASK_FLAG_REGISTER = 2;
    public static final int TASK_FLAG_NORMAL = 3;

    /**
     * 任务状态
     */
    public static final int TASK_STATUS_UNFINISHED = 1;
    public static final int TASK_STATUS_GET = 2;
    public static final int TASK_STATUS_GOT = 3;
    public static final int TASK_STATUS_ACHIEVE = 4;
    public static final int TASK_STATUS_GOT_NOT_SIGN_IN = 5;
    public static final int TASK_STATUS_FINISH_NONE = 6;
    public static final int TASK_STATUS_FINISH_HALF = 7;

    //任务名

    public static final String TASK_NAME_SIGN_IN = "sign";

    public static final String TASK_NAME_BREAK_EGG = "goldegg";

    public static final String TASK_NAME_REGISTER = "register";

    public static final String TASK_NAME_BIND_WECHAT = "wxbd";

    /**
     * Matched against the TASK_NAME_ constants to choose the icon.
     */
    @SerializedName("tag")
    private String taskTag;

    @SerializedName("title")
    private String taskName;

    private int taskImageResId;

    @SerializedName("imgUrl")
    private String taskImageUrl;

    @SerializedName("gotourl")
    private String url;

    //任务描述
    @SerializedName("desc")
    private String description;

    @SerializedName("taskType")
    private int flag;

    /**
     * Expected to hold one of TASK_STATUS_UNFINISHED through TASK_STATUS_FINISH_HALF (1 to 7).
     */
    @SerializedName("status")
    private int status;

    public String getTaskTag()
    {
        return taskTag;
    }

    public String getTaskName()
    {
        return taskName;
    }

    public String getDescription()
    {
        return description;
    }

    public String getTaskImageUrl()
    {
        return taskImageUrl;
    }

    public String getUrl()
    {
        return url;
    }

    public int getFlag()
    {
        return flag;
    }

    public int getStatus()
    {
        return status;
    }

    /**
     * 获取任务图标的本地资源
     */
    public int getTaskImageResId()
    {
        // Computed from the tag each call. For example, "goldegg" gives icon_task_egg, while
        // "wxbd", null or any unknown tag falls through to icon_task_normal.
        return TASK_NAME_SIGN_IN.equals(taskTag) ? R.mipmap.icon_task_sign_in : TASK_NAME_BREAK_EGG.equals(taskTag)
                ? R.mipmap.icon_task_egg : TASK_NAME_REGISTER.equals(taskTag)
                ? R.mipmap.icon_task_register : R.mipmap.icon_task_normal;
    }

    /**
     * 根据任务状态获取状态文字
     */
    public String getStatusText()
    {
        // The default is the "got" text, so a status outside 1 to 7, including 0 from a missing
        // key, shows the same text as TASK_STATUS_GOT.
        String statusText = App.getInstance().getString(R.string.txt_task_status_got);

        switch(status)
        {
            case TASK_STATUS_UNFINISHED:
                statusText = App.getInstance().getString(R.string.txt_task_new_comer_unfinished);
                break;

            case TASK_STATUS_GET:
                statusText = App.getInstance().getString(R.string.txt_task_new_comer_get);
                break;

            case TASK_STATUS_GOT:
                statusText = App.getInstance().getString(R.string.txt_task_status_got);
                break;

            case TASK_STATUS_ACHIEVE:
                statusText = App.getInstance().getString(R.string.txt_task_break_egg_status_start);
                break;

            case TASK_STATUS_GOT_NOT_SIGN_IN:
                statusText = App.getInstance().getString(R.string.txt_task_sign_in_status_start);
                break;

            case TASK_STATUS_FINISH_NONE:
                statusText = App.getInstance().getString(R.string.txt_task_finish_0);
                break;

            case TASK_STATUS_FINISH_HALF:
                statusText = App.getInstance().getString(R.string.txt_task_finish_half);
                break;
        }

        return statusText;
    }
}
