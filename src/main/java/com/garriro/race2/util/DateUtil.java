package com.garriro.race2.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String today() {
        return new SimpleDateFormat(DAY_PATTERN, Locale.US).format(new Date());
    }

    /**
     * Whole days from one date to the other, both read with the pattern: ("2024-01-01",
     * "2024-01-03") gives 2. A date that does not parse gives -1.
     */
    public static long diff(String from, String to, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        try {
            long ms = format.parse(to).getTime() - format.parse(from).getTime();
            return Math.round(ms / 86400000d);
        } catch (ParseException e) {
            return -1;
        }
    }
}
