// Stands in for MPAndroidChart's XAxis: range, label count and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.b.e;

public class XAxis extends a_2 {

    public int labelCount = 6;
    public e formatter;

    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }

    public void a(int value) {
    }

    public void c(float granularity) {
    }

    public void l(float value) {
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public void a(e formatter) {
        this.formatter = formatter;
    }
}
