/*
 * Makes a ViewPager feel endless. It reports LOOPS copies of the real items, starts at a middle
 * page, and maps every pager position back to a real position with modulo before calling the
 * subclass. Views removed by the pager are kept and passed back as convertView, and every data
 * change rebuilds all pages. The subclass supplies the count, the views and the page callback.
 */
package earn.more.guide.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter that loops: with more than one item it repeats them LOOPS times and starts in
 * the middle, so the pager turns either way as if endless. Subclasses see real positions only.
 * Register it as the pager's page change listener to have onPageChanged called.
 */
public abstract class BaseLoopPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * Large enough that a user cannot reach either end by swiping from the middle.
     */
    private static final int LOOPS = 1000;

    private final ViewPager viewPager;
    // Page views taken down by the pager, handed back to getView as convertView.
    private final List<View> recycledViews = new ArrayList<>();

    public BaseLoopPagerAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public abstract int getRealCount();

    public abstract View getView(int position, View convertView, ViewGroup container);

    public abstract void onPageChanged(int position);

    public abstract Object getItem(int position);

    @Override
    public int getCount() {
        int count = getRealCount();
        // For example, 3 items give 3000 pages. One item gives one page, so a single item does not
        // loop; no items give no pages.
        return count > 1 ? count * LOOPS : count;
    }

    /**
     * Rebuilds the pages and moves to the first item in the middle of the loop.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (getRealCount() > 1) {
            // Because LOOPS is even, count * LOOPS / 2 is always a multiple of count, so the start
            // page shows real item 0. For example, 3 items start at page 1500, and 1500 % 3 = 0.
            viewPager.setCurrentItem(getRealCount() * LOOPS / 2, false);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as stale, so the pager rebuilds all of them after a data change instead
        // of keeping old views.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Takes the last recycled view, if any, so a swipe reuses views instead of inflating new
        // ones.
        View convertView = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
        // Page 1501 with 3 items gives real position 1.
        View view = getView(position % getRealCount(), convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        recycledViews.add((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onPageSelected(int position) {
        // Pages are selected by pager position; the subclass gets the real one.
        onPageChanged(position % getRealCount());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
