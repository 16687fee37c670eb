/*
 * Holds one tag attached to a customer, read from JSON under either of two key sets (id/remarkId
 * and name/remark). getFakeTag() builds a placeholder tag that UserInfoModel.getTags() appends to
 * a list.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.model.base.BaseModel;

/**
 * @description 标签
 */
public class TagModel extends BaseModel
{
    /**
     * -1 remains when neither id key is present.
     */
    @SerializedName(value = "id", alternate = {"remarkId"})
    private int tagId = -1;

    @SerializedName(value = "name", alternate = {"remark"})
    private String tagName;

    /**
     * Inverted flag: 0 means selected, so a missing key reads as selected.
     */
    @SerializedName("isJinbiUser")
    private int isSelect; //0表示选中

    @SerializedName("canEdit")
    private int isEditable; //当前标签是否可编辑。1=可编辑

    @SerializedName("unSelectID")
    private int unselectId; //关联的要修改成反选的标签ID

    @SerializedName("storeUserTagId")
    private int tagAddId; //在业务员客户详情页添加打标签时，使用这个属性，代表可关联的标签ID

    private boolean isFake = false; //是否是占位标签

    public int getTagId()
    {
        return tagId;
    }

    public void setTagId(int tagId)
    {
        this.tagId = tagId;
    }

    public void setTagName(String tagName)
    {
        this.tagName = tagName;
    }

    public String getTagName()
    {
        return tagName;
    }

    public void setEditable(boolean isEditable)
    {
        this.isEditable = isEditable ? 1 : 0;
    }

    public boolean isEditable()
    {
        return 1 == isEditable;
    }

    public void setTagSelect(int select)
    {
        isSelect = select;
    }

    public boolean isTagSelected()
    {
        return 0 == isSelect;
    }

    public int getUnselectId()
    {
        return unselectId;
    }

    public int getTagAddId()
    {
        return tagAddId;
    }

    public boolean isFake()
    {
        return isFake;
    }

    public void setFake(boolean fake)
    {
        isFake = fake;
    }

    /**
     * Placeholder has id 0, is not editable, has select value 1 (not selected) and is marked fake.
     * Its name comes from a string resource through App.getInstance(), so the application instance
     * must already exist.
     */
    public static TagModel getFakeTag()
    {
        TagModel tagModel = new TagModel();
        tagModel.setTagName(App.getInstance().getString(R.string.txt_fake_tag));
        tagModel.setTagId(0);
        tagModel.setEditable(false);
        tagModel.setTagSelect(1);
        tagModel.setFake(true);
        return tagModel;
    }
}
