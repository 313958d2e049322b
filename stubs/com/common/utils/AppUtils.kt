// Stand-in for the maker's AppUtils (com.common.utils.AppUtils): the app's version name.
package com.common.utils

import android.content.Context

object AppUtils {
    fun getAppVersion(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
}
