/*
 * Returns a random UUID as its 36-character hyphenated string.
 */
package me.evvedor.toolkit.util;

import java.util.UUID;

public class UUIDUtils {

    public static String randomUUID() {
        return UUID.randomUUID().toString();
    }

}
