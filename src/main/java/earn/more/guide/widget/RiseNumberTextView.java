/*
 * Animates a number in the text from a start value to an end value over a set duration, either as
 * an int or as a float with up to two decimals. Callers first set a range with setIntRange or
 * setFloatRange, which also picks the mode, and may set a duration and an end listener before
 * calling start. Each frame rewrites the text. The frame whose fraction reaches 1 returns
 * animationState to STOPPED and calls the end listener, and start is ignored while a run is in
 * flight.
 */
package earn.more.guide.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.text.DecimalFormat;

/**
 * 数字上升的textview
 *
 */
public class RiseNumberTextView extends AppCompatTextView {
    private static final int STOPPED = 0;
    private static final int RUNNING = 1;
    private OnRiseNumberEndListener endListener = null;
    /**
     * animationState equal to RUNNING means an animation is in flight. STOPPED means idle.
     * These are separate from valueType.
     */
    private int animationState = STOPPED;
    /**
     * The duration is in milliseconds and is read when start builds the animator.
     */
    private long duration = 1500;
    private float startValue, endValue;
    /**
     * 1 selects the int animation. Any other value, including the default 2, animates as float.
     */
    private int valueType = 2;
    /**
     * Shows at most two fraction digits and no trailing zeros; for example, 12.50 shows as 12.5
     * and 3.0 as 3.
     */
    private DecimalFormat numberFormat = new DecimalFormat("###.##");

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RiseNumberTextView(Context context) {
        this(context, null);
    }

    public boolean isRunning() {
        return animationState == RUNNING;
    }

    private void startFloatAnimation() {
        // Range and duration are fixed into the animator here, so setter calls made during a run
        // only affect the next start.
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(numberFormat.format(Float.parseFloat(animation.getAnimatedValue().toString())));
                // Completion is detected on the frame whose fraction reaches 1. That frame resets
                // the state so start works again, then notifies the end listener.
                if (animation.getAnimatedFraction() >= 1) {
                    animationState = STOPPED;
                    if (endListener != null)
                        endListener.onEnd();
                }
            }
        });
        animator.start();
    }

    private void startIntAnimation() {
        // The stored floats are truncated back to int. Ints above 16,777,216 in magnitude may
        // already have been rounded when they were stored as float.
        ValueAnimator animator = ValueAnimator.ofInt((int) startValue, (int) endValue);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(animation.getAnimatedValue().toString());
                if (animation.getAnimatedFraction() >= 1) {
                    animationState = STOPPED;
                    if (endListener != null)
                        endListener.onEnd();
                }
            }
        });
        animator.start();
    }

    /**
     * Calls made during a run are ignored, so two animators never write the text at once.
     */
    public void start() {
        if (!isRunning()) {
            this.animationState = RUNNING;
            if (valueType == 1) {
                startIntAnimation();
            } else {
                startFloatAnimation();
            }
        }
    }

    public void setFloatRange(float startValue, float endValue) {
        this.endValue = endValue;
        this.valueType = 2;
        this.startValue = startValue;
    }

    public void setIntRange(int startValue, int endValue) {
        this.endValue = endValue;
        this.valueType = 1;
        this.startValue = startValue;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnRiseNumberEndListener(OnRiseNumberEndListener listener) {
        this.endListener = listener;
    }

    public interface OnRiseNumberEndListener {
        public void onEnd();
    }
}
