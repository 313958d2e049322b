/*
 * Static helpers that convert dp to pixels and read the app's version name once, then cache it.
 */
package com.study.dizigui.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

public final class AppUtils {


    static String cachedVersionName;

    public static int dpToPx(Context context, double dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Truncation after adding 0.5 rounds positive results: 3 dp at density 2.625 gives 7.875 +
        // 0.5 = 8.375, which becomes 8.
        return (int) (dp * displayMetrics.density + 0.5);// 加0.5为了四舍五入
    }

    public static String getVersionName(Context context) {
        // The cache is refilled while it is null or empty. If the lookup fails, the trace is
        // printed and the cached value, possibly null, is returned.
        if (TextUtils.isEmpty(cachedVersionName)) {
            try {
                cachedVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return cachedVersionName;
    }
}
