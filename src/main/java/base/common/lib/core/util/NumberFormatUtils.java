/*
 * Formats a double as plain text with a chosen range of decimal places, for display.
 */
package base.common.lib.core.util;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatUtils {

    /** value with minDigits..maxDigits decimals, without grouping; halfUp rounds half up, else down. */
    public static String format(double value, int minDigits, int maxDigits, boolean halfUp) {
        // Locale.US keeps the dot as the decimal separator whatever the device language is.
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setGroupingUsed(false);
        format.setMinimumFractionDigits(minDigits);
        format.setMaximumFractionDigits(maxDigits);
        // With maxDigits 0, 1.5 gives "2" when rounding half up and "1" when rounding down; with
        // minDigits 2, the value 1 becomes "1.00".
        format.setRoundingMode(halfUp ? RoundingMode.HALF_UP : RoundingMode.DOWN);
        return format.format(value);
    }
}
