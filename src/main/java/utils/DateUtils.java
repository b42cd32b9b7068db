/*
 * Formats the year or the month of a millisecond timestamp in the default locale and time zone,
 * with a new formatter for each call.
 */
package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    // 年，如 "2024"
    public static String getYear(long millis) {
        return new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date(millis));
    }

    // 月，不补零，如 "9"
    public static String getMonth(long millis) {
        return new SimpleDateFormat("M", Locale.getDefault()).format(new Date(millis));
    }
}
