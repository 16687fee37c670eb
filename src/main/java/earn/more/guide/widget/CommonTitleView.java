/*
 * Styles itself in both constructors, and the one-argument form passes a null AttributeSet to the
 * two-argument one, so it looks the same whether built in code or from XML.
 */
package earn.more.guide.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A section title row: bold text on a light gray band.
 */
public class CommonTitleView extends TextView {

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp on every side, truncated to whole pixels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setTypeface(Typeface.DEFAULT_BOLD);
        // These fixed ARGB colours are set after super, so they override any colours given in XML
        // attributes.
        setTextColor(0xFF333333);
        setBackgroundColor(0xFFF2F2F2);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
