/*
 * A plain value type that CalendarView matches against its shown month by year, month and day when
 * marking days.
 */
package earn.more.guide.calendar;

/**
 * One day of the calendar view (month 1 to 12), with the color marking it, if any.
 */
public class Calendar {
    private int year;
    private int month;
    private int day;
    /**
     * ARGB color given to Paint.setColor when CalendarView draws this day's circle.
     */
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }
}
