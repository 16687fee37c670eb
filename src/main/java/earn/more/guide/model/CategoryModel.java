/*
 * Describes one tab by a title and a category code, both set through setters rather than parsed.
 * The two static arrays are parallel: index 0 pairs the hot title with the hot code, and index 1
 * pairs the new ones.
 */
package earn.more.guide.model;

import earn.more.guide.R;
import earn.more.guide.model.base.BaseModel;

public class CategoryModel extends BaseModel {
    public static int[] titleResIds = {R.string.txt_tab_hot, R.string.txt_tab_new};
    public static String[] categoryCodes = {"app_tuiguangbao_hot_gift", "app_tuiguangbao_new_gift"};
    private String categoryTitle;
    private String categoryCode;

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }
}
