/*
 * Draws one month on a 7 by 7 grid: the top row holds the short week day names, and the other six
 * rows hold days placed from the week day of the 1st. Year and month start at today and change
 * only through moveMonth, which requests a redraw and notifies the listener. Every day is checked
 * against the scheme list, and each match draws a filled circle with white text.
 */
package earn.more.guide.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * One month as a grid: a row of week day names (Sunday first), then up to six weeks of days.
 * Days given through setSchemeDate are drawn on a circle of their scheme color. It opens on the
 * current month.
 */
public class CalendarView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Names come from the default locale.
     */
    private final String[] weekDays = new DateFormatSymbols().getShortWeekdays();
    private int year;
    // 1 to 12
    private int month;
    /**
     * setSchemeDate stores the caller's list itself, so later changes the caller makes to it show
     * up on the next draw.
     */
    private List<Calendar> schemes = new ArrayList<>();
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        year = today.get(java.util.Calendar.YEAR);
        month = today.get(java.util.Calendar.MONTH) + 1;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    /**
     * The year of the month shown.
     */
    public int getCurYear() {
        return year;
    }

    /**
     * The month shown, 1 to 12.
     */
    public int getCurMonth() {
        return month;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /**
     * Replaces the marked days. Days outside the month shown are kept for when it is shown.
     */
    public void setSchemeDate(List<Calendar> schemes) {
        this.schemes = schemes;
        invalidate();
    }

    public void scrollToNext(boolean smoothScroll) {
        moveMonth(1);
    }

    public void scrollToPre(boolean smoothScroll) {
        moveMonth(-1);
    }

    private void moveMonth(int delta) {
        // Months counted from year 0, so December + 1 gives January of the next year.
        int index = year * 12 + month - 1 + delta;
        // For example, December 2023 plus one gives index 2023 * 12 + 11 + 1 = 24288, which
        // becomes year 2024 and month 24288 % 12 + 1 = 1.
        year = index / 12;
        month = index % 12 + 1;
        invalidate();
        if (monthChangeListener != null) {
            // The listener gets the new year and month, already stored, for example to load that
            // month's marked days.
            monthChangeListener.onMonthChange(year, month);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height resolves to the width when the parent allows, so the grid is square.
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        // Seven rows: one for names and up to six for weeks.
        float cellHeight = getHeight() / 7f;
        // The circle fills 80% of the smaller cell side.
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        // Ascent is negative, so this shifts the baseline down by half the text height and centres
        // the text on y.
        float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2;

        textPaint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            // getShortWeekdays is indexed by Calendar.SUNDAY (1) to SATURDAY (7).
            canvas.drawText(weekDays[i + 1], cellWidth * (i + 0.5f), cellHeight / 2 + textOffset, textPaint);
        }

        java.util.Calendar first = java.util.Calendar.getInstance();
        // Clearing first zeroes the time fields, so only the 1st of the shown month is left set.
        first.clear();
        first.set(year, month - 1, 1);
        // Column of the 1st, with Sunday as 0; a month starting on Wednesday (DAY_OF_WEEK 4) gives
        // 3.
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float x = cellWidth * (cell % 7 + 0.5f);
            // Row 0 holds the names, so days start at row 1. For example, offset 6 puts day 31 in
            // cell 36, which is column 1 of the sixth day row.
            float y = cellHeight * (cell / 7 + 1.5f);
            textPaint.setColor(0xFF333333);
            // Every scheme is checked for every day; if two match the same day, the later one's
            // circle is drawn on top.
            for (Calendar scheme : schemes) {
                if (scheme.getYear() == year && scheme.getMonth() == month && scheme.getDay() == day) {
                    schemePaint.setColor(scheme.getSchemeColor());
                    canvas.drawCircle(x, y, radius, schemePaint);
                    textPaint.setColor(Color.WHITE);
                }
            }
            canvas.drawText(String.valueOf(day), x, y + textOffset, textPaint);
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
