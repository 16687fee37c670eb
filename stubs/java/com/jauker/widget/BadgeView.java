// Stands in for the jauker badge view library's BadgeView: a TextView over a target view showing a count.
package com.jauker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setPadding(8, 0, 8, 0);
    }

    /** Puts this badge in a FrameLayout with the target (wrapping the target if needed). */
    public void setTargetView(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        FrameLayout box = new FrameLayout(getContext());
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        parent.addView(box, index, target.getLayoutParams());
        box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.addView(this);
    }

    public void setBadgeCount(int count) {
        // A count of 0 shows as "0" here, whereas the library's BadgeView hides itself on 0 or
        // null text by default.
        setText(String.valueOf(count));
    }

    /** Badge background colour. */
    public void setBadgeColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(100);
        background.setColor(color);
        setBackground(background);
    }

    public void setBadgeGravity(int gravity) {
        ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
        requestLayout();
    }
}
