/*
 * Asks the input method manager about the keyboard.
 */
package com.callezo.tcqjl.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyBoardUtils {

    /** Whether the soft keyboard is up for a view of this activity. */
    fun isSoftInputShow(activity: Activity): Boolean {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view there is nothing to type into, so the answer is false.
        return activity.currentFocus?.let { manager.isActive(it) } ?: false
    }
}
