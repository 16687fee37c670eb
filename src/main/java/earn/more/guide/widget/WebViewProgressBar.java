/*
 * Keeps one float progress that two paths change, an instant set and a ValueAnimator, and onDraw
 * paints a rect whose width follows it. Each new request cancels the animation before it, and the
 * next animation starts from wherever the last one left the bar.
 */
package earn.more.guide.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import earn.more.guide.R;

/**
 * A thin bar over the web page, filled from the left to the page's load progress (0 to 100).
 */
public class WebViewProgressBar extends View {
    private final Paint paint = new Paint();
    private float progress;
    private ValueAnimator animator;

    /**
     * Only the XML constructor exists, so the bar must be inflated from a layout.
     */
    public WebViewProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Jumps to the progress at once, stopping any running animation.
     */
    public void setNormalProgress(int progress) {
        if (animator != null) {
            // Cancelling first stops a running animation from overwriting this value on its next
            // frame, and that animation's callback is then skipped.
            animator.cancel();
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * Moves from the current progress to the given one over duration ms, then calls back.
     */
    public void animateProgress(int progress, long duration, final ProgressCallback callback) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WebViewProgressBar.this.progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Animator calls onAnimationEnd after onAnimationCancel, so this per-animation flag
            // lets only a natural finish reach the callback.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    callback.onComplete();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is the view width times progress over 100: on a 1080px view at 25, the bar is
        // 270px wide.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }

    public interface ProgressCallback {
        void onComplete();
    }
}
