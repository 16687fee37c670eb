// Stands in for MPAndroidChart's LineDataSet; colour, line width and circle radius are kept.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    private List<Entry> values;
    private String label;
    private int color = 0xFF8CEAFF;
    private float lineWidth = 1f;
    private float circleRadius = 4f;

    public enum Mode { HORIZONTAL_BEZIER }

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Dropped; the stub draws circles in the line colour, where MPAndroidChart uses this colour.
     */
    public void setCircleColor(int circleColor) {
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setDrawCircleHole(boolean value) {
    }

    public void setDrawFilled(boolean value) {
    }

    public void setFormLineWidth(float value) {
    }

    public void setFormSize(float value) {
    }

    /**
     * Ignored; lines are straight segments, not Bezier curves.
     */
    public void setMode(Mode mode) {
    }

    public void setValueFormatter(IValueFormatter formatter) {
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }
}
