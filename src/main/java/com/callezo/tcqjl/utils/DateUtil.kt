/*
 * Formats a millisecond count given as text; text that is not a whole number makes toLong throw.
 */
package com.callezo.tcqjl.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    /** Milliseconds since 1970, as a string, to "yyyy-MM-dd" in this device's time zone. */
    fun TimeYMD(millis: String): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis.toLong()))
}
