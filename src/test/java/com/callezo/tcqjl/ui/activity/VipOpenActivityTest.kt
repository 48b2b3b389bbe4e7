/*
 * Drives VipOpenActivity, the membership purchase screen, through Robolectric against the stub
 * ApiServer, each test starting from a reset server and a device login. It covers the header
 * refresh on resume and on a new intent, the up to three price rows filled from the server's
 * levels, the mobile-binding dialog before the first purchase, the pay sheet, and each payment
 * route: WeChat prepay, Alipay through PayTask, the sandpay cashier through PayUtil and its
 * results, and the kspay web page. What was handed to WeChat, Alipay and the cashier is read back
 * through WXAPIFactory.sent, PayTask.lastOrder and PayUtil.lastOrder, and PayTask.answer sets the
 * Alipay result. openWithLevels is done when the total is filled, meaning levels arrived and the
 * first is selected, or when the first row hides, meaning there were no levels or the request
 * failed.
 */
package com.callezo.tcqjl.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.callezo.tcqjl.R
import com.callezo.tcqjl.click
import com.callezo.tcqjl.latestDialog
import com.callezo.tcqjl.latestToast
import com.callezo.tcqjl.me
import com.callezo.tcqjl.offline
import com.callezo.tcqjl.saveToasts
import com.callezo.tcqjl.server
import com.callezo.tcqjl.showsServedAvatar
import com.callezo.tcqjl.startLoggedIn
import com.callezo.tcqjl.text
import com.callezo.tcqjl.utils.SaveUtil
import com.callezo.tcqjl.waitFor
import com.alipay.sdk.app.PayTask
import com.pay.paytypelibrary.OrderInfo
import com.pay.paytypelibrary.PayUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The membership screen as the "Me" tab opens it, logged in, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class VipOpenActivityTest {
    /**
     * The price rows in screen order; the server's level i fills row i.
     */
    private val rows = listOf(R.id.ll_price_one, R.id.ll_price_two, R.id.ll_price_three)

    @Before
    fun setUp() {
        // Reset comes before the login so each test gets a fresh device user; the unpaid Alipay
        // answer means only tests that set status 9000 see a payment finish.
        server.reset()
        startLoggedIn()
        PayTask.answer = PayTask.unpaid()
    }

    /**
     * setup runs the screen through create, start and resume, so its first requests are already
     * sent; a null intent opens it as the Me tab does, without the login extra.
     */
    private fun open(intent: Intent? = null): ActivityController<VipOpenActivity> =
        Robolectric.buildActivity(VipOpenActivity::class.java, intent).setup()

    /** Opens the screen and waits for its levels, or for the rows to hide. */
    private fun openWithLevels() = open().get().also { screen ->
        waitFor { screen.text(R.id.tv_total).isNotEmpty() || screen.findViewById<View>(R.id.ll_price_one).visibility != View.VISIBLE }
    }

    private fun VipOpenActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun VipOpenActivity.visibleRows() = rows.map { findViewById<View>(it).visibility == View.VISIBLE }

    /**
     * The pay sheet is a PopupWindow, so this is true only while the application's latest popup is
     * showing.
     */
    private fun paySheetShowing() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true

    @Test
    fun theHeaderShowsTheUserOnEachResume() {
        val controller = open()
        val screen = controller.get()
        // Name and avatar load asynchronously and are awaited; without a membership the tip shows
        // the offer text.
        waitFor { screen.text(R.id.tv_name) == me().name }
        assertEquals("开通会员，享受专属权益", screen.text(R.id.tv_tip))
        waitFor { screen.findViewById<ImageView>(R.id.head_view).showsServedAvatar() }

        // me() is the server's live record, so these edits change what the next user request
        // returns; 1_893_456_000 seconds is 2030-01-01 00:00 UTC, which the tip shows as a date.
        me().name = "会员甲"
        me().member_time = 1_893_456_000L
        // pause then resume runs onResume again, which must fetch the user again for the new name
        // and expiry to appear.
        controller.pause().resume()
        waitFor { screen.text(R.id.tv_name) == "会员甲" }
        assertEquals("会员2030-01-01过期", screen.text(R.id.tv_tip))
    }

    @Test
    fun levelsShowTitlePriceAndStruckOriginalPriceWithTheFirstSelected() {
        val all = server.levels.toList()
        // Trims the server's levels to one, two and three entries in turn; rows past count must
        // hide and the first level must be selected each time.
        for (count in 1..3) {
            server.levels.apply { clear(); addAll(all.take(count)) }
            val screen = openWithLevels()
            assertEquals((0..2).map { it < count }, screen.visibleRows())
            listOf(
                listOf(R.id.tv_type_one, R.id.tv_price_one, R.id.tv_old_one),
                listOf(R.id.tv_type_two, R.id.tv_price_two, R.id.tv_old_two),
                listOf(R.id.tv_type_three, R.id.tv_price_three, R.id.tv_old_three)
            ).take(count).forEachIndexed { i, (type, price, old) ->
                assertEquals(all[i]["title"], screen.text(type))
                assertEquals(all[i]["money"], screen.text(price))
                // The original price gets a ¥ prefix and strike-through, while the current price
                // shows the bare money value.
                assertEquals("¥" + all[i]["original_money"], screen.text(old))
                assertTrue(screen.findViewById<TextView>(old).paint.flags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
            }
            assertTrue(screen.findViewById<View>(R.id.ll_price_one).isSelected)
            // The total puts a space after ¥, unlike the struck original price; levelId is the
            // selected level's id, parsed here from the server's JSON value.
            assertEquals("¥ " + all[0]["money"], screen.text(R.id.tv_total))
            assertEquals(all[0]["id"].toString().toInt(), screen.levelId)
        }
    }

    @Test
    fun noLevelsOrAFailedRequestHideEveryRow() {
        server.levels.clear()
        // An empty level list and an unreachable server must look the same: all three rows hidden.
        assertEquals(listOf(false, false, false), openWithLevels().visibleRows())

        offline { assertEquals(listOf(false, false, false), openWithLevels().visibleRows()) }
    }

    @Test
    fun tappingALevelSelectsItAndShowsItsTotal() {
        // Relies on the server's default levels, whose second entry costs 68 and has id 2.
        val screen = openWithLevels()
        screen.findViewById<View>(R.id.ll_price_two).performClick()
        assertEquals(listOf(false, true, false), rows.map { screen.findViewById<View>(it).isSelected })
        // Selecting a row also marks its own checkbox.
        assertTrue(screen.findViewById<View>(R.id.vip_checkbox2).isSelected)
        assertEquals("¥ 68", screen.text(R.id.tv_total))
        assertEquals(2, screen.levelId)
    }

    @Test
    fun theFirstBuyTapBindsAMobileThenLaterTapsOpenThePaySheet() {
        val screen = openWithLevels()
        // Without a bound mobile the first buy tap asks for confirmation, then opens the edit
        // dialog with the user-id field hidden, so it binds only a mobile.
        screen.findViewById<View>(R.id.btn_commit).performClick()
        waitFor { latestDialog()?.findViewById<View>(R.id.common_dialog_confirm_tv) != null }
        latestDialog()!!.click(R.id.common_dialog_confirm_tv)
        waitFor { latestDialog()?.findViewById<View>(R.id.btn_save) != null }

        val dialog = latestDialog()!!
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.ll_user_id).visibility)
        // Save checks in this order: empty mobile, no code requested yet, empty code; each failure
        // toasts and leaves the dialog open.
        dialog.saveToasts("手机号不能为空")
        dialog.findViewById<EditText>(R.id.et_mobile).setText("13900000000")
        dialog.saveToasts("请先获取验证码")
        dialog.click(R.id.btn_vcode)
        waitFor { latestToast() == "验证码已发送" }
        dialog.saveToasts("验证码不能为空")
        // server.codes holds pairs of mobile and code; the only code sent so far is typed in.
        dialog.findViewById<EditText>(R.id.et_vcode).setText(server.codes.values.single().second)
        dialog.click(R.id.btn_save)
        waitFor { !dialog.isShowing }
        assertEquals("13900000000", me().mobile)
        // Binding alone does not open the sheet; a second tap does.
        assertTrue(!paySheetShowing())

        screen.findViewById<View>(R.id.btn_commit).performClick()
        assertTrue(paySheetShowing())
    }

    @Test
    fun aBoundMobileOpensThePaySheetAtTheFirstTapAndAFailedCheckToastsTheServer() {
        // With a mobile already bound, the first tap checks with the server and opens the sheet
        // directly.
        me().mobile = "13900000001"
        val screen = openWithLevels()
        screen.findViewById<View>(R.id.btn_commit).performClick()
        waitFor { paySheetShowing() }

        // With no users the server rejects the token, and the screen toasts the server's message
        // instead of opening the sheet.
        server.users.clear()
        val other = openWithLevels()
        other.findViewById<View>(R.id.btn_commit).performClick()
        waitFor { latestToast() == "登录已失效，请重新登录" }
    }

    @Test
    fun leavingFinishesAndInTheLoginModeClearsTheTokenForTheLoginScreen() {
        // Three ways out: system back, the vipback view, and the toolbar's navigation button,
        // found as its first ImageButton child.
        val leaves = listOf<(VipOpenActivity) -> Unit>(
            { it.onBackPressed() },
            { it.findViewById<View>(R.id.vipback).performClick() },
            { toolbar -> toolbar.findViewById<Toolbar>(R.id.tool_bar).let { bar ->
                (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton }.performClick() } }
        )
        for (leave in leaves) {
            val token = SaveUtil.getToken()
            val screen = open().get()
            leave(screen)
            assertTrue(screen.isFinishing)
            // Without the login extra, leaving keeps the token.
            assertEquals(token, SaveUtil.getToken())

            // With login set to login, leaving also clears the token and starts LoginActivity.
            val loginMode = open(Intent(RuntimeEnvironment.getApplication(), VipOpenActivity::class.java).putExtra("login", "login")).get()
            leave(loginMode)
            assertTrue(loginMode.isFinishing)
            assertNull(SaveUtil.getToken())
            assertEquals(LoginActivity::class.java.name, shadowOf(loginMode).nextStartedActivity.component!!.className)
            // Puts the token back so the next way out starts logged in.
            SaveUtil.setToken(token)
        }
    }

    @Test
    fun aNewIntentInTheLoginModeRefreshesTheHeader() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VipOpenActivity::class.java).putExtra("login", "login")
        val controller = open(intent)
        waitFor { controller.get().text(R.id.tv_name) == me().name }
        me().name = "新名字"
        // In login mode a new intent delivered to the same instance must reload the header.
        controller.newIntent(intent)
        waitFor { controller.get().text(R.id.tv_name) == "新名字" }
    }

    @Test
    fun theChannelNameIsTheManifestsUmengChannelOrEmpty() {
        val screen = open().get()
        // getChannelName reads the manifest's umeng channel meta-data; once the meta-data is
        // removed it falls back to an empty string instead of throwing.
        assertEquals("official", screen.getChannelName())
        val app = RuntimeEnvironment.getApplication()
        // Editing the package manager's own package info makes the next lookup see no meta-data at
        // all.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = null
        assertEquals("", screen.getChannelName())
    }

    /** Opens the pay sheet of a user with a bound mobile: its first buy tap goes there at once. */
    private fun openPaySheet(): Pair<VipOpenActivity, View> {
        // A bound mobile lets the first buy tap skip the binding dialog and go straight to the
        // sheet.
        me().mobile = "13900000002"
        val screen = openWithLevels()
        screen.findViewById<View>(R.id.btn_commit).performClick()
        waitFor { paySheetShowing() }
        // The sheet's content view is returned so tests can tap its payment options.
        return screen to shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }

    private fun pay(sheet: View, alipay: Boolean = false) {
        // WeChat is preselected, so only Alipay needs a tap before op_button.
        if (alipay) sheet.findViewById<View>(R.id.op_aliPay_item).performClick()
        sheet.findViewById<View>(R.id.op_button).performClick()
    }

    @Test
    fun thePaySheetShowsTheAmountWithWeChatPreselected() {
        val (_, sheet) = openPaySheet()
        // The first level's money of 30 shows with two decimals.
        assertEquals("¥30.00", sheet.findViewById<TextView>(R.id.op_price).text.toString())
        val weChat = sheet.findViewById<View>(R.id.op_weChat_payment)
        val alipay = sheet.findViewById<View>(R.id.op_aliPay_payment)
        assertEquals(listOf(true, false), listOf(weChat.isSelected, alipay.isSelected))
        sheet.findViewById<View>(R.id.op_aliPay_item).performClick()
        assertEquals(listOf(false, true), listOf(weChat.isSelected, alipay.isSelected))
        // op_pay_close dismisses the sheet.
        sheet.findViewById<View>(R.id.op_pay_close).performClick()
        assertTrue(!paySheetShowing())
    }

    @Test
    fun weChatOnThePrimevalChannelSendsTheOrdersPrepayToWeChat() {
        val (_, sheet) = openPaySheet()
        val before = WXAPIFactory.sent.size
        pay(sheet)
        waitFor { WXAPIFactory.sent.size > before }
        // The server's prepay id for an order is wx followed by the order number, and the app id
        // comes from the wx_app_id setting.
        val request = WXAPIFactory.sent.last() as PayReq
        val order = server.orders.last()
        assertEquals("wx" + order.no, request.prepayId)
        assertEquals(server.settings["wx_app_id"], request.appId)
        // payType 1 marks WeChat; the order carries the first level's money of 30.
        assertEquals(listOf(1, "30"), listOf(order.payType, order.level["money"]))
    }

    @Test
    fun alipayOnItsChannelsPaysOnItsThreadAndOnlyResult9000Finishes() {
        // pay_ali set to alipay or to primeval both go through PayTask with an order string
        // holding out_trade_no; the unpaid answer toasts 支付未完成 and leaves the screen open.
        for (channel in listOf("alipay", "primeval")) {
            server.settings["pay_ali"] = channel
            // Clears the previous round's toast so the second waitFor cannot pass on a stale
            // 支付未完成.
            ShadowToast.reset()
            val (screen, sheet) = openPaySheet()
            pay(sheet, alipay = true)
            waitFor { latestToast() == "支付未完成" }
            assertTrue(PayTask.lastOrder.contains("out_trade_no=" + server.orders.last().no))
            assertTrue(!screen.isFinishing)
        }

        // resultStatus 9000 finishes the screen with a success toast.
        PayTask.answer = mapOf("resultStatus" to "9000", "memo" to "")
        val (screen, sheet) = openPaySheet()
        pay(sheet, alipay = true)
        waitFor { screen.isFinishing }
        assertEquals("支付已成功", latestToast())
    }

    @Test
    fun anotherChannelHandsTheCashierTheSignedOrderWithTheConfig() {
        for (alipay in listOf(false, true)) {
            // A pay_wx or pay_ali channel of sandpay sends the order to the cashier through
            // PayUtil instead of WeChat or Alipay.
            server.settings[if (alipay) "pay_ali" else "pay_wx"] = "sandpay"
            val (_, sheet) = openPaySheet()
            // lastOrder is compared with its earlier value, since it changes only once the order
            // answer arrives.
            val previous = PayUtil.lastOrder
            pay(sheet, alipay)
            waitFor { PayUtil.lastOrder != previous }
            val order = JSONObject(PayUtil.lastOrder)
            assertEquals(server.orders.last().no, order.getString("mer_order_no"))
            // merchantType records the channel; payType is 1 for WeChat and 2 for Alipay.
            assertEquals(listOf("sandpay", if (alipay) 2 else 1), server.orders.last().let { listOf(it.merchantType, it.payType) })
            assertEquals("30", order.getString("order_amt"))
            assertEquals(server.settings["accsplit_flag"], order.getString("accsplit_flag"))
            // The sign is checked only by its length of 32 characters.
            assertEquals(32, order.getString("sign").length)
        }
    }

    @Test
    fun aCashierResultWithATokenIdOpensTheMiniProgramAndAUnionResultTellsTheOutcome() {
        val screen = open().get()
        // With no tokenId the cashier result sends nothing to WeChat; once tokenId is set, it
        // registers wxAppId and launches the mini program.
        val info = OrderInfo().apply { wxAppId = "wxapp"; ghOriId = "gh_1"; pathUrl = "pages/pay?"; miniProgramType = "2" }
        val before = WXAPIFactory.sent.size
        // Request code 100 carries the cashier's orderInfo; request code 10 carries a pay_result.
        shadowOf(screen).callOnActivityResult(100, Activity.RESULT_OK, Intent().putExtra("orderInfo", info))
        assertEquals(before, WXAPIFactory.sent.size)
        info.tokenId = "abc"
        shadowOf(screen).callOnActivityResult(100, Activity.RESULT_OK, Intent().putExtra("orderInfo", info))
        val request = WXAPIFactory.sent.last() as WXLaunchMiniProgram.Req
        // The path is pathUrl with token_id=abc appended, so pathUrl supplies its own question
        // mark, and the type text 2 becomes the integer 2.
        assertEquals(listOf("gh_1", "pages/pay?token_id=abc", 2), listOf(request.userName, request.path, request.miniprogramType))
        assertEquals("wxapp", WXAPIFactory.registered.last())

        // Each result shows its message in an alert dialog; anything not listed shows the error
        // message.
        mapOf("SUCCESS" to "支付成功", "fail" to "支付失败", "cancel" to "用户取消支付", "other" to "支付异常").forEach { (result, message) ->
            shadowOf(screen).callOnActivityResult(10, Activity.RESULT_OK, Intent().putExtra("pay_result", result))
            assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        }
    }

    @Test
    fun payOperationGoesToTheCashierOrOpensTheKspayPage() {
        val screen = openWithLevels()
        val previous = PayUtil.lastOrder
        // CashierPay for level 3 sends the cashier an order for that level's 198, numbered as the
        // server's newest order.
        screen.requestPayOperation(3, "CashierPay", 1)
        waitFor { PayUtil.lastOrder != previous }
        assertEquals(server.orders.last().no, JSONObject(PayUtil.lastOrder).getString("mer_order_no"))
        assertEquals("198", JSONObject(PayUtil.lastOrder).getString("order_amt"))

        // kspay opens WebActivity at the server's kspay path with the order number appended and
        // type 1.
        screen.requestPayOperation(1, "kspay", 2)
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals(server.url + "pay/kspay?order=" + server.orders.last().no, page.getStringExtra("url"))
        assertEquals(1, page.getIntExtra("type", 0))

        // An empty kspay_path makes the screen toast instead of opening a page.
        server.settings["kspay_path"] = ""
        screen.requestPayOperation(1, "kspay", 2)
        waitFor { latestToast() == "获取正式通道地址失败" }
    }
}
