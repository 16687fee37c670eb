// Stands in for MPAndroidChart's XAxis: range, label count and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class XAxis extends AxisBase {

    public int labelCount = 6;
    public IAxisValueFormatter formatter;

    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }

    public void setGridColor(int color) {
    }

    public void setGranularity(float granularity) {
    }

    public void setTextSize(float size) {
    }

    /**
     * force is ignored; the stub chart always steps labels as range over count.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }
}
