package com.callezo.tcqjl

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ApiServer

/** The stub API server, with api.base pointed at it. */
val server: ApiServer get() = ApiServer.shared

/** Runs the main looper, where the server's answers arrive, until condition holds. */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(10)
    }
}

/** The text of the latest toast; ToastUtils shows its text in a view of its own. */
fun latestToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)
    ?.text?.toString() ?: ShadowToast.getTextOfLatestToast()?.toString()

fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

fun Dialog.click(id: Int) = findViewById<TextView>(id).performClick()

fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()
