/*
 * Spaces out RecyclerView items by giving each item a bottom offset, converted from dp to pixels
 * each time offsets are requested.
 */
package earn.more.guide.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import earn.more.guide.App;
import earn.more.guide.util.AppUtils;

/**
 * Adds a bottom spacing below every item of a RecyclerView.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing = 6;

    public SpaceItemDecoration() {
    }

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The left, top and right offsets stay zero, so the gap appears only below each item.
        outRect.set(0, 0, 0, AppUtils.dpToPx(App.getInstance(), spacing));
    }
}
