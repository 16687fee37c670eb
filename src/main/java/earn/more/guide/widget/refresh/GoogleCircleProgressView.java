/*
 * Wraps a support CircularProgressDrawable, set as its image, and forwards every call to it. The
 * calls cover colours, the arc trim and rotation for drag feedback, and start and stop for the
 * spinning animation.
 */
package earn.more.guide.widget.refresh;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The Google style spinning ring of the refresh header and load more footer.
 */
public class GoogleCircleProgressView extends ImageView {
    private final CircularProgressDrawable drawable;

    public GoogleCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawable = new CircularProgressDrawable(context);
        drawable.setStyle(CircularProgressDrawable.LARGE);
        setImageDrawable(drawable);
    }

    public void setColorSchemeResources(int... colorResIds) {
        // Resource ids are resolved to ARGB colours against this view's context before they reach
        // the drawable, which cycles through them while it spins.
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        drawable.setColorSchemeColors(colors);
    }

    /**
     * The arc drawn, as fractions of the ring from 0 to 1.
     */
    public void setStartEndTrim(float startAngle, float endAngle) {
        // For example, 0 and 0.75 draw three quarters of the ring.
        drawable.setStartEndTrim(startAngle, endAngle);
    }

    /**
     * Turns the ring while dragging; 1 is a full turn.
     */
    public void setProgressRotation(float rotation) {
        drawable.setProgressRotation(rotation);
    }

    public void start() {
        drawable.start();
    }

    public void stop() {
        drawable.stop();
    }
}
