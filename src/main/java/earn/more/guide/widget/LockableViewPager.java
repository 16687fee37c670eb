/*
 * Overrides only the two touch entry points and gates both on one flag, which setLocked can flip
 * at any time.
 */
package earn.more.guide.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be locked. It starts locked, so pages change only through
 * setCurrentItem (the bottom navigation).
 */
public class LockableViewPager extends ViewPager {
    private boolean locked = true;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while locked the pager never sees the gesture and its children
        // keep their own touches.
        return !locked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false hands the event back to the parent.
        return !locked && super.onTouchEvent(ev);
    }
}
