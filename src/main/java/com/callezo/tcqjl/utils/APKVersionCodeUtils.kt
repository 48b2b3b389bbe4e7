package com.callezo.tcqjl.utils

import android.content.Context

object APKVersionCodeUtils {

    /** The build's product flavour, which the server takes as the channel: this build has none. */
    fun getFlavor(): String = ""

    fun getVerName(context: Context?): String =
        context?.run { packageManager.getPackageInfo(packageName, 0).versionName } ?: ""
}
