/*
 * Grants the URI permission in modeFlags to the package of each activity that can handle intent,
 * so whichever app handles it can use uri. MATCH_ALL returns all matching activities, not only
 * those in the default category.
 */
package me.evvedor.toolkit.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class PermissionUtils {

    public static void grantAllUriPermission(Context context, Intent intent, Uri uri, int modeFlags) {
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
        for (ResolveInfo resInfo : resInfoList) {
            String packageName = resInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, modeFlags);
        }
    }

}
