package com.callezo.tcqjl.ui.activity.home

import com.callezo.tcqjl.R
import com.callezo.tcqjl.click
import com.callezo.tcqjl.latestDialog
import com.callezo.tcqjl.server
import com.callezo.tcqjl.text
import com.callezo.tcqjl.ui.activity.HomeActivity
import com.callezo.tcqjl.waitFor
import com.ut.device.UTDevice
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Home4FragmentTest {

    @Before
    fun setUp() {
        server.reset()
    }

    private fun start() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun HomeActivity.text(id: Int) = findViewById<android.widget.TextView>(id).text.toString()

    @Test
    fun loggedOutTheDialogLogsInByDeviceAndTheHeaderShowsTheNewUser() {
        val activity = start()
        val dialog = latestDialog()!!
        assertEquals("未登录", dialog.text(R.id.common_dialog_title_tv))
        assertEquals("是否重新登录", dialog.text(R.id.common_dialog_message_tv))

        dialog.click(R.id.common_dialog_confirm_tv)
        waitFor { activity.text(R.id.tvName) != "昵称：暂未登录" }
        val user = server.users.values.single { it.device == UTDevice.getUtdid(RuntimeEnvironment.getApplication()) }
        assertEquals("邀请码：" + user.invite_code, activity.text(R.id.tvID))
        assertEquals("昵称：" + user.name, activity.text(R.id.tvName))
        assertEquals("开通会员，享受专属权益", activity.text(R.id.tvTime))
    }
}
