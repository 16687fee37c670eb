/*
 * Footer for SwipeToLoadLayout's load-more gesture, built around a GoogleCircleProgressView.
 * onFinishInflate finds the progress view, gives it four colors and trims its arc to 0 to 0.75. As
 * the user drags, onMove fades the spinner in and turns it in step with the drag. onLoadMore
 * starts it spinning, and onReset stops it and restores full opacity. onPrepare resets the arc
 * trim before each gesture.
 */
package earn.more.guide.widget.refresh;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

import earn.more.guide.R;

public class GoogleCircleHookLoadMoreFooterView extends FrameLayout implements SwipeTrigger, SwipeLoadMoreTrigger {
    private GoogleCircleProgressView progressView;
    private int headerHeight;
    private int triggerOffset;

    public GoogleCircleHookLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public GoogleCircleHookLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads both dimensions once here; onMove divides by them.
     */
    public GoogleCircleHookLoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.refresh_header_height);
        this.triggerOffset = context.getResources().getDimensionPixelOffset(R.dimen.refresh_trigger_offset);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.progressView = ((GoogleCircleProgressView) findViewById(R.id.googleProgress));
        this.progressView.setColorSchemeResources(R.color.google_blue, R.color.google_red, R.color.google_yellow, R.color.google_green);
        this.progressView.setStartEndTrim(0.0F, 0.75F);
    }

    public void onLoadMore() {
        this.progressView.start();
    }

    public void onPrepare() {
        this.progressView.setStartEndTrim(0.0F, 0.75F);
    }

    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        // yScrolled is negated because a footer drag reports negative values; for example, -50
        // over a 100 px header height gives alpha 0.5.
        float dragPercent = -yScrolled / (float) this.headerHeight;
        ViewCompat.setAlpha(this.progressView, dragPercent);
        if (!isComplete) {
            // Rotation is only updated while the gesture is still running. For example, -40 over
            // an 80 px trigger offset gives 0.5.
            float rotation = -yScrolled / (float) this.triggerOffset;
            this.progressView.setProgressRotation(rotation);
        }
    }

    /**
     * Release and complete leave the footer as it is; onReset restores it.
     */
    public void onRelease() {
    }

    public void onComplete() {
    }

    public void onReset() {
        this.progressView.stop();
        ViewCompat.setAlpha(this.progressView, 1.0F);
    }
}
