package app.utils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 数值显示格式化 (height, weight, sign values and their ranges).
 */
public class NumberFormatUtils {

    /**
     * Formats a number with at most {@code maxFractionDigits} and at least
     * {@code minFractionDigits} decimals, rounding half up, with thousands grouping when
     * {@code groupingUsed}. E.g. format(172.46, 1, 1, true) = "172.5", format(60, 2, 1, true) =
     * "60.0", format(36.55, 2, 1, true) = "36.55", format(12345.6, 1, 1, true) = "12,345.6".
     */
    public static String format(double value, int maxFractionDigits, int minFractionDigits,
                                boolean groupingUsed) {
        // Locale.CHINA uses "," for grouping and "." for the decimal point, as in the examples
        // above.
        NumberFormat format = NumberFormat.getNumberInstance(Locale.CHINA);
        format.setMaximumFractionDigits(maxFractionDigits);
        // Clamped, because a minimum above the maximum would otherwise raise the maximum.
        // format(60, 0, 2, true) gives "60".
        format.setMinimumFractionDigits(Math.min(minFractionDigits, maxFractionDigits));
        format.setGroupingUsed(groupingUsed);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
