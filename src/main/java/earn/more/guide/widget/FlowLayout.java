/*
 * Adds nothing to SingleLayout. Its three constructors pass straight through, so it can be created
 * in code, inflated from XML, or inflated with a default style attribute.
 */
package earn.more.guide.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays its children in rows, wrapping to a new row when the next child would pass the width.
 * The wrapping and the FlowLayout attributes are SingleLayout's.
 */
public class FlowLayout extends SingleLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
