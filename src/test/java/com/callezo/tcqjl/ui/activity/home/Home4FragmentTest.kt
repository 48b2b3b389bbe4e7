/*
 * Exercises the Me tab, Home4Fragment inside HomeActivity, against the stub ApiServer: the
 * seven-row menu and version label, the login prompt on a start without a token, the header of
 * invite code, nickname and membership end, and the dialogs for changing account, renaming,
 * logging out and cancelling the account. Each test resets the server; tests that need a user call
 * startLoggedIn, which confirms that prompt. Some tests recreate the activity while a server
 * answer is pending, checking that the answer still reaches the new tab or still toasts instead of
 * touching a destroyed view.
 */
package com.callezo.tcqjl.ui.activity.home

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callezo.tcqjl.R
import com.callezo.tcqjl.click
import com.callezo.tcqjl.latestDialog
import com.callezo.tcqjl.latestToast
import com.callezo.tcqjl.me
import com.callezo.tcqjl.offline
import com.callezo.tcqjl.saveToasts
import com.callezo.tcqjl.server
import com.callezo.tcqjl.showsServedAvatar
import com.callezo.tcqjl.startHome
import com.callezo.tcqjl.startLoggedIn
import com.callezo.tcqjl.text
import com.callezo.tcqjl.ui.activity.ClauseActivity
import com.callezo.tcqjl.ui.activity.CustomerServiceActivity
import com.callezo.tcqjl.ui.activity.FeedbackActivity
import com.callezo.tcqjl.ui.activity.HomeActivity
import com.callezo.tcqjl.ui.activity.PrivateActivity
import com.callezo.tcqjl.ui.activity.VipOpenActivity
import com.callezo.tcqjl.utils.SaveUtil
import com.callezo.tcqjl.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.ApiServer

