/*
 * Extends a tag with two server sort values and a selection flag, and reuses the inherited tag
 * name as the sort name.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

public class FilterModel extends TagModel {
    @SerializedName("sort_asc")
    private int sortAscend;

    @SerializedName("sort_desc")
    private int sortDescend;

    private boolean isSelected;

    public String getSortName() {
        return getTagName();
    }

    public int getSortAscend() {
        return sortAscend;
    }

    public int getSortDescend() {
        return sortDescend;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * 是否是排序的FilterModel
     */
    public boolean isSortFilterModel(){
        // True when either sort value is positive: sort_asc 0 with sort_desc 2 gives true, and
        // both at 0 give false.
        return sortAscend > 0 || sortDescend > 0;
    }
}
