/*
 * Pull-to-refresh header for SwipeToLoadLayout that drives a GoogleCircleProgressView. After
 * inflation the spinner gets four colors and a three-quarter arc, and onPrepare restores that arc
 * at the start of each pull. onMove uses the positive downward pull to set the spinner's alpha
 * and, until the gesture completes, its rotation. onRefresh starts the spin. onComplete shrinks
 * the spinner to zero scale, so onReset must restore the scale along with the alpha before the
 * next pull.
 */
package earn.more.guide.widget.refresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

import earn.more.guide.R;

public class GoogleCircleHookRefreshHeaderView extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger {
    private GoogleCircleProgressView progressView;
    private int headerHeight;
    private int triggerOffset;

    public GoogleCircleHookRefreshHeaderView(Context context) {
        this(context, null);
    }

    public GoogleCircleHookRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleCircleHookRefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads both dimensions once here; onMove divides by them.
        this.headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.refresh_header_height);
        this.triggerOffset = context.getResources().getDimensionPixelOffset(R.dimen.refresh_trigger_offset);

    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.progressView = ((GoogleCircleProgressView) findViewById(R.id.googleProgress));
        this.progressView.setColorSchemeResources(R.color.google_blue, R.color.google_red, R.color.google_yellow, R.color.google_green);
        this.progressView.setStartEndTrim(0.0F, 0.75F);
    }

    @Override
    public void onRefresh() {
        progressView.start();
    }

    @Override
    public void onPrepare() {
        this.progressView.setStartEndTrim(0.0F, 0.75F);
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        // For example, a 50 px pull with a 100 px header height gives alpha 0.5. Pulling past the
        // header height gives a value above 1.
        float dragPercent = yScrolled / (float) this.headerHeight;
        ViewCompat.setAlpha(progressView, dragPercent);
        if (!isComplete) {
            // Rotation follows pull distance over trigger offset, so reaching the trigger offset
            // gives 1.0. It stops changing once isComplete is set.
            float rotation = yScrolled / (float) this.triggerOffset;
            this.progressView.setProgressRotation(rotation);
        }
    }

    @Override
    public void onRelease() {
    }

    /**
     * ViewPropertyAnimator, which View.animate() returns, needs API level 12.
     */
    @TargetApi(12)
    @Override
    public void onComplete() {
        // Shrinks the spinner to nothing over 300 ms, leaving its scale at zero until onReset.
        progressView.animate().scaleX(0.0F).scaleY(0.0F).setDuration(300L);
    }

    @Override
    public void onReset() {
        // Stops the spin and undoes onComplete's shrink along with any alpha set in onMove, so the
        // next pull starts from a full-size, opaque spinner.
        progressView.stop();
        ViewCompat.setAlpha(progressView, 1.0F);
        ViewCompat.setScaleX(progressView, 1.0F);
        ViewCompat.setScaleY(progressView, 1.0F);
    }
}
