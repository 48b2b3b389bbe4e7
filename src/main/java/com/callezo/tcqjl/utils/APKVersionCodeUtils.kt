/*
 * Reads build details from the package manager, turning any missing value into "".
 */
package com.callezo.tcqjl.utils

import android.content.Context
import android.content.pm.PackageManager
import com.callezo.tcqjl.base.BaseApplication

object APKVersionCodeUtils {

    /** The build's channel, which the server takes as the channel: the manifest's meta-data UMENG_CHANNEL, one value with the product flavour. */
    fun getFlavor(): String = BaseApplication.mContext.run {
        // Missing meta-data, or a missing key, gives "" rather than null.
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.getString("UMENG_CHANNEL")
    } ?: ""

    /**
     * A null context or an unset versionName gives "".
     */
    fun getVerName(context: Context?): String =
        context?.run { packageManager.getPackageInfo(packageName, 0).versionName } ?: ""
}
