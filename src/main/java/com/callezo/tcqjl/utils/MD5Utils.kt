/*
 * Sorts entries by key in plain string order, with capitals before lower case.
 */
package com.callezo.tcqjl.utils

object MD5Utils {

    /** The map's entries in the order of their keys, as a signature string wants them. */
    fun sortMap(map: Map<String, String>): List<Map.Entry<String, String>> = map.entries.sortedBy { it.key }
}