/** The "Me" tab from the launcher, against the stub server; the screen is tall enough for all seven rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class Home4FragmentTest {
    /**
     * Header texts with no token, in the tvID, tvName, tvTime order that header() returns.
     */
    private val loggedOut = listOf("邀请码：暂未登录", "昵称：暂未登录", "会员有效期：暂无开通会员")

    @Before
    fun setUp() {
        server.reset()
    }

    private fun start() = startHome()

    private fun HomeActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun HomeActivity.header() = listOf(text(R.id.tvID), text(R.id.tvName), text(R.id.tvTime))

    /**
     * findViewHolderForAdapterPosition gives null for rows not laid out, which is why the class
     * asks for an 800dp-tall screen.
     */
    private fun HomeActivity.row(position: Int) =
        findViewById<RecyclerView>(R.id.rvMine).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Takes the next started activity off the queue, so each call sees only starts since the
     * previous one.
     */
    private fun HomeActivity.started() = shadowOf(this).nextStartedActivity?.component?.className

    private fun AlertDialog.press(button: Int) = getButton(button).performClick()

    /** Rotates the screen once an answer waits on the main thread, so that the old tab is gone when it is handled. */
    private fun ActivityController<HomeActivity>.rotateWhenAnswered(): HomeActivity {
        val deadline = System.currentTimeMillis() + 10_000
        // Sleeps while the main looper is idle, that is until a background answer has been posted;
        // recreate then destroys the old activity and tab before the looper runs it. After ten
        // seconds it recreates anyway.
        while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return recreate().get()
    }

    @Test
    fun theListShowsItsSevenRowsAndTheVersion() {
        val activity = start()
        // Each row is its icon resource, Chinese label and English label with a leading slash.
        val rows = listOf(
            Triple(R.drawable.img_mine_vip, "会员中心", " / Member Centre"), Triple(R.drawable.img_mine_phone, "意见反馈", " / Feedback"),
            Triple(R.drawable.img_mine_private, "隐私协议", " / Privacy Agreement"),
            Triple(R.drawable.img_mine_register, "用户协议", " / User Agreement"), Triple(R.drawable.img_mine_vip, "用户客服", " / service"),
            Triple(R.drawable.img_mine_selete, "注销用户", " / Log Out"), Triple(R.drawable.img_mine_selete, "退出登录", " / Sign Out")
        )
        rows.forEachIndexed { i, (icon, content, english) ->
            val row = activity.row(i)
            assertEquals(icon, shadowOf(row.findViewById<ImageView>(R.id.iv_icon).drawable).createdFromResId)
            assertEquals(content, row.findViewById<TextView>(R.id.tv_content).text.toString())
            assertEquals(english, row.findViewById<TextView>(R.id.tv_english).text.toString())
        }
        assertEquals(7, activity.findViewById<RecyclerView>(R.id.rvMine).adapter!!.itemCount)
        // The edition label is 版本 followed by the version name.
        assertEquals("版本1.0", activity.text(R.id.edition))
    }

    @Test
    fun loggedOutTheDialogLogsInByDeviceAndTheHeaderShowsTheNewUser() {
        val activity = start()
        // Starting without a token shows the login prompt.
        val dialog = latestDialog()!!
        assertEquals("未登录", dialog.text(R.id.common_dialog_title_tv))
        assertEquals("是否重新登录", dialog.text(R.id.common_dialog_message_tv))

        dialog.click(R.id.common_dialog_confirm_tv)
        waitFor { activity.header()[1] != loggedOut[1] }
        val user = me()
        // With no membership the time line shows the offer text instead of an expiry.
        assertEquals(listOf("邀请码：" + user.invite_code, "昵称：" + user.name, "开通会员，享受专属权益"), activity.header())
        waitFor { activity.findViewById<ImageView>(R.id.head_view).showsServedAvatar() }

        // Logged in, a resume asks nothing and loads the header; a membership shows its end.
        user.member_time = 1_893_456_000L
        // A new start with the saved token shows no prompt.
        val again = start()
        assertNull(latestDialog())
        waitFor { again.header()[2] != loggedOut[2] }
        assertEquals("会员2030-01-01过期", again.header()[2])

        // Back on the tab and rotated before its user detail is handled, the new tab shows it.
        val rotated = Robolectric.buildActivity(HomeActivity::class.java).setup().pause().resume().rotateWhenAnswered()
        // Pause and resume request the user again; the recreated activity must still show the
        // expiry.
        waitFor { rotated.header()[2] == again.header()[2] }
    }

    @Test
    fun openVipAndTheMemberCentreRowOpenTheMembershipScreen() {
        val activity = start()
        activity.findViewById<TextView>(R.id.tv_open_vip).performClick()
        assertEquals(VipOpenActivity::class.java.name, activity.started())
        activity.row(0).performClick()
        assertEquals(VipOpenActivity::class.java.name, activity.started())
    }

    @Test
    fun theFourRowsOpenTheirScreens() {
        val activity = start()
        mapOf(1 to FeedbackActivity::class, 2 to PrivateActivity::class, 3 to ClauseActivity::class, 4 to CustomerServiceActivity::class)
            .forEach { (position, screen) ->
                activity.row(position).performClick()
                assertEquals(screen.java.name, activity.started())
            }
    }

    @Test
    fun changingTheUserIdChecksEachFieldThenMovesThatAccountToThisDevice() {
        val activity = startLoggedIn()
        // A second account on another device with a bound mobile; the change-ID dialog moves it to
        // this device.
        val old = ApiServer.User(99, "旧账号", "OLD999", "another-device").apply { mobile = "13800000000" }
        server.users[old.id] = old

        activity.findViewById<ImageView>(R.id.head_view).performClick()
        val dialog = latestDialog()!!
        // The change-ID dialog checks user id, mobile, code request and code in that order,
        // toasting the first that fails.
        dialog.saveToasts("ID不能为空")
        dialog.findViewById<EditText>(R.id.et_user_id).setText(old.invite_code)
        dialog.saveToasts("手机号不能为空")
        dialog.findViewById<EditText>(R.id.et_mobile).setText(old.mobile)
        dialog.saveToasts("请先获取验证码")
        dialog.click(R.id.btn_vcode)
        waitFor { latestToast() == "验证码已发送" }
        dialog.saveToasts("验证码不能为空")

        // Picks the code that was sent to the old account's mobile.
        dialog.findViewById<EditText>(R.id.et_vcode).setText(server.codes.values.single { it.first == old.mobile }.second)
        val device = me().device
        dialog.click(R.id.btn_save)
        // Save closes the dialog at once, before the server answers, so the move is awaited on the
        // server record.
        assertEquals(false, dialog.isShowing)
        waitFor { old.device == device }

        // The next start shows the moved account.
        val next = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The next start loads the moved account through the saved token.
        waitFor { next.get().header()[1] != loggedOut[1] }
        assertEquals(listOf("邀请码：" + old.invite_code, "昵称：" + old.name), next.get().header().take(2))

        // A save that fails after the screen has rotated still toasts.
        next.get().findViewById<ImageView>(R.id.head_view).performClick()
        val retry = latestDialog()!!
        retry.findViewById<EditText>(R.id.et_user_id).setText(old.invite_code)
        retry.findViewById<EditText>(R.id.et_mobile).setText(old.mobile)
        ShadowToast.reset()
        retry.click(R.id.btn_vcode)
        waitFor { latestToast() == "验证码已发送" }
        retry.findViewById<EditText>(R.id.et_vcode).setText("000000")
        // Save runs against the dead port and the activity is recreated before the failure is
        // handled; the error toast must still appear.
        offline {
            retry.click(R.id.btn_save)
            next.rotateWhenAnswered()
            waitFor { latestToast() == "出异常了" }
        }
    }

    @Test
    fun logOutClearsTheTokenAndTheHeaderFromTheViewAndTheRow() {
        val loggedOutStart = start()
        val loginPrompt = latestDialog()
        loggedOutStart.row(6).performClick()
        // Without a token the last row opens no confirm dialog, so the login prompt is still the
        // latest.
        assertSame("no dialog without a token", loginPrompt, latestDialog())

        // Logging out works from the logout view or the last row; both confirm through an
        // AlertDialog whose positive button clears the token and resets the header.
        for (open in listOf<(HomeActivity) -> Unit>({ it.findViewById<TextView>(R.id.logout).performClick() }, { it.row(6).performClick() })) {
            val activity = startLoggedIn()
            open(activity)
            (latestDialog() as AlertDialog).press(DialogInterface.BUTTON_POSITIVE)
            waitFor { SaveUtil.getToken() == null }
            assertEquals(loggedOut, activity.header())
        }
    }

    @Test
    fun editingTheNicknameRenamesTheUserOnlyWithAToken() {
        val loggedOutStart = start()
        val loginPrompt = latestDialog()
        loggedOutStart.findViewById<android.view.View>(R.id.tvName_layout).performClick()
        assertSame("no dialog without a token", loginPrompt, latestDialog())

        val activity = startLoggedIn()
        activity.findViewById<android.view.View>(R.id.tvName_layout).performClick()
        val dialog = latestDialog() as AlertDialog
        (dialog.findViewById<FrameLayout>(android.R.id.custom).getChildAt(0) as EditText).setText(" 新名字 ")
        // The padded name is saved trimmed, both on the server and in the header.
        dialog.press(DialogInterface.BUTTON_POSITIVE)
        waitFor { activity.text(R.id.tvName) == "昵称：新名字" }
        assertEquals("新名字", me().name)
    }

    @Test
    fun cancellingTheAccountDeletesItOrToastsTheServersAnswer() {
        val activity = startLoggedIn()
        val user = me()
        // The sixth row cancels the account: after confirming, the server deletes the user and the
        // token and header are cleared here.
        activity.row(5).performClick()
        waitFor { latestDialog() != null }
        latestDialog()!!.click(R.id.common_dialog_confirm_tv)
        waitFor { SaveUtil.getToken() == null }
        assertEquals(loggedOut, activity.header())
        assertNull(server.users[user.id])

        val other = startLoggedIn()
        // With the user gone the cancel request fails; the toast joins a fixed prefix to the
        // server's message and the token stays.
        server.users.remove(me().id)
        other.row(5).performClick()
        waitFor { latestDialog() != null }
        latestDialog()!!.click(R.id.common_dialog_confirm_tv)
        waitFor { latestToast() == "注销时住异常了登录已失效，请重新登录" }
        assertEquals(false, SaveUtil.getToken() == null)
    }
}
