/*
 * Turns a chart x-axis value into a date label. It finds the first brand whose month of year (when
 * withYear is set) or day of month matches the value, and returns an empty label when none
 * matches.
 */
package earn.more.guide.util;

import earn.more.guide.model.BrandModel;

import java.util.List;

public class BrandAxisFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {

    private List<BrandModel> brands;
    private boolean withYear;

    public BrandAxisFormatter(List<BrandModel> brands, boolean withYear) {
        this.brands = brands;
        this.withYear = withYear;
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        String formattedValue = "";
        if(brands != null && brands.size() > 0) {
            for (BrandModel brand : brands) {
                // The float is compared exactly with an int, so 3.0 matches 3 while 3.5 matches
                // nothing and yields "".
                if( (withYear ? brand.getMonthOfYear() : brand.getDayOfMonth()) == value) {
                    formattedValue = withYear ? brand.getDate() : brand.getDateWithoutYear();
                    break;
                }
            }
        }
        return formattedValue;
    }

}
