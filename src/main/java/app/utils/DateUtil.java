package app.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具: current time, parsing of the server's date strings and formatting by style code.
 * <p>
 * Style codes (see {@link #getFormat(int)}):
 * 2 = yyyy-MM-dd, 4 = MM-dd HH:mm, 6 = yyyy-MM-dd HH:mm:ss, 7 = yyyy-MM-dd HH:mm.
 * <p>
 * The one-argument parsers accept the layouts the app meets: "yyyy-MM-dd HH:mm:ss" (optionally
 * with milliseconds after "." or ":"), "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", with "/" or
 * "T" also allowed as separators, unpadded fields such as "2024-3-5", and a 13-digit epoch
 * millisecond string. They return null for null, empty or unreadable text. Formatters return ""
 * for a null date.
 */
public class DateUtil {

    /**
     * These codes are what callers pass in; renumbering one changes the output of every call that
     * uses it.
     */
    private static final int STYLE_DATE = 2;
    private static final int STYLE_SHORT_DATETIME = 4;
    private static final int STYLE_DATETIME = 6;
    private static final int STYLE_DATETIME_MINUTE = 7;

    /** Tried in this order; each must consume the whole text. */
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss.SSS",
            "yyyy-MM-dd HH:mm:ss:SSS",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
            "yyyy-MM"
    };

    // ---------------------------------------------------------------- now

    public static long now() {
        return System.currentTimeMillis();
    }

    /** The current time in the given style, e.g. formatNow(6) = "2024-03-05 09:07:30". */
    public static String formatNow(int style) {
        return format(new Date(), style);
    }

    /** Now moved by the given number of calendar months (negative = back), in epoch millis. */
    public static long monthOffsetMillis(int months) {
        // Adding months clamps the day: from 31 March, -1 gives the last day of February at the
        // same time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    /**
     * Default start of a query range: today moved by {@code months} calendar months, e.g.
     * getRangeStart(-1, 2) is the date one month ago.
     */
    public static String getRangeStart(int months, int style) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        // The same day clamping applies here, e.g. -1 from 31 May gives 30 April.
        return format(calendar, style);
    }

    /**
     * Default end of a query range: today moved by {@code days} days. getRangeEnd(1, 2) gives
     * tomorrow's date, so a range read back as midnight still covers all of today.
     */
    public static String getRangeEnd(int days, int style) {
        Calendar calendar = Calendar.getInstance();
        // Rolls over month and year ends, e.g. 31 December + 1 gives 1 January.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar, style);
    }

    // ---------------------------------------------------------------- patterns

    /** The SimpleDateFormat pattern of a style code; an unknown code is a programming error. */
    public static String getFormat(int style) {
        switch (style) {
            case STYLE_DATE:
                return "yyyy-MM-dd";
            case STYLE_SHORT_DATETIME:
                return "MM-dd HH:mm";
            case STYLE_DATETIME:
                return "yyyy-MM-dd HH:mm:ss";
            case STYLE_DATETIME_MINUTE:
                return "yyyy-MM-dd HH:mm";
            default:
                // format and formatNow pass this on, so an unknown style throws. The one exception
                // is a null date, which returns "" before the style is looked up.
                throw new IllegalArgumentException("unknown date style " + style);
        }
    }

    // ---------------------------------------------------------------- conversion

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    public static Calendar calendarOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    private static Calendar wrap(Date date) {
        return date == null ? null : calendarOf(date.getTime());
    }

    // ---------------------------------------------------------------- parsing

    /** Reads a date string in any of the accepted layouts; null when it cannot. */
    public static Date parse(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        if (s.isEmpty()) {
            return null;
        }
        // Checked before separators are replaced. Every 13-digit text is taken as epoch
        // milliseconds, which covers the years 2001 to 2286.
        if (s.length() == 13 && isDigits(s)) {
            return new Date(Long.parseLong(s));
        }
        // After this, "2024/03/05T09:07" reads as "2024-03-05 09:07".
        s = s.replace('/', '-').replace('T', ' ');
        // Texts are read in the device's time zone. A zone suffix such as "Z" or "+08:00" matches
        // no pattern and gives null. "SSS" reads ".5" as 5 ms, not 500.
        for (String pattern : PARSE_PATTERNS) {
            Date date = parseExact(s, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    public static Calendar parseCalendar(String text) {
        return wrap(parse(text));
    }

    /**
     * Reads the text with the given pattern. Without a pattern the accepted layouts are tried.
     * Null when the text is empty or does not match.
     */
    public static Calendar parseDateWithFormat(String text, String pattern) {
        // Without a pattern this behaves exactly like parseCalendar, including its 13-digit and
        // separator handling.
        if (pattern == null || pattern.isEmpty()) {
            return parseCalendar(text);
        }
        if (text == null) {
            return null;
        }
        // With a pattern, the trimmed text must fit it as given; there is no separator replacement
        // and no epoch form.
        return wrap(parseExact(text.trim(), pattern));
    }

    private static Date parseExact(String text, String pattern) {
        if (text.isEmpty()) {
            return null;
        }
        // A new formatter per call, because SimpleDateFormat keeps state while parsing and is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Non-lenient parsing rejects month 13 or 30 February instead of rolling them over.
        // Unpadded "2024-3-5" still parses, because numeric fields accept fewer digits.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        // A partial match is refused, so "yyyy-MM-dd" cannot read the start of "2024-03-05 09:07"
        // and silently drop the time.
        if (date == null || position.getIndex() != text.length()) {
            return null;
        }
        return date;
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- formatting

    public static String format(Date date, int style) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(getFormat(style), Locale.CHINA).format(date);
    }

    public static String format(Calendar calendar, int style) {
        return calendar == null ? "" : format(calendar.getTime(), style);
    }

    /**
     * A message time for a list: today "HH:mm", yesterday "昨天 HH:mm", earlier this year
     * "MM-dd HH:mm" (style 4), older "yyyy-MM-dd HH:mm" (style 7). 0 or less gives "".
     */
    public static String formatRelative(long millis) {
        // Zero or less is treated as no time, so a missing value shows as blank.
        if (millis <= 0) {
            return "";
        }
        Calendar time = calendarOf(millis);
        Calendar today = Calendar.getInstance();
        String hourMinute = new SimpleDateFormat("HH:mm", Locale.CHINA).format(time.getTime());
        // Year and day-of-year are both compared, so the same date in another year does not count
        // as today.
        if (isSameDay(time, today)) {
            return hourMinute;
        }
        Calendar yesterday = Calendar.getInstance();
        // Going back from 1 January lands on 31 December of the previous year, which isSameDay
        // still matches.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(time, yesterday)) {
            return "昨天 " + hourMinute;
        }
        // Only today and yesterday get the short forms. A future time later this year also gets
        // "MM-dd HH:mm".
        if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format(time, STYLE_SHORT_DATETIME);
        }
        return format(time, STYLE_DATETIME_MINUTE);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
