/*
 * Converts to a string, giving "" rather than "null" for null.
 */
package me.evvedor.toolkit.util;

public class StringUtils {

    public static String valueOf(Object obj) {
        return obj == null ? "" : String.valueOf(obj);
    }

}
