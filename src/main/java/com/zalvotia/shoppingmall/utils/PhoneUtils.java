/*
 * matches() must fit the whole string, so spaces or a +86 prefix fail the check.
 */
package com.zalvotia.shoppingmall.utils;

public class PhoneUtils {
    /** True for a mainland mobile number: 11 digits, 1 then 3-9. */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
