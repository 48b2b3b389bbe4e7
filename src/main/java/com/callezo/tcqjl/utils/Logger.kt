/*
 * Passes debug and error lines straight to android.util.Log under the given tag.
 */
package com.callezo.tcqjl.utils

import android.util.Log

object Logger {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
