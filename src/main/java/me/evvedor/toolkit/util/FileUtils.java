/*
 * Picks a usable cache directory and creates files under a capture folder in the internal cache.
 * These files are exposed as content URIs through FileProvider so other apps can be granted
 * access.
 */
package me.evvedor.toolkit.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    public static File getAvailableCacheDirectory(Context context) {
        File cache = context.getExternalCacheDir();
        // The external cache can be null when external storage is unavailable; the internal cache
        // is used then, or when the external one is not both readable and writable.
        if (cache == null || !cache.canWrite() || !cache.canRead()) {
            cache = context.getCacheDir();
        }
        return cache;
    }

    public static File getCaptureFile(Context context, String name) throws IOException {
        File dir = new File(context.getCacheDir(), "capture/");
        dir.mkdirs();
        File file = new File(dir, name);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    public static Uri getCaptureUri(Context context, String name) throws IOException {
        // The authority must match a FileProvider declared for this app whose paths cover the
        // capture folder.
        return FileProvider.getUriForFile(context, "me.evvedor.toolkit", getCaptureFile(context, name));
    }

}
