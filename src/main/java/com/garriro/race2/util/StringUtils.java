package com.garriro.race2.util;

import android.content.Context;

import com.tencent.tmgp.rcyufen.R;

import java.math.BigDecimal;

public class StringUtils {

    /**
     * def when s is null or empty, else s.
     */
    public static <T extends CharSequence> T defaultIfEmpty(T s, T def) {
        return isEmpty(s) ? def : s;
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Rounds the number to the given decimals: ("1.55", 1) gives "1.6", ("2", 1) gives "2.0".
     */
    public static String formatDecimal(String number, int decimals) {
        return new BigDecimal(number).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Hundredths of a yuan as yuan: 150 gives "1.5", 200 gives "2".
     */
    public static String formatMoney(int fen) {
        return plain(BigDecimal.valueOf(fen).movePointLeft(2));
    }

    /**
     * A gold amount: below 10000 as it is, else in units of 10000 with the unit string.
     */
    public static String formatMoney(long amount, Context ctx) {
        if (amount < 10000) {
            return String.valueOf(amount);
        }
        return formatWithUnit(amount, ctx.getString(R.string.unit_wan));
    }

    public static String formatMoney(long amount, String unit) {
        return formatWithUnit(amount, unit);
    }

    /**
     * The amount in units of 10000 followed by the unit: (150000, "W") gives "15W", (25000, "W")
     * gives "2.5W".
     */
    public static String formatWithUnit(long value, String unit) {
        return plain(BigDecimal.valueOf(value).movePointLeft(4)) + unit;
    }

    /**
     * A tag for display: null reads as "", and the escaped line breaks "\n" of the server's text
     * become real ones.
     */
    public static String format(String s) {
        return nonNull(s).replace("\\n", "\n");
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }
}
