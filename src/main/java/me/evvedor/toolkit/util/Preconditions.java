/*
 * Validators for input that return false for null instead of throwing. The pattern checks use
 * matches(), so the whole input must match, not just part of it.
 */
package me.evvedor.toolkit.util;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Preconditions {

    /**
     * Bounds are inclusive: with min 6 and max 12, lengths 6 and 12 pass, while 5 and 13 do not.
     */
    public static boolean checkLength(CharSequence value, int min, int max) {
        boolean result = false;
        if (!checkNull(value)) {
            result = value.length() >= min && value.length() <= max;
        }
        return result;
    }

    public static boolean checkEmail(CharSequence email) {
        boolean result = false;
        if (!checkNull(email)) {
            Pattern p = Patterns.EMAIL_ADDRESS;
            Matcher m = p.matcher(email);
            result = m.matches();
        }
        return result;
    }

    public static boolean checkWebUrl(CharSequence webUrl) {
        boolean result = false;
        if (!checkNull(webUrl)) {
            Pattern p = Patterns.WEB_URL;
            Matcher m = p.matcher(webUrl);
            result = m.matches();
        }
        return result;
    }

    public static boolean checkCarNumber(CharSequence carNumber) {
        boolean result = false;
        if (!checkNull(carNumber)) {
            // Exactly seven characters: one from the given Unicode range, one ASCII letter, then
            // five ASCII letters or digits.
            Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z0-9]{5}$");
            Matcher m = p.matcher(carNumber);
            result = m.matches();
        }
        return result;
    }

    public static boolean checkPhone(CharSequence phone) {
        boolean result = false;
        if (!checkNull(phone)) {
            // Exactly eleven digits starting with 1; a ten-digit string, or one starting with 2,
            // fails.
            Pattern p = Pattern.compile("^[1][0-9]{10}$");
            Matcher m = p.matcher(phone);
            result = m.matches();
        }
        return result;
    }

    /**
     * Compares text content, so a StringBuilder and a String with the same characters are equal.
     * Returns false if either argument is null, even when both are.
     */
    public static boolean checkEquals(CharSequence string1, CharSequence string2) {
        boolean result = false;
        if (!checkNull(string1) && !checkNull(string2)) {
            result = string1.toString().equals(string2.toString());
        }
        return result;
    }

    public static boolean checkNull(Object object) {
        return null == object;
    }

}
