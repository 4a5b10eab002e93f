package app.health.util.idcard;

import java.util.Calendar;
import java.util.Locale;

/**
 * 居民身份证号码工具 (18-digit mainland resident ID): validation with the GB 11643 check digit,
 * and the birthday and sex the number encodes.
 * <p>
 * Layout: 6-digit region code (first two digits = province), 8-digit birthday yyyyMMdd, 3-digit
 * sequence (odd = male, even = female), check character 0-9 or X.
 */
public class IdCardUtils {

    /** Weights of the first 17 digits (2^(17-i) mod 11). */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** Check character for (weighted sum mod 11). */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** Province-level codes in use. */
    private static final int[] PROVINCES = {
            11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65,
            71, 81, 82, 83, 91
    };

    /**
     * True for a well-formed 18-character number: known province, a real birthday from 1900 up
     * to today, and a matching check character ("x" is accepted for "X"). Blanks around the
     * number are ignored.
     */
    public static boolean isValid(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a lower-case "x" match the pattern and CHECK_CODES. Locale.ROOT keeps
        // the result the same in every device locale.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        // Exactly 17 digits followed by a digit or X. Any other length, including the older
        // 15-digit form, is rejected here.
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        if (!isProvince(Integer.parseInt(id.substring(0, 2)))) {
            return false;
        }
        if (birthCalendar(id) == null) {
            return false;
        }
        // The check character depends on the weighted sum. For example, a sum of 90 gives 90 mod
        // 11 = 2, so the last character must be 'X'.
        return checkCode(id) == id.charAt(17);
    }

    /**
     * The birthday as "yyyy-MM-dd" (e.g. "1990-03-07"). With {@code validate} true the whole
     * number is checked first; otherwise only its birthday digits are read. "" when the number
     * (or, unchecked, its birthday part) is not usable.
     */
    public static String getBirthday(String idCard, boolean validate) {
        if (idCard == null || (validate && !isValid(idCard))) {
            return "";
        }
        // Not upper-cased, because only the birthday digits are read. An unvalidated number is
        // checked for length and date only.
        String id = idCard.trim();
        // Unvalidated, any 18 characters pass as long as characters 7 to 14 form a real date. The
        // region and check character are not looked at.
        if (id.length() != 18 || birthCalendar(id) == null) {
            return "";
        }
        return id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14);
    }

    /**
     * The sex the 17th digit encodes: 1 = male (odd), 2 = female (even). With {@code validate}
     * true the whole number is checked first. 0 when it cannot be told.
     */
    public static int getSex(String idCard, boolean validate) {
        if (idCard == null || (validate && !isValid(idCard))) {
            return 0;
        }
        String id = idCard.trim();
        // Without validation only the length and the 17th character count, so a malformed number
        // can still yield a sex.
        if (id.length() != 18) {
            return 0;
        }
        char c = id.charAt(16);
        if (c < '0' || c > '9') {
            return 0;
        }
        // For example, a 17th digit of 3 gives 1 (male); 4 or 0 gives 2 (female).
        return (c - '0') % 2 == 1 ? 1 : 2;
    }

    private static boolean isProvince(int code) {
        for (int province : PROVINCES) {
            if (province == code) {
                return true;
            }
        }
        return false;
    }

    /** The encoded birthday if it is a real date between 1900-01-01 and today, else null. */
    private static Calendar birthCalendar(String id) {
        String digits = id.substring(6, 14);
        // The unvalidated getBirthday path reaches this without the regex check, so the digits are
        // checked here.
        for (int i = 0; i < digits.length(); i++) {
            if (!Character.isDigit(digits.charAt(i))) {
                return null;
            }
        }
        int year = Integer.parseInt(digits.substring(0, 4));
        int month = Integer.parseInt(digits.substring(4, 6));
        int day = Integer.parseInt(digits.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return null;
        }
        Calendar birth = Calendar.getInstance();
        // clear() drops the time of day, so a birthday of today sits at midnight and is not after
        // now.
        birth.clear();
        // Day 1 is set first so getActualMaximum gives the month's real length, e.g. 29 for
        // February 2000. An impossible day is then rejected rather than rolled into the next
        // month.
        birth.set(year, month - 1, 1);
        if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return null;
        }
        birth.set(Calendar.DAY_OF_MONTH, day);
        // Compared with the current moment: today passes and tomorrow fails.
        if (birth.after(Calendar.getInstance())) {
            return null;
        }
        return birth;
    }

    private static char checkCode(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Only digits reach here, because isValid checks the pattern first. The 18th character
            // is not part of the sum.
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }
}
