/*
 * Checks PRC resident ID numbers by format, birth date and, for 18-character IDs, the check
 * character. isIDCard normalises the input and applies either the 15- or the 18-character rule;
 * both rules call isDate for the birth date.
 */
package com.sytadex.wtrtw.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IDCardUtil {
    /**
     * Per-position multipliers for the first 17 digits; the weighted sum mod 11 gives the index
     * into CHECK_CODES.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * PRC resident ID: 18 characters with a valid birth date and ISO 7064 mod 11-2 check
     * character, or the old 15-digit form with a valid birth date (yyMMdd, 19xx).
     */
    public static boolean isIDCard(String id) {
        if (id == null) {
            return false;
        }
        // Trimming and upper-casing let surrounding spaces and a lower-case x check character
        // pass.
        id = id.trim().toUpperCase(Locale.US);
        if (id.matches("\\d{15}")) {
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[\\dX]") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 13 gives 13 % 11 = 2, so the last character must be 'X'.
        return id.charAt(17) == CHECK_CODES[sum % 11];
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Non-lenient parsing rejects impossible days such as a 30th of February. The date
            // also may not lie after the current time, and the string comparison rejects years
            // before 1900, since "18991231" sorts below "1900".
            return date.getTime() <= System.currentTimeMillis() && yyyyMMdd.compareTo("1900") >= 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
