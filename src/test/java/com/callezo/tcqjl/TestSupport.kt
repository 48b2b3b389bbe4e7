/*
 * Shared helpers for the Robolectric tests: they point requests at the stub ApiServer or at a dead
 * port, pump the main looper until answers land, read back toasts, dialogs and images, and start
 * HomeActivity logged out or logged in by device. Server answers are delivered on the main looper,
 * so tests must call waitFor instead of asserting right after a click. me() ties the server's user
 * table to this device's UTDevice id, so it works only after a login has created that user.
 */
package com.callezo.tcqjl

import android.app.Dialog
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.callezo.tcqjl.ui.activity.HomeActivity
import com.makeramen.roundedimageview.RoundedDrawable
import com.ut.device.UTDevice
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ApiServer
import java.net.ServerSocket

/** The stub API server, with api.base pointed at it. */
val server: ApiServer get() = ApiServer.shared

/** Runs block with api.base pointed at a closed port, so that every request fails. */
fun offline(block: () -> Unit) {
    val base = System.getProperty("api.base")
    // Port 0 gets a free port, which the socket closes at once, so the URL names a port nothing
    // listens on and every connection is refused.
    System.setProperty("api.base", "http://localhost:${ServerSocket(0).use { it.localPort }}/")
    try {
        block()
    } finally {
        // Restores the previous base even when block throws, so later code talks to the stub
        // server again.
        System.setProperty("api.base", base)
    }
}

/** Runs the main looper, where the server's answers arrive, until condition holds. */
fun waitFor(condition: () -> Boolean) {
    // After ten seconds check fails with IllegalStateException; each round idles the looper and
    // then sleeps 10 ms so background threads can post their answers.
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

/** Whether the view shows the stub server's avatar.png, an orange disc, rather than the grey default. */
fun ImageView.showsServedAvatar() =
    (drawable as? RoundedDrawable)?.sourceBitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == 0xFFE67E22.toInt()

/**
 * Only a dialog that is still showing counts, so a dismissed one reads as null.
 */
fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

fun Dialog.click(id: Int) = findViewById<TextView>(id).performClick()

fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

/** Taps an EditAlertDialog's save button, which is to toast [expected]. */
fun Dialog.saveToasts(expected: String) {
    click(R.id.btn_save)
    assertEquals(expected, latestToast())
}

fun startHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

/** Starts the launcher and logs in by device, as a person does on a first start. */
fun startLoggedIn(): HomeActivity = startHome().also { home ->
    latestDialog()!!.click(R.id.common_dialog_confirm_tv)
    // The header leaves the logged-out invite text only after the login answer has been handled.
    waitFor { home.findViewById<TextView>(R.id.tvID).text != "邀请码：暂未登录" }
}

/** This device's user on the server. */
fun me(): ApiServer.User = server.users.values.single { it.device == UTDevice.getUtdid(RuntimeEnvironment.getApplication()) }
