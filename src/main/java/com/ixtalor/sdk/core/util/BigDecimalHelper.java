package com.ixtalor.sdk.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class BigDecimalHelper {

    private BigDecimalHelper() {
    }

    public static String getCurrencySymbol() {
        return "¥";
    }

    /**
     * The amount in the text, or 0 when it is empty or not a number.
     */
    public static Number format(String amount) {
        try {
            // trim lets " 12.5 " parse; a null amount throws NullPointerException, which is caught
            // too and gives 0.
            return new BigDecimal(amount.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    public static String formatAmount(Number amount, int scale, RoundingMode mode) {
        return formatAmount(amount, scale, false, mode);
    }

    /**
     * The amount cut to scale decimals with the given mode. Trailing zeros are dropped ("12.50"
     * shows as "12.5") unless keepTrailingZeros is set.
     */
    public static String formatAmount(Number amount, int scale, boolean keepTrailingZeros, RoundingMode mode) {
        // Going through toString converts a Double by its decimal text: 12.349 with scale 2 and
        // DOWN gives 12.34.
        BigDecimal value = new BigDecimal(amount.toString()).setScale(scale, mode);
        // toPlainString avoids exponent form: 100.00 stripped prints as 1E+2 with toString, but as
        // 100 here.
        return (keepTrailingZeros ? value : value.stripTrailingZeros()).toPlainString();
    }
}
