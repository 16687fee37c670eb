// Stands in for MPAndroidChart's axis base, under the short name BrandAxisFormatter uses; NaN = from data.
package com.github.mikephil.charting.components;

public class a_2 {

    public float min = Float.NaN;
    public float max = Float.NaN;
    public boolean enabled = true;

    public void d(float min) {
        this.min = min;
    }

    public void f(float max) {
        this.max = max;
    }

    public void g(boolean enabled) {
        this.enabled = enabled;
    }
}
