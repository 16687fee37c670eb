/*
 * Runs a countdown on a TextView, such as a "resend code" button, by subclassing CountDownTimer.
 * bind() must come before start(), because onTick and onFinish do nothing while the context or
 * TextView is null. bind() also saves the view's text and background so that onFinish can put them
 * back. Each tick disables the view, greys it and shows the remaining seconds, and finishing
 * re-enables it.
 */
package earn.more.guide.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

import earn.more.guide.R;
import earn.more.guide.common.AppConstants;

public class CountDownButton extends CountDownTimer {
    private Drawable originalBackground;
    private String originalText;
    private TextView textView;
    private Context context;
    private Drawable countdownBackground;

    /**
     * Uses AppConstants.MILLIS_PER_MINUTE as the total duration and AppConstants.MILLIS_PER_SECOND
     * as the tick interval.
     */
    public CountDownButton() {
        this(AppConstants.MILLIS_PER_MINUTE, AppConstants.MILLIS_PER_SECOND);
    }

    public CountDownButton(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Saves the view's current text and background as the state that onFinish restores. It also
     * resets countdownBackground to the gray stroke drawable, so setCountdownBackground only takes
     * effect if it is called after bind.
     */
    public void bind(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        originalText = this.textView.getText().toString();
        originalBackground = this.textView.getBackground();
        countdownBackground = this.context.getResources().getDrawable(R.drawable.shape_round_corner_gray_stroke_bg);
    }

    public void setCountdownBackground(Drawable countdownBackground) {
        this.countdownBackground = countdownBackground;
    }

    public void onFinish() {
        if ((this.context != null) && (this.textView != null)) {
            cancel();
            this.textView.setText(this.originalText);
            this.textView.setTextColor(this.context.getResources().getColor(R.color.app_blue));
            this.textView.setBackgroundDrawable(this.originalBackground);
            this.textView.setClickable(true);
        }
    }

    public void onTick(long millisUntilFinished) {
        if ((this.context != null) && (this.textView != null)) {
            this.textView.setClickable(false);
            this.textView.setTextColor(this.context.getResources().getColor(R.color.gray));
            this.textView.setBackgroundDrawable(this.countdownBackground);
            // Integer division truncates, so the seconds shown round down; a remainder just under
            // one interval shows as 0.
            this.textView.setText(this.context.getResources().getString(R.string.txt_code_sent_countdown, millisUntilFinished / AppConstants.MILLIS_PER_SECOND));
        }
    }
}
