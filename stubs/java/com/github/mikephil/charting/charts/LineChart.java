// Stands in for MPAndroidChart's LineChart: holds LineData and draws its lines, x labels (via the axis formatter) and legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.BLACK;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /**
     * Grid background, borders, touch, drag, scaling and description are ignored in this stub,
     * where MPAndroidChart applies them.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDescription(Description description) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** Drops the data. */
    public void clear() {
        data = null;
        invalidate();
    }

    /** Empties the data sets. */
    public void clearValues() {
        data.getDataSets().clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * d);
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setColor(noDataTextColor);
            canvas.drawText(noDataText, 8 * d, getHeight() / 2f, paint);
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet s : data.getDataSets()) {
            for (int i = 0; i < s.getEntryCount(); i++) {
                Entry e = s.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        minX = Float.isNaN(xAxis.min) ? minX : xAxis.min;
        maxX = Float.isNaN(xAxis.max) ? maxX : xAxis.max;
        // Only the left axis minimum overrides the data; axis maxima for y and the right axis go
        // unused, and no y labels are drawn, unlike MPAndroidChart.
        minY = Float.isNaN(axisLeft.min) ? minY : axisLeft.min;
        float pad = 16 * d, w = getWidth() - 2 * pad, h = getHeight() - 4 * pad;
        float sx = w / (maxX > minX ? maxX - minX : 1), sy = h / (maxY > minY ? maxY - minY : 1);

        int step = Math.max(1, (int) Math.ceil((maxX - minX) / xAxis.labelCount));
        paint.setColor(Color.DKGRAY);
        for (float x = (float) Math.ceil(minX); x <= maxX; x += step) {
            String label = xAxis.formatter == null ? String.valueOf(x) : xAxis.formatter.getFormattedValue(x, xAxis);
            canvas.drawText(label, pad + (x - minX) * sx - paint.measureText(label) / 2, pad + h + 16 * d, paint);
        }
        float lx = pad;
        for (ILineDataSet s : data.getDataSets()) {
            String label = String.valueOf(s.getLabel());
            paint.setColor(s.getColor());
            canvas.drawText(label, lx, getHeight() - 8 * d, paint);
            lx += paint.measureText(label) + 12 * d;
        }

        paint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet s : data.getDataSets()) {
            paint.setColor(s.getColor());
            paint.setStrokeWidth(s.getLineWidth() * d);
            Path path = new Path();
            for (int i = 0; i < s.getEntryCount(); i++) {
                Entry e = s.getEntryForIndex(i);
                float px = pad + (e.getX() - minX) * sx, py = pad + h - (e.getY() - minY) * sy;
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
                canvas.drawCircle(px, py, s.getCircleRadius() * d, paint);
            }
            canvas.drawPath(path, paint);
        }
    }
}
