/*
 * Formats times for display: days in a month, weekday numbers, clock and duration strings, and
 * relative comment times. Timestamps may be in seconds or milliseconds, and toMillis tells them
 * apart by size.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    /**
     * @param month 1-12
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current date and time so only the year and month decide the result.
        // Calendar months are 0-based, hence month - 1; a leap-year February gives 29.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 星期几："1"为周一……"7"为周日；time为秒或毫秒时间戳
     */
    public static String getWeekdayLabel(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(toMillis(time));
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. Subtracting 1 makes Monday 1, and Sunday
        // is mapped to 7.
        return String.valueOf(day == Calendar.SUNDAY ? 7 : day - 1);
    }

    /**
     * 秒数转成 mm:ss，超过一小时为 HH:mm:ss
     */
    public static String formatClock(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // 3725 seconds gives 1, 2 and 5, formatted as 01:02:05. 125 seconds has no hours and gives
        // 02:05.
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 评论时间：刚刚、x分钟前、x小时前、x天前，更早的显示日期
     */
    public static String formatRelativeTime(long time) {
        long millis = toMillis(time);
        // Elapsed whole seconds. A future time gives a negative value and so shows 刚刚.
        long diff = (System.currentTimeMillis() - millis) / 1000;
        if (diff < 60) {
            return "刚刚";
        }
        if (diff < 3600) {
            return diff / 60 + "分钟前";
        }
        if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        }
        if (diff < 30 * 24 * 3600L) {
            // Under 30 days shows whole days, so 90000 seconds gives 1天前. Older times print the
            // date.
            return diff / (24 * 3600) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 剩余秒数转成“x小时x分钟”
     */
    public static String formatHoursMinutes(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return minutes + "分钟";
    }

    //小于10^12的当作秒
    private static long toMillis(long time) {
        // 1.7e9 is below 10^12, so it is treated as seconds and becomes 1.7e12 milliseconds.
        // Values at or above 10^12 pass through unchanged.
        return time < 1000000000000L ? time * 1000 : time;
    }
}
