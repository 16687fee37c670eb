/*
 * Static helpers whose only shared state is one compiled pattern; formatters, parsers and span
 * builders are made fresh on each call. The two chart index methods follow BrandModel's placement
 * of months and days, so today's point lines up with the data.
 */
package earn.more.guide.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Formatting, parsing, text styling and device helpers shared by the screens.
 */
public class AppUtils {

    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isPhoneNumber(String mobile) {
        // Null gives false instead of throwing, and a leading +86, spaces or dashes make a number
        // fail.
        return mobile != null && PHONE_NUMBER.matcher(mobile).matches();
    }

    /**
     * Two decimals, rounded half up, no grouping: 1234.5 gives "1234.50".
     */
    public static String formatTwoDecimals(double value) {
        // US symbols keep the decimal mark a '.' in any device locale. A fresh DecimalFormat per
        // call avoids sharing one instance across threads, which the class does not support.
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // The default mode is HALF_EVEN, which would turn 0.125 into "0.12"; HALF_UP gives "0.13".
        format.setRoundingMode(java.math.RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * A ratio as a percentage with two decimals: 0.1234 gives "12.34%".
     */
    public static String formatPercent(double rate) {
        return formatTwoDecimals(rate * 100) + "%";
    }

    /**
     * Null when the text does not match the format.
     */
    public static Date parseDateWithFormat(String date, String format) {
        try {
            // A fresh SimpleDateFormat is made per call because the class is not thread-safe.
            // Parsing is lenient, so month 13 rolls into the next year, and any text after the
            // pattern is ignored. A null text or format throws NullPointerException, which is
            // caught here.
            return new SimpleDateFormat(format, Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * The pairs of a query, from after the first '?' or, without one, the whole text:
     * "http://a/b?code=1&x=2" gives {code=1, x=2}. A key without '=' maps to "".
     */
    public static Map<String, String> parseQuery(String source) {
        Map<String, String> map = new HashMap<>();
        // Without a '?', indexOf gives -1 and the +1 makes the start 0. Values are not
        // URL-decoded, and a '#' fragment stays on the last value, so "a=1#top" gives a="1#top". A
        // null source throws.
        String query = source.substring(source.indexOf('?') + 1);
        for (String pair : query.split("&")) {
            // Skips the empty pieces left by "a=1&&b=2" or by a leading '&'.
            if (pair.isEmpty()) continue;
            int index = pair.indexOf('=');
            // Splits at the first '=' only, so "t=a=b" maps t to "a=b", and a repeated key keeps
            // its last value.
            map.put(index < 0 ? pair : pair.substring(0, index), index < 0 ? "" : pair.substring(index + 1));
        }
        return map;
    }

    /**
     * Chart position of this month, as BrandModel.getMonthOfYear places this year's months: 13 to
     * 24.
     */
    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so January gives 13 and December gives 24.
        return 12 + Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Chart position of today, as BrandModel.getDayOfMonth places this month's days: after the
     * days of last month.
     */
    public static int getCurrentDayIndex() {
        Calendar calendar = Calendar.getInstance();
        // The day must be read here, before the next line overwrites it, and moving to the 1st
        // keeps the month step off a clamped day. On 5 March after a 28 day February this gives 28
        // + 5 = 33.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + day;
    }

    /**
     * Colours text[start, end) and sets its text size in px (0 keeps the size, as RedPacketAdapter's
     * dpToPx(6) and the other callers' 0 imply). A start below 0 is taken as 0.
     */
    public static SpannableStringBuilder highlightText(String text, int start, int end, int color, int sizePx) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Only start is clamped. An end past the text length, or before start, makes setSpan throw
        // IndexOutOfBoundsException.
        start = Math.max(start, 0);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (sizePx > 0) {
            builder.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * As highlightText, with a text size in dp (0 keeps the size) and bold or not.
     */
    public static SpannableStringBuilder highlightTextWithStyle(String text, int start, int end, int color, int sizeDp, boolean bold) {
        SpannableStringBuilder builder = highlightText(text, start, end, color, 0);
        // The clamp is repeated because highlightText clamped only its own copy of start.
        builder.setSpan(new StyleSpan(bold ? Typeface.BOLD : Typeface.NORMAL), Math.max(start, 0), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (sizeDp > 0) {
            builder.setSpan(new AbsoluteSizeSpan(sizeDp, true), Math.max(start, 0), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder strikeThrough(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values: 3dp at
        // density 1.5 is 4.5, which gives 5 rather than 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 0 when the package is not found.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
