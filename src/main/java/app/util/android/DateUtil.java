/*
 * Converts Unix timestamps in seconds into date strings and compares calendar days, with shared
 * formatters pinned to the default time zone read at class load.
 */
package app.util.android;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat dateHourFormat = new SimpleDateFormat("yyyy-MM-dd HH");
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static TimeZone timeZone = TimeZone.getDefault();

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat timeFormat12 = new SimpleDateFormat("hh:mm");
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM.dd");

    static {
        // Each shared formatter keeps the zone set here, so a later assignment to timeZone does
        // not reach them.
        timeZone = TimeZone.getDefault();
        dateFormat.setTimeZone(timeZone);
        dateHourFormat.setTimeZone(timeZone);
        dateTimeFormat.setTimeZone(timeZone);
        timeFormat.setTimeZone(timeZone);
        timeFormat12.setTimeZone(timeZone);
        monthDayFormat.setTimeZone(timeZone);
    }

    /**
     *
     * @param second the unix time stamp.
     */
    public static String formatYear(long second) {
        // Multiplying by 1000 turns seconds into the milliseconds Date expects, so 86400 becomes
        // 86,400,000; a fresh formatter uses the current default zone.
        return new SimpleDateFormat("yyyy").format(new Date(second * 1000L));
    }

    /**
     *
     * @param second the unix time stamp.
     */
    public static String formatChineseDate(long second) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(second * 1000L));
    }

    public static boolean isSameDay(long second1, long second2) {
        // Both stamps become day strings in the default zone and are compared as text; in UTC, 0
        // and 86399 both give 1970-01-01, so the result is true.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date1 = formatter.format(new Date(second1 * 1000L));
        String date2 = formatter.format(new Date(second2 * 1000L));
        if(date1.equals(date2)) {
            return true;
        } else {
            return false;
        }
    }

}
