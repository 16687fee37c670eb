// Stands in for MPAndroidChart's AxisBase; NaN = from data.
package com.github.mikephil.charting.components;

public class AxisBase {

    public float min = Float.NaN;
    public float max = Float.NaN;
    public boolean enabled = true;

    public void setAxisMinimum(float min) {
        this.min = min;
    }

    public void setAxisMaximum(float max) {
        this.max = max;
    }

    /**
     * Never read by the stub chart; MPAndroidChart hides a disabled axis.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
