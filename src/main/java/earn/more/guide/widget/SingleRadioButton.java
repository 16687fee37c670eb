/*
 * Shows GiftDetailModel.Tag objects as CheckBox chips in a wrapping SingleLayout, and clicking
 * leaves at most one chip checked, like a radio group. Each CheckBox carries its Tag as the view
 * tag and copies its checked state into it through a checked-change listener. The tags list keeps
 * the same Tag objects in child order. updateStock enables or greys chips by matching their text
 * against attribute names or values, chosen by attributeType, which must be set first.
 */
package earn.more.guide.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import earn.more.guide.R;
import earn.more.guide.model.GiftDetailModel;

import java.util.ArrayList;
import java.util.List;

public class SingleRadioButton extends SingleLayout implements View.OnClickListener {
    public final static int TYPE_NAME = 1;
    public final static int TYPE_VALUE = 2;
    //需要在赋值之前进行告知才可
    private int attributeType;
    private OnTagClickListener tagClickListener;
    /**
     * Holds the Tag objects in child order; replaceTags clears it together with the views.
     */
    private final List<GiftDetailModel.Tag> tags = new ArrayList<>();

    public SingleRadioButton(Context context) {
        super(context);
    }

    public SingleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setAttributeType(int attributeType){
        this.attributeType=attributeType;
    }
    /**
     * By the time this runs, the CheckBox has already toggled itself and its checked-change
     * listener has updated the Tag. A click on a checked chip therefore unchecks it and leaves
     * nothing selected. Reapplying tag.isChecked() after clearing the others keeps the view and
     * the Tag in agreement.
     */
    @Override
    public void onClick(View v) {
        uncheckOthers(v);
        GiftDetailModel.Tag tag = (GiftDetailModel.Tag) v.getTag();
        if (tag != null) {
            ((CheckBox) v).setChecked(tag.isChecked());
        }
        if (tagClickListener != null) {
            tagClickListener.onTagClick(this, (CheckBox) v, tag);
        }
    }

    /**
     * Every child is cast to CheckBox, so the layout must hold nothing else. Each other Tag is
     * cleared first and its view set from it.
     */
    private void uncheckOthers(View checked) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            CheckBox checkBox = ((CheckBox) getChildAt(i));
            if (checkBox != checked) {
                GiftDetailModel.Tag tag = (GiftDetailModel.Tag) checkBox.getTag();
                if (tag != null) {
                    tag.setChecked(false);
                    checkBox.setChecked(tag.isChecked());
                }
            }
        }
    }
    //将后面的选中状态以及颜色都还原回去
    public void resetTags(){
        // Undoes both selection and updateStock: every chip with a Tag ends unchecked, enabled and
        // black.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            CheckBox checkBox = ((CheckBox) getChildAt(i));
            GiftDetailModel.Tag tag = (GiftDetailModel.Tag) checkBox.getTag();
            if (tag != null) {
                tag.setChecked(false);
                checkBox.setChecked(tag.isChecked());
                checkBox.setEnabled(true);
                checkBox.setTextColor(Color.BLACK);
            }
        }
    }

    //根据库存设定各选项是否可选
    public void updateStock(List<GiftDetailModel.AttributeModel> modelList){
        // A null or empty list changes nothing, and chips named by no model keep their current
        // state.
        if (modelList!=null&&modelList.size()>0){
            int childrenCount=this.getChildCount();
            //通过list中的数据逐个进行设定
            for (int index=0;index<modelList.size();index++){
                GiftDetailModel.AttributeModel attributeModel=modelList.get(index);
                //通过额区分name与value进行判定
                for (int childrenIndex=0;childrenIndex<childrenCount;childrenIndex++){
                    CheckBox checkBox=(CheckBox) this.getChildAt(childrenIndex);
                    GiftDetailModel.Tag tag=(GiftDetailModel.Tag) checkBox.getTag();
                    String checkName="";
                    if (attributeType==TYPE_NAME){
                        checkName=attributeModel.getAtrName();
                    } else if (attributeType==TYPE_VALUE){
                        checkName=attributeModel.getAtrValue();
                    }
                    //在没有库存的情况下设定颜色与禁止选中
                    if (tag.getTag().equals(checkName)){
                        // Example: with TYPE_VALUE and models S with stock 2 and M with stock 0,
                        // chip S is enabled in black and chip M is disabled in light gray. When a
                        // value appears in two models, the later one wins.
                        if (attributeModel.getStock()>0){
                            checkBox.setEnabled(true);
                            checkBox.setTextColor(Color.BLACK);
                        } else{
                            checkBox.setEnabled(false);
                            checkBox.setTextColor(this.getResources().getColor(R.color.light_gray));
                        }
                    }
                }
            }
        }
    }
    //简单的继续add
    private void addTag(final GiftDetailModel.Tag tag,boolean checked) {
        tags.add(tag);
        addTagView(tag,checked);
    }

    private void addTagView(final GiftDetailModel.Tag tag,boolean checked) {
        // The selector background draws the checked look, and the transparent button drawable
        // hides the check box square; the text size is in sp.
        CheckBox view = new CheckBox(getContext());
        view.setBackgroundResource(R.drawable.selector_gift_tag_bg);
        view.setText(tag.getTag());
        view.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.setTextSize(14);
        view.setTag(tag);
        // The checked flag forces the chip on, so addTags(list, true) starts every chip checked;
        // with false, the Tag's own state is kept.
        view.setChecked(tag.isChecked() || checked);
        // The listener is attached afterwards, so the tag takes the shown state here.
        tag.setChecked(view.isChecked());
        view.setOnClickListener(this);
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tag.setChecked(isChecked);
            }
        });
        addView(view);
    }

    public void addTags(List<GiftDetailModel.Tag> tags) {
        addTags(tags,false);
    }
    public void addTags(List<GiftDetailModel.Tag> tags,boolean checked) {
        for (int i = 0; i < tags.size(); i++) {
            GiftDetailModel.Tag tag = tags.get(i);

            addTag(tag,checked);
        }
    }

    public List<GiftDetailModel.Tag> getTags() {
        return tags;
    }

    /**
     * Returns the first checked Tag in insertion order, or null when none is checked.
     */
    public GiftDetailModel.Tag getSelectedTag() {
        for (GiftDetailModel.Tag tag : tags) {
            if (tag.isChecked()) {
                return tag;
            }
        }
        return null;
    }

    public View findTagView(GiftDetailModel.Tag tag) {
        return findViewWithTag(tag);
    }

    public void setTags(List<? extends GiftDetailModel.Tag> tags) {
        replaceTags(tags,false);
    }

    /**
     * Removes every chip and forgets the old tags before adding the new ones, so earlier
     * selections do not carry over.
     */
    public void replaceTags(List<? extends GiftDetailModel.Tag> tags,boolean checked) {
        removeAllViews();
        this.tags.clear();

        for (int i = 0; i < tags.size(); i++) {
            GiftDetailModel.Tag tag = tags.get(i);

            addTag(tag,checked);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public interface OnTagClickListener {
        public void onTagClick(SingleRadioButton v, CheckBox tagView, GiftDetailModel.Tag tag);
    }

}
