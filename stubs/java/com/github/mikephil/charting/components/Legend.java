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

    public void setDrawInside(boolean value) {
    }

    public void setWordWrapEnabled(boolean value) {
    }

    public void setFormLineWidth(float value) {
    }

    public void setMaxSizePercent(float value) {
    }

    public void setTextSize(float value) {
    }
}
