/*
 * Arranges children in wrapping lines, either rows (HORIZONTAL) or columns (VERTICAL), with gaps
 * between items and between lines. onMeasure does the whole placement: it measures each visible
 * child, decides whether it starts a new line, and stores its top-left corner in the child's
 * LayoutParams. It then sizes this view from the longest line and the total line thickness.
 * onLayout only applies those stored corners, so it relies on onMeasure having run first. Spacing,
 * orientation and debug markers come from FlowLayout attributes, and each child may override its
 * gaps or force a new line.
 */
package earn.more.guide.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import earn.more.guide.R;

public class SingleLayout extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Default horizontal gap in pixels, used between items in a row or between columns; a child's
     * rightSpacing overrides it.
     */
    private int horizontalSpacing = 0;
    /**
     * Default vertical gap in pixels, used between rows or between items in a column; a child's
     * bottomSpacing overrides it.
     */
    private int verticalSpacing = 0;
    private int orientation = 0;
    private boolean drawMarkers = false;

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    /**
     * Converted params keep only width and height, so they carry no spacing overrides and force no
     * line break.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return createLayoutParams(p);
    }

    public SingleLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public SingleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SingleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int paddingHorizontal = getPaddingRight() + getPaddingLeft();
        int paddingVertical = getPaddingTop() + getPaddingBottom();

        // Padding is removed so that the wrap test compares against the content area.
        sizeWidth -= paddingHorizontal;
        sizeHeight -= paddingVertical;

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int size;
        int mode;

        if (orientation == HORIZONTAL) {
            size = sizeWidth;
            mode = modeWidth;
        } else {
            size = sizeHeight;
            mode = modeHeight;
        }

        // currentX runs along the current line and already includes the gap after the last item;
        // currentY is where the current line starts on the cross axis.
        int currentX = 0;
        int currentY = 0;
        // thickness of the current line including spacing
        int lineSpan = 0;
        // Holds the thickest child of the current line without its gap. The last line adds this
        // rather than lineSpan, so no trailing gap is counted.
        int lineHeight = 0;

        int maxMainSize = 0;
        int maxCrossSize = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children are neither measured nor placed and take no space.
            if (child.getVisibility() == GONE) {
                continue;
            }

            LayoutParams childParams = (LayoutParams) child.getLayoutParams();

            // Each child is measured against the whole parent spec less padding, not against the
            // room left on its line.
            child.measure(
                    getChildMeasureSpec(widthMeasureSpec, paddingHorizontal, childParams.width),
                    getChildMeasureSpec(heightMeasureSpec, paddingVertical, childParams.height));
            int horizontalSpacing = getHorizontalSpacing(childParams);
            int verticalSpacing = getVerticalSpacing(childParams);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            int childThickness;
            // For columns the axes are renamed: childWidth now holds the child's height along the
            // column, childThickness holds its width, and the gaps swap. This lets the code below
            // work on main and cross axes only.
            if (orientation == HORIZONTAL) {
                childThickness = childHeight;
            } else {
                childThickness = childWidth;
                childWidth = childHeight;

                int tmp = horizontalSpacing;
                horizontalSpacing = verticalSpacing;
                verticalSpacing = tmp;
            }

            // lineLength is where this child ends; currentX adds its gap for the next child.
            int lineLength = currentX + childWidth;
            currentX = lineLength + horizontalSpacing;

            // A child with hasMarker always breaks the line. Otherwise a break needs a bounded
            // main size and an end past it. The trailing gap is not counted, so a child ending
            // exactly at size stays on the line.
            boolean needWrap = childParams.hasMarker ||
                    (mode != MeasureSpec.UNSPECIFIED && lineLength > size);
            // The finished line's span moves currentY down, and the new line restarts from this
            // child at offset 0. For the very first child lineSpan is still 0, so it stays at the
            // top.
            if (needWrap) {
                currentY += lineSpan;
                lineSpan = childThickness + verticalSpacing;
                currentX = childWidth + horizontalSpacing;
                lineHeight = childThickness;
                lineLength = childWidth;
            }

            lineSpan = Math.max(lineSpan, verticalSpacing + childThickness);
            lineHeight = Math.max(lineHeight, childThickness);

            int x;
            int y;

            if (orientation == HORIZONTAL) {
                // The child's start is its end minus its own length, plus padding; for columns
                // currentY becomes the x offset.
                x = getPaddingLeft() + lineLength - childWidth;
                y = getPaddingTop() + currentY;
            } else {
                x = getPaddingLeft() + currentY;
                y = getPaddingTop() + lineLength - childHeight;
            }
            childParams.setPosition(x, y);

            maxMainSize = Math.max(maxMainSize, lineLength);

            // This is assigned rather than maxed because lines only move forward, so the last
            // child's line gives the total cross size.
            maxCrossSize = currentY + lineHeight;
        }

        if (orientation == HORIZONTAL) {
            sizeWidth = maxMainSize + getPaddingLeft() + getPaddingRight();
            sizeHeight = maxCrossSize + getPaddingBottom() + getPaddingTop();
        } else {
            // For columns the main size lies along the height, so the padding pairs and the
            // arguments to setMeasuredDimension are swapped.
            sizeWidth = maxMainSize + getPaddingBottom() + getPaddingTop();
            sizeHeight = maxCrossSize + getPaddingLeft() + getPaddingRight();
        }

        if (orientation == HORIZONTAL) {
            setMeasuredDimension(resolveSize(sizeWidth, widthMeasureSpec),
                    resolveSize(sizeHeight, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(sizeHeight, widthMeasureSpec),
                    resolveSize(sizeWidth, heightMeasureSpec));
        }
    }

    /**
     * A child's own spacing wins over the layout default whenever it was set in XML;
     * getHorizontalSpacing does the same for rightSpacing.
     */
    private int getVerticalSpacing(LayoutParams childParams) {
        if (childParams.hasBottomSpacing()) {
            return childParams.bottomSpacing;
        }
        return verticalSpacing;
    }

    private int getHorizontalSpacing(LayoutParams childParams) {
        if (childParams.hasRightSpacing()) {
            return childParams.rightSpacing;
        }
        return horizontalSpacing;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams childParams = (LayoutParams) child.getLayoutParams();
            child.layout(childParams.x, childParams.y,
                    childParams.x + child.getMeasuredWidth(),
                    childParams.y + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        drawMarkers(canvas, child);

        return more;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false makes addView pass the params through
        // generateLayoutParams(ViewGroup.LayoutParams), which keeps the casts in onMeasure and
        // onLayout valid.
        return p instanceof LayoutParams;
    }

    protected LayoutParams createDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    protected LayoutParams createLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }


    /**
     * A null attribute set, as from the one-argument constructor, yields the defaults: no spacing,
     * horizontal, no markers. recycle runs even if a read throws.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        // These indices are positions inside R.styleable.FlowLayout.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.FlowLayout);
        try {
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
            orientation = a.getInteger(R.styleable.FlowLayout_orientation, HORIZONTAL);
            drawMarkers = a.getBoolean(R.styleable.FlowLayout_debugDraw, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * Yellow arrows show a child's own spacing and green ones the layout default, drawn from its
     * right and bottom edges. A red tick marks a forced line break, at the left edge for rows or
     * the top edge for columns. Arrow heads are 4px and the tick is 12px long.
     */
    private void drawMarkers(Canvas canvas, View child) {
        if (!drawMarkers) {
            return;
        }

        Paint yellow = createPaint(Color.YELLOW);
        Paint green = createPaint(Color.GREEN);
        Paint red = createPaint(Color.RED);

        LayoutParams childParams = (LayoutParams) child.getLayoutParams();

        if (childParams.rightSpacing > 0) {
            float x = child.getRight();
            float y = child.getTop() + child.getHeight() / 2f;

            canvas.drawLine(x, y, x + childParams.rightSpacing, y, yellow);
            canvas.drawLine(x + childParams.rightSpacing - 4.0f, y - 4.0f,
                    x + childParams.rightSpacing, y, yellow);
            canvas.drawLine(x + childParams.rightSpacing - 4.0f, y + 4.0f,
                    x + childParams.rightSpacing, y, yellow);
        } else if (horizontalSpacing > 0) {
            float x = child.getRight();
            float y = child.getTop() + child.getHeight() / 2f;

            canvas.drawLine(x, y, x + horizontalSpacing, y, green);
            canvas.drawLine(x + horizontalSpacing - 4.0f, y - 4.0f, x + horizontalSpacing, y, green);
            canvas.drawLine(x + horizontalSpacing - 4.0f, y + 4.0f, x + horizontalSpacing, y, green);
        }

        if (childParams.bottomSpacing > 0) {
            float x = child.getLeft() + child.getWidth() / 2f;
            float y = child.getBottom();

            canvas.drawLine(x, y, x, y + childParams.bottomSpacing, yellow);
            canvas.drawLine(x - 4.0f, y + childParams.bottomSpacing - 4.0f, x, y + childParams.bottomSpacing, yellow);
            canvas.drawLine(x + 4.0f, y + childParams.bottomSpacing - 4.0f, x, y + childParams.bottomSpacing, yellow);
        } else if (verticalSpacing > 0) {
            float x = child.getLeft() + child.getWidth() / 2f;
            float y = child.getBottom();

            canvas.drawLine(x, y, x, y + verticalSpacing, green);
            canvas.drawLine(x - 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing, green);
            canvas.drawLine(x + 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing, green);
        }

        if (childParams.hasMarker) {
            if (orientation == HORIZONTAL) {
                float x = child.getLeft();
                float y = child.getTop() + child.getHeight() / 2f;

                canvas.drawLine(x, y - 6.0f, x, y + 6.0f, red);
            } else {
                float x = child.getLeft() + child.getWidth() / 2f;
                float y = child.getTop();

                canvas.drawLine(x - 6.0f, y, x + 6.0f, y, red);
            }
        }
    }

    private Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2.0f);

        return paint;
    }

    /**
     * x and y are written by onMeasure and read by onLayout; the spacing overrides stay NO_VALUE
     * unless set in XML.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * This matches the default given to getDimensionPixelSize, so an absent attribute reads as
         * unset.
         */
        private static int NO_VALUE = -1;

        private int x;
        private int y;

        private int rightSpacing = NO_VALUE;
        private int bottomSpacing = NO_VALUE;
        private boolean hasMarker = false;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            readAttributes(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public boolean hasRightSpacing() {
            return rightSpacing != NO_VALUE;
        }

        public boolean hasBottomSpacing() {
            return bottomSpacing != NO_VALUE;
        }

        public void setPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }

        private void readAttributes(Context c, AttributeSet attrs) {
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
            try {
                rightSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing, NO_VALUE);
                bottomSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_verticalSpacing, NO_VALUE);
                hasMarker = a.getBoolean(R.styleable.FlowLayout_LayoutParams_layout_newLine, false);
            } finally {
                a.recycle();
            }
        }
    }
}
