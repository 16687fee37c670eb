// Stands in for MPAndroidChart's axis value formatter, under the short name BrandAxisFormatter uses.
package com.github.mikephil.charting.b;

import com.github.mikephil.charting.components.a_2;

public interface e {

    String a(float value, a_2 axis);
}
