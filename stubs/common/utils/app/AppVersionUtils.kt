// Stand-in for the maker's AppVersionUtils (common.utils.app.AppVersionUtils): the app's version code.
package common.utils.app

import android.content.Context

object AppVersionUtils {
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
}
