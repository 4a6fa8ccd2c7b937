package com.valtavo.startobj.util.check;

import java.util.regex.Pattern;

/**
 * Stand-in for the maker's check library (not served anywhere): a mainland China mobile number is
 * 11 digits, 1 then 3 to 9.
 */
public class SOCheckUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
