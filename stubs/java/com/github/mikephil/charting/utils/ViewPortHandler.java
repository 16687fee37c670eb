// Stands in for MPAndroidChart's ViewPortHandler (passed to value formatters only).
package com.github.mikephil.charting.utils;

/**
 * Empty here; MPAndroidChart's ViewPortHandler holds the chart area and its transform matrix.
 */
public class ViewPortHandler {
}
