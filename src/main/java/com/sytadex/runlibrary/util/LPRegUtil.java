/*
 * Static checks that the whole string matches: a mobile number is 1, then a digit 3-9, then nine
 * digits, as in 13812345678. An email needs a dotted domain ending in two or more letters. Null
 * gives false.
 */
package com.sytadex.runlibrary.util;

import java.util.regex.Pattern;

public class LPRegUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * Mainland China mobile number: 11 digits starting with 13-19.
     */
    public static boolean isMobileVallid(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmailVallid(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
