// Stands in for MPAndroidChart's Legend: settings are taken and ignored; the chart draws labels along the bottom.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm { LINE }

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { LEFT }

    public enum LegendOrientation { HORIZONTAL }

    public void setForm(LegendForm form) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    }

    public void setOrientation(LegendOrientation value) {
    }

    public void a(boolean value) {
    }

    public void b(boolean value) {
    }

    public void b(float value) {
    }

    public void g(float value) {
    }

    public void l(float value) {
    }
}
