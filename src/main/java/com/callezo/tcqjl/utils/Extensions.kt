/*
 * Shortens click wiring on any View and tests a value for null.
 */
package com.callezo.tcqjl.utils

import android.view.View

fun View.click(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

fun isNotNull(value: Any?): Boolean = value != null
