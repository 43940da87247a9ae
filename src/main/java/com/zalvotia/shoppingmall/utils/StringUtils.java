/*
 * String helpers: an empty check and phone-digit normalising. formatPhone throws
 * NullPointerException on null.
 */
package com.zalvotia.shoppingmall.utils;

public class StringUtils {
    /** True for null and for "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The digits of a phone number as a contact holds it, without a leading country code 86 (or +86). */
    public static String formatPhone(String phone) {
        String digits = phone.replaceAll("\\D", "");
        // The length test keeps an 11-digit number that starts with 86. For example "+86
        // 138-0013-8000" becomes 8613800138000 (13 digits), then 13800138000.
        return digits.startsWith("86") && digits.length() > 11 ? digits.substring(2) : digits;
    }
}
