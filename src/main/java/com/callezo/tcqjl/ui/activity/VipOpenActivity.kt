/*
 * Shows the membership plans returned by the server, lets the user pick one and then WeChat or
 * Alipay in a bottom sheet, and starts payment through one of two routes. A plan tap runs
 * setPayUI, which stores the chosen plan in money and levelId. The pay button runs requestConfig,
 * which reads channel[0] of vipDataBean to pick a route. The native route, requestOrder, goes to
 * wxPay or to executePay with its Handler. The cashier route, payItem, goes to paymentInformation
 * and PayUtil.CashierPay. Shared state arrives from separate requests: vipDataBean from
 * requestData in initData, pay_status from requestPayChannel, and config from requestPayConfig or
 * requestConfig. When launched with the extra login="login", every back path clears the token and
 * returns to LoginActivity.
 */
package com.callezo.tcqjl.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import cn.forward.androids.utils.Util

import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.pay.paytypelibrary.OrderInfo
import com.pay.paytypelibrary.PayUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.callezo.tcqjl.R
import com.callezo.tcqjl.base.BaseActivity
import com.callezo.tcqjl.base.BaseApplication
import com.callezo.tcqjl.bean.ConfigBean
import com.callezo.tcqjl.bean.PayDataBean
import com.callezo.tcqjl.bean.PayItem
import com.callezo.tcqjl.bean.RpUser
import com.callezo.tcqjl.bean.UserDetailBean
import com.callezo.tcqjl.bean.UserEdit
import com.callezo.tcqjl.bean.VipChannel
import com.callezo.tcqjl.bean.VipListBean
import com.callezo.tcqjl.bean.WeChatBean
import com.callezo.tcqjl.constant.ApiConfig
import com.callezo.tcqjl.http.RetrofitApi
import com.callezo.tcqjl.ui.view.CustomPopWindow
import com.callezo.tcqjl.ui.view.EditAlertDialog
import com.callezo.tcqjl.ui.window.TipWindow3
import com.callezo.tcqjl.utils.APKVersionCodeUtils
import com.callezo.tcqjl.utils.DateUtil
import com.callezo.tcqjl.utils.KeyBoardUtils
import com.callezo.tcqjl.utils.Logger
import com.callezo.tcqjl.utils.MD5Utils
import com.callezo.tcqjl.utils.MacUtil
import com.callezo.tcqjl.utils.OkHttpUtils
import com.callezo.tcqjl.utils.SaveUtil
import com.callezo.tcqjl.utils.StringUtil
import com.callezo.tcqjl.utils.click

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask

import okhttp3.MultipartBody

import org.json.JSONObject

class VipOpenActivity : BaseActivity() {

    /**
     * Message code shared by executePay and mHandler. Both read this same field, so the two stay
     * matched whatever its value.
     */
    private var SDK_PAY_FLAG = 0
    /**
     * Set when requestPayConfig or requestConfig succeeds. paymentInformation reads it inside its
     * try block, so if neither request has succeeded, the read throws and the catch skips the rest
     * of the parameter building.
     */
    lateinit var config: ConfigBean
    /**
     * Kept so clickSaveRequest can close the phone-binding dialog once the server answers.
     */
    private var editAlertDialog: EditAlertDialog? = null

    /**
     * Plan id sent with every order request. It is 0 until requestVipList stores the first plan,
     * and the kspay polling timer only refreshes while it is non-zero.
     */
    var levelId: Int = 0

    private var po: Int = 0
    private var user: RpUser.DataBean? = null
    /**
     * Set only by a successful requestData. requestConfig reads channel[0] from it without a
     * check, so that request must have finished before a pay tap's config callback runs.
     */
    private lateinit var vipDataBean: PayDataBean
    /**
     * Empty until requestVipList fills it. setPayUI indexes it directly, so a plan row must not be
     * selected before the list arrives.
     */
    private var memberList: List<VipListBean.DataBean.MemberListBean> = ArrayList()
    /**
     * Request code compared in onActivityResult; a result with this code is read for a
     * "pay_result" extra.
     */
    private val UNION_CODE = 10
    /**
     * Request code compared in onActivityResult; a result with this code is read for an OrderInfo
     * extra.
     */
    private val PAY_CODE = 100
    /**
     * Amount shown in the pay sheet. It keeps this default only until setPayUI copies the selected
     * plan's money over it.
     */
    private var money = "30"
    private var mTime: Int = 90
    private var p: Int = -1
    private var state: Boolean = true
    /**
     * Becomes "login" only when the launching intent carries that extra, which switches back
     * navigation to clear the token and open LoginActivity.
     */
    private var login: String = "noLogin"
    /**
     * Filled by requestPayChannel and passed by the pay sheet to requestConfig. It stays empty if
     * that request fails or returns a status other than 1.
     */
    var pay_status = ""
    /**
     * The first commit tap, when SaveUtil.isRun is false, checks whether the user has a phone
     * number. The flag is cleared right after the call is issued, so later taps open the sheet
     * whatever that check returns.
     */
    private var firstAsk = true

    /**
     * Refreshes the user header on every resume, so coming back from a payment page or app shows
     * the new expiry. Also clears any loading indicator left showing.
     */
    override fun onResume() {
        super.onResume()
        requestUserDetail()

        hideLoading()
    }

    /**
     * Posts the token and fills in name, avatar and membership line from the reply. It is also
     * called by the kspay polling timer.
     */
    private fun requestUserDetail() {

        var json = JSONObject()
        json.put("token", SaveUtil.getToken())

        OkHttpUtils.getInstance().postJson(ApiConfig.requestGetUserDetail,
            json.toString(), object : OkHttpUtils.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "用户详情 data:$data")
                    val bean = Gson().fromJson<UserDetailBean>(data.toString(), UserDetailBean::class.java)
                    // A reply without data leaves the header exactly as it was.
                    if (bean.data==null){
                        return
                    }
                    findViewById<TextView>(R.id.tv_name).text = bean.data.user.name
                    Glide.with(BaseApplication.mContext).load(bean.data.user.avatar)
                        .into(findViewById<RoundedImageView>(R.id.head_view))

                    // member_time is in seconds; 0 or below shows the sign-up prompt instead of a
                    // date. The Long literal keeps the millisecond product out of Int range, so
                    // 1000 becomes "1000000" even for values above 2147483 seconds.
                    if (bean.data.user.member_time > 0) {
                        findViewById<TextView>(R.id.tv_tip)?.text = "会员${DateUtil.TimeYMD((bean.data.user.member_time * 1000L).toString())}过期"
                    } else {
                        findViewById<TextView>(R.id.tv_tip)?.text = "开通会员，享受专属权益"
                    }

                }

                override fun onError(meg: String?) {
                    Log.d(TAG, "onError: ++++++++++++${meg.toString()}")
                }
            })
    }

    override fun initData() {
        requestData()

    }

    override fun layoutId(): Int {
        return R.layout.activity_vip
    }

    /**
     * Reads the login mode before wiring the listeners, because both back controls read it when
     * tapped.
     */
    override fun initView() {
        if (intent.getStringExtra("login") != null) {
            login = intent.getStringExtra("login")!!
        }
        findViewById<ImageView>(R.id.vipback).setOnClickListener {
            if (login == "login") {
                SaveUtil.setToken(null)
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            } else {
                finish()

            }
        }
        findViewById<Toolbar>(R.id.tool_bar).setNavigationOnClickListener {
            if (login == "login") {
                SaveUtil.setToken(null)
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            } else {
                finish()
            }
        }
        setStrikeTextFlag()
        // With SaveUtil.isRun set, the phone check is skipped and the sheet opens at once.
        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            if (SaveUtil.isRun) {
                showPopListView()
            } else {
                if (firstAsk) {
                    getUserInfo()
                    firstAsk = false
                } else {
                    showPopListView()
                }
            }

        }
        // The three plan rows map to positions 0, 1 and 2 of memberList through setPayUI.
        findViewById<LinearLayout>(R.id.ll_price_one).setOnClickListener {
            setPayUI(0)

        }

        findViewById<LinearLayout>(R.id.ll_price_two).setOnClickListener {
            setPayUI(1)

        }

        findViewById<LinearLayout>(R.id.ll_price_three).setOnClickListener {
            setPayUI(2)
        }
    }

    /**
     * Loads the user on an IO thread and handles the reply on the main thread. An empty mobile
     * opens the binding prompt; otherwise the pay sheet opens. A status other than 1 shows the
     * server's result text, and network errors are ignored silently.
     */
    private fun getUserInfo() {
        RetrofitApi.init().getUser(SaveUtil.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { user ->
                    if (user.status == 1) {
                        // Stored so the binding dialog's save step can compare against the current
                        // mobile.
                        this.user = user.data
                        if (user.data != null) {
                            if (TextUtils.isEmpty(user.data?.mobile)) {
                                showWindow()
                            } else {
                                showPopListView()
                            }
                        }
                    } else {
                        ToastUtils.showShort(user.result)
                    }
                },
                { e ->
                }
            )

    }

    /**
     * Two steps: a TipWindow3 confirmation, then an EditAlertDialog. The dialog's listeners write
     * mobile, msg_id and code into postMap, and its save button checks those three in order before
     * calling clickSaveRequest.
     */
    private fun showWindow() {
        var tipWindow3 = TipWindow3()
        tipWindow3.setOnWindowClickListener(object : TipWindow3.OnWindowClickListener {
            override fun onCancel(window: TipWindow3) {
                window.dismiss()
            }

            override fun onSure(window: TipWindow3) {
                window.dismiss()

                editAlertDialog = EditAlertDialog(this@VipOpenActivity).builder()
                    .setTitle("绑定手机号码")
                    .setDes("提示:绑定手机号可以用于更改您的用户ID,请谨慎修改您的手机号码!")
                    .setUserMobileTitle("手机号码:", "请输入绑定的手机号码")
                    .setMobileInputListenter { s: String, s1: String ->
                        postMap["mobile"] = s
                        // msg_id is the second value given by the mobile listener. The save button
                        // refuses to continue while it is empty and asks the user to request a
                        // code first.
                        postMap["msg_id"] = s1

                    }
                    .setVCodeTitle("验证码:", "请输入验证码")
                    .setvCodeInputListenter { s: String ->
                        postMap["code"] = s
                    }
                    .setVCodeBtnTitle("获取验证码")
                    .setSaveButton("保存") {
                        // The checks run in the order mobile, msg_id, code, and the first empty
                        // one stops the save with its own toast.
                        if (TextUtils.isEmpty(postMap["mobile"])) {
                            ToastUtils.showShort("手机号不能为空")
                            return@setSaveButton
                        }

                        if (TextUtils.isEmpty(postMap["msg_id"])) {
                            ToastUtils.showShort("请先获取验证码")
                            return@setSaveButton
                        }

                        if (TextUtils.isEmpty(postMap["code"])) {
                            ToastUtils.showShort("验证码不能为空")
                            return@setSaveButton
                        }
                        postMap["mobile"]?.let {
                            if (user != null && TextUtils.isEmpty(it)) {
                                if (TextUtils.isEmpty(user?.mobile) && (it == user?.mobile)) {
                                    ToastUtils.showShort("此手机号已绑定")
                                    return@setSaveButton
                                }
                            }
                        }
                        clickSaveRequest()

                    }
                editAlertDialog!!.show()
            }

        })
        // Shown through the fragment manager with an empty tag.
        tipWindow3.show(supportFragmentManager, "")
    }

    /**
     * Shared by the dialog listeners and clickSaveRequest. Entries stay until overwritten, so
     * values typed in an earlier dialog remain in the map for the next save.
     */
    private val postMap = HashMap<String, String>()

    /**
     * Adds the token to postMap and sends each entry as a form-data part. For example, mobile,
     * msg_id, code and token become four parts. A null or empty token sends nothing.
     */
    fun clickSaveRequest() {
        val token = SaveUtil.getToken() ?: return
        if (TextUtils.isEmpty(token)) {
            return
        }

        postMap["token"] = token
        val builder: MultipartBody.Builder = MultipartBody.Builder()
        for ((key, value) in postMap) {
            builder.addPart(MultipartBody.Part.createFormData(key, value))
        }

        // A status of 1 closes the dialog. Any other status shows a failure toast and leaves the
        // dialog open for another try. A network or parse error closes the dialog and shows a
        // different toast.
        RetrofitApi.init().userUpdate(builder.build().parts())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (result.status == 1) {

                        editAlertDialog?.clickDismiss()
                    } else {
                        showToastFailure(this, "出问题了,请重试")
                    }

                },
                { e ->
                    editAlertDialog?.clickDismiss()
                    showToastFailure(this, "出异常了")

                }
            )


    }

    /**
     * Posts the token and the given value as invite_code. A status of 1 shows the server's result
     * as a success toast; any other status shows it as a failure, and a network error shows a
     * fixed failure text.
     */
    private fun requestExchange(token: String?) {
        var json = JSONObject()
        json.put("token", SaveUtil.getToken())
        json.put("invite_code", token)
        OkHttpUtils.getInstance().postJson(ApiConfig.requestExchange,
            json.toString(), object : OkHttpUtils.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "用户详情 data:$data")
                    val edit = Gson().fromJson<UserEdit>(data.toString(), UserEdit::class.java)

                    if (edit.status != 1) {
                        showToastFailure(this@VipOpenActivity, edit.result)
                        return
                    } else {
                        showToastSuccess(this@VipOpenActivity, edit.result)
                    }
                }

                override fun onError(meg: String?) {
                    showToastFailure(this@VipOpenActivity, "兑换失败")

                }
            })
    }

    /**
     * Marks the account as a tourist. A status other than 1 keeps this screen. A status of 1 or a
     * network error both open HomeActivity and close this one.
     */
    private fun requestTourist() {
        var json = JSONObject()
        json.put("token", SaveUtil.getToken())
        json.put("is_tourist", 1)
        OkHttpUtils.getInstance().postJson(ApiConfig.requestTourist,
            json.toString(), object : OkHttpUtils.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "用户详情 data:$data")
                    val edit = Gson().fromJson<UserEdit>(data.toString(), UserEdit::class.java)

                    if (edit.status != 1) {
                        return
                    }
                    startActivity(Intent(this@VipOpenActivity, HomeActivity::class.java))
                    finish()
                }

                override fun onError(meg: String?) {
                    startActivity(Intent(this@VipOpenActivity, HomeActivity::class.java))
                    finish()
                }
            })
    }



    /**
     * The three requests run at the same time and may finish in any order. requestPayConfig shows
     * the loading indicator, and its own callbacks hide it.
     */
    override fun start() {
        requestVipList()
        requestPayChannel()
        requestPayConfig()
    }

    /**
     * position must be 0, 1 or 2, and memberList must hold more than position entries, or indexing
     * throws. Any other value changes nothing. This sets money and levelId, which the pay sheet
     * and every order request read.
     */
    private fun setPayUI(position: Int) {
        when (position) {
            0 -> {

                findViewById<LinearLayout>(R.id.ll_price_one).isSelected = true
                findViewById<LinearLayout>(R.id.ll_price_two).isSelected = false
                findViewById<LinearLayout>(R.id.ll_price_three).isSelected = false

                findViewById<View>(R.id.vip_checkbox1).isSelected = true
                findViewById<View>(R.id.vip_checkbox2).isSelected = false
                findViewById<View>(R.id.vip_checkbox3).isSelected = false
                findViewById<TextView>(R.id.tv_type_one).setTextColor(ContextCompat.getColor(this, R.color.vip_item_color))
                findViewById<TextView>(R.id.tv_price_one).setTextColor(ContextCompat.getColor(this, R.color.vip_item_color))
                findViewById<TextView>(R.id.tv_price_one1).setTextColor(ContextCompat.getColor(this, R.color.vip_item_color))

                findViewById<TextView>(R.id.tv_old_one).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_old_two).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_old_three).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))

                findViewById<TextView>(R.id.tv_type_two).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_price_two).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_price_two1).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))

                findViewById<TextView>(R.id.tv_type_three).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_price_three).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_price_three1).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_total).text = "¥ " + memberList[0].money
                money = memberList[0].money
                levelId = memberList[0].id
            }
            1 -> {
                findViewById<LinearLayout>(R.id.ll_price_two).isSelected = true
                findViewById<LinearLayout>(R.id.ll_price_one).isSelected = false
                findViewById<LinearLayout>(R.id.ll_price_three).isSelected = false

                findViewById<View>(R.id.vip_checkbox2).isSelected = true
                findViewById<View>(R.id.vip_checkbox1).isSelected = false
                findViewById<View>(R.id.vip_checkbox3).isSelected = false
                findViewById<TextView>(R.id.tv_type_two).setTextColor(ContextCompat.getColor(this, R.color.vip_item_color))

                findViewById<TextView>(R.id.tv_price_two).setTextColor(ContextCompat.getColor(this, R.color.vip_item_color))
                findViewById<TextView>(R.id.tv_price_two1).setTextColor(ContextCompat.getColor(this, R.color.vip_item_color))

                findViewById<TextView>(R.id.tv_type_three).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_price_three).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_price_three1).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))

                findViewById<TextView>(R.id.tv_type_one).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_price_one).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_price_one1).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))

                findViewById<TextView>(R.id.tv_old_one).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_old_two).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_old_three).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))

                findViewById<TextView>(R.id.tv_total).text = "¥ " + memberList[1].money
                money = memberList[1].money
                levelId = memberList[1].id
            }
            2 -> {
                findViewById<LinearLayout>(R.id.ll_price_three).isSelected = true
                findViewById<LinearLayout>(R.id.ll_price_two).isSelected = false
                findViewById<LinearLayout>(R.id.ll_price_one).isSelected = false

                findViewById<View>(R.id.vip_checkbox3).isSelected = true
                findViewById<View>(R.id.vip_checkbox1).isSelected = false
                findViewById<View>(R.id.vip_checkbox2).isSelected = false
                findViewById<TextView>(R.id.tv_type_three).setTextColor(ContextCompat.getColor(this, R.color.vip_item_color))
                findViewById<TextView>(R.id.tv_price_three).setTextColor(ContextCompat.getColor(this, R.color.vip_item_color))
                findViewById<TextView>(R.id.tv_price_three1).setTextColor(ContextCompat.getColor(this, R.color.vip_item_color))

                findViewById<TextView>(R.id.tv_old_one).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_old_two).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_old_three).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))

                findViewById<TextView>(R.id.tv_type_one).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_price_one).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_price_one1).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))

                findViewById<TextView>(R.id.tv_type_two).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_price_two).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))
                findViewById<TextView>(R.id.tv_price_two1).setTextColor(ContextCompat.getColor(this, R.color.vip_item_nos_color))

                findViewById<TextView>(R.id.tv_total).text = "¥ " + memberList[2].money
                money = memberList[2].money
                levelId = memberList[2].id
            }
        }
    }

    /**
     * Draws the three original prices with a strike-through. It runs again after the plan list
     * loads, since that step rewrites these texts.
     */
    private fun setStrikeTextFlag() {
        findViewById<TextView>(R.id.tv_old_one).paint.isAntiAlias = true
        findViewById<TextView>(R.id.tv_old_one).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        findViewById<TextView>(R.id.tv_old_two).paint.isAntiAlias = true
        findViewById<TextView>(R.id.tv_old_two).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        findViewById<TextView>(R.id.tv_old_three).paint.isAntiAlias = true
        findViewById<TextView>(R.id.tv_old_three).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Fills the plan rows from the server. A missing or empty list, or a network error, hides all
     * three rows and leaves memberList empty, so no row can be tapped.
     */
    private fun requestVipList() {
        var json = JSONObject()
        json.put("token", SaveUtil.getToken())
        OkHttpUtils.getInstance().postJson(ApiConfig.requestVipList,
            json.toString(), object : OkHttpUtils.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.e("test", "会员列表 data:$data")

                    val bean = Gson().fromJson<VipListBean>(data.toString(), VipListBean::class.java)

                    if (bean.getData() == null || bean.getData().member_list == null || bean.getData().member_list.size <= 0) {
                        findViewById<LinearLayout>(R.id.ll_price_one).visibility = View.INVISIBLE
                        findViewById<LinearLayout>(R.id.ll_price_two).visibility = View.INVISIBLE
                        findViewById<LinearLayout>(R.id.ll_price_three).visibility = View.INVISIBLE
                        return
                    } else {
                        // memberList must be assigned before the performClick below, because that
                        // click runs setPayUI(0), which reads memberList[0].
                        memberList = bean.getData().member_list
                        levelId = memberList[0].id
                        // Selects the first plan through the row's own listener, so money, levelId
                        // and the total are set the same way a tap would set them.
                        findViewById<LinearLayout>(R.id.ll_price_one).performClick()

                        setStrikeTextFlag()

                        // One, two or three plans show that many rows. A longer list matches none
                        // of these branches, leaving row visibility and texts as the layout had
                        // them, so only the first three plans can be picked.
                        if (bean.getData().member_list.size == 1) {
                            findViewById<LinearLayout>(R.id.ll_price_one).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_price_two).visibility = View.INVISIBLE
                            findViewById<LinearLayout>(R.id.ll_price_three).visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.tv_type_one).text = bean.getData().member_list?.get(0)?.title
                            findViewById<TextView>(R.id.tv_price_one).text = bean.getData().member_list?.get(0)?.money
                            findViewById<TextView>(R.id.tv_old_one).text = "¥" + bean.getData().member_list?.get(0)?.original_money
                        }
                        if (bean.getData().member_list.size == 2) {
                            findViewById<LinearLayout>(R.id.ll_price_one).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_price_two).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_price_three).visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.tv_type_one).text = bean.getData().member_list?.get(0)?.title
                            findViewById<TextView>(R.id.tv_price_one).text = bean.getData().member_list?.get(0)?.money
                            findViewById<TextView>(R.id.tv_old_one).text = "¥" + bean.getData().member_list?.get(0)?.original_money

                            findViewById<TextView>(R.id.tv_type_two).text = bean.getData().member_list?.get(1)?.title
                            findViewById<TextView>(R.id.tv_old_two).text = "¥" + bean.getData().member_list?.get(1)?.original_money
                            findViewById<TextView>(R.id.tv_price_two).text = bean.getData().member_list?.get(1)?.money
                        }
                        if (bean.getData().member_list.size == 3) {
                            findViewById<LinearLayout>(R.id.ll_price_one).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_price_two).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_price_three).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_type_one).text = bean.getData().member_list?.get(0)?.title
                            findViewById<TextView>(R.id.tv_price_one).text = bean.getData().member_list?.get(0)?.money
                            findViewById<TextView>(R.id.tv_old_one).text = "¥" + bean.getData().member_list?.get(0)?.original_money

                            findViewById<TextView>(R.id.tv_type_two).text = bean.getData().member_list?.get(1)?.title
                            findViewById<TextView>(R.id.tv_price_two).text = bean.getData().member_list?.get(1)?.money
                            findViewById<TextView>(R.id.tv_old_two).text = "¥" + bean.getData().member_list?.get(1)?.original_money


                            findViewById<TextView>(R.id.tv_type_three).text = bean.getData().member_list?.get(2)?.title
                            findViewById<TextView>(R.id.tv_price_three).text = bean.getData().member_list?.get(2)?.money
                            findViewById<TextView>(R.id.tv_old_three).text = "¥" + bean.getData().member_list?.get(2)?.original_money
                        }
                    }

                }

                override fun onError(meg: String?) {
                    Logger.d("test", "会员列表 meg:$meg")
                    findViewById<LinearLayout>(R.id.ll_price_one).visibility = View.INVISIBLE
                    findViewById<LinearLayout>(R.id.ll_price_two).visibility = View.INVISIBLE
                    findViewById<LinearLayout>(R.id.ll_price_three).visibility = View.INVISIBLE
                }
            })
    }

    /**
     * Sends the build flavor as channel, a fixed app_id string and the token. Only a status of 1
     * with data updates pay_status.
     */
    private fun requestPayChannel() {
        val json = JSONObject()
        json.put("channel", APKVersionCodeUtils.getFlavor())
        json.put("app_id", "331")
        json.put("token", SaveUtil.getToken())

        OkHttpUtils.getInstance().postJson(ApiConfig.requestPayChannel, json.toString(), object : OkHttpUtils.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                val bean = Gson().fromJson<VipChannel>(data.toString(), VipChannel::class.java)
                if (bean.status == 1) {
                    if (bean.data != null) {
                        pay_status = bean.data.pay_status
                    }
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "获取支付信息 meg:$meg")
            }
        })
    }


    /**
     * Requests an order and handles two payStatus values. "CashierPay" hands the data to
     * paymentInformation. "kspay" opens the returned URL in WebActivity. Any other value drops the
     * reply.
     */
    fun requestPayOperation(levelId: Int, payStatus: String, payType: Int) {
        hideLoading()
        val json = JSONObject()
        json.put("level_id", levelId)
        json.put("token", SaveUtil.getToken())
        json.put("merchant_type", payStatus)
        json.put("pay_type", payType)
        json.put("ip", MacUtil.getlocalIp())//IP

        Logger.d("test", "获取订单信息 json:$json")

        OkHttpUtils.getInstance().postJson(ApiConfig.requestPayOperation, json.toString(), object : OkHttpUtils.HttpCallBack {
            override fun onSuccess(data: JSONObject) {

                Log.e("test", "支付方式=$payStatus")

                val payItem = Gson().fromJson<PayItem>(data.toString(), PayItem::class.java)
                if (payItem.data == null) {
                    return
                }
                if (payStatus == "CashierPay") {
                    paymentInformation(payItem.data)
                } else if (payStatus == "kspay") {
                    if (payItem.data == null || TextUtils.isEmpty(payItem.data.get_url())) {
                        ToastUtils.showShort("获取正式通道地址失败")
                    } else {
                        // Uses BaseActivity.instance rather than this activity to launch the page
                        // and to check for finishing below.
                        BaseActivity.instance.startActivity(Intent(BaseActivity.instance, WebActivity::class.java).putExtra("url", payItem.data.get_url()).putExtra("type", 1))
                        val timer: Timer = Timer()
                        val timerTask: TimerTask = object : TimerTask() {
                            override fun run() {
                                if (this@VipOpenActivity.levelId != 0 && !BaseActivity.instance.isFinishing) {
                                    requestUserDetail()
                                }
                            }
                        }
                        // Polls the user detail starting 10 seconds after scheduling, then every 5
                        // seconds (10, 15, 20 ...), while levelId is non-zero and
                        // BaseActivity.instance is not finishing.
                        timer.schedule(timerTask, 10000, 5000)
                    }
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "获取订单信息 meg:$meg")
            }
        })
    }


    /**
     * Loads the pay channel data for this build flavor into vipDataBean. A null parse result or a
     * network error leaves the field unset.
     */
    private fun requestData() {
        val json = JSONObject()
        json.put("token", SaveUtil.getToken())
        json.put("code", APKVersionCodeUtils.getFlavor())



        OkHttpUtils.getInstance().postJson(ApiConfig.requestVipData, json.toString(), object : OkHttpUtils.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "支付数据 data:$data")

                val bean = Gson().fromJson<PayDataBean>(data.toString(), PayDataBean::class.java)

                if (bean == null) {
                    return
                }
                vipDataBean = bean
            }

            override fun onError(meg: String?) {
                Logger.d("test", "支付数据 meg:$meg")
            }
        })
    }

    /**
     * Places a native order. For type 1 the reply is parsed as WeChatBean and, with status 1,
     * passed to wxPay. For type 2 the reply's data.body string is passed to executePay. Other
     * types only hide the loading indicator.
     */
    private fun requestOrder(id: Int, merchantType: String, type: Int) {

        val json = JSONObject()
        json.put("token", SaveUtil.getToken())
        json.put("level_id", id)
        json.put("merchant_type", merchantType)
        json.put("pay_type", type)


        Logger.d("test", "获取订单信息 json:$json")

        OkHttpUtils.getInstance().postJson(ApiConfig.requestOrder, json.toString(), object : OkHttpUtils.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                hideLoading()

                if (type == 1) {
                    val bean = Gson().fromJson<WeChatBean>(data.toString(), WeChatBean::class.java)
                    if (bean != null && bean.status == 1) {
                        wxPay(bean)
                    }
                } else if (type == 2) {
                    // org.json's getJSONObject and getString throw JSONException when the key is
                    // missing rather than returning null. An empty body string skips executePay.
                    var orderData = data.getJSONObject("data")
                    val body: String
                    if (orderData != null) {
                        body = orderData.getString("body")
                        if (!TextUtils.isEmpty(body)) {
                            executePay(body)
                        }
                    }
                }
            }

            override fun onError(meg: String?) {
                hideLoading()
                Logger.d("test", "获取订单信息 meg:$meg")
            }
        })
    }

    /**
     * Loads config with only the token and shows loading until either callback hides it. A null
     * parse result leaves any earlier config in place.
     */
    private fun requestPayConfig() {
        showLoading(this)
        var json = JSONObject()
        json.put("token", SaveUtil.getToken())
        OkHttpUtils.getInstance().postJson(ApiConfig.requestConfig,
            json.toString(), object : OkHttpUtils.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "配置信息+++++ data:$data")

                    val bean = Gson().fromJson<ConfigBean>(data.toString(), ConfigBean::class.java)
                    hideLoading()
                    if (bean != null) {
                        config = bean
                    }
                }

                override fun onError(meg: String?) {

                    hideLoading()
                }
            })
    }

    /**
     * 1：wx
     * 2：ali
     * 其他不存在
     */
    private fun requestConfig(type: Int, payStatus: String) {
        showLoading(this)
        var json = JSONObject()
        json.put("token", SaveUtil.getToken())
        json.put("type", payStatus)
        OkHttpUtils.getInstance().postJson(ApiConfig.requestConfig, json.toString(), object : OkHttpUtils.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "配置信息+++++ data:$data")

                val bean = Gson().fromJson<ConfigBean>(data.toString(), ConfigBean::class.java)
                hideLoading()
                if (bean != null) {
                    config = bean
                }
                when (type) {
                    1 -> {
                        if (vipDataBean.channel[0].pay_wx == "primeval") {
                            // Reads the levelId field at callback time, so it uses the plan
                            // selected when the reply arrives. An empty channel list throws on
                            // index 0.
                            requestOrder(levelId, vipDataBean.channel[0].pay_wx, type)
                        } else {
                            payItem(levelId, vipDataBean.channel[0].pay_wx, type)
                        }

                    }
                    2 -> {
                        if (vipDataBean.channel[0].pay_ali == "primeval") {
                            requestOrder(levelId, vipDataBean.channel[0].pay_ali, type)
                        } else if (vipDataBean.channel[0].pay_ali == "alipay") {
                            requestOrder(levelId, vipDataBean.channel[0].pay_ali, type)
                        } else {
                            payItem(levelId, vipDataBean.channel[0].pay_ali, type)
                        }
                    }
                    else -> {
                        showToastFailure(this@VipOpenActivity, "已暂停支付业务")
                    }
                }
            }

            override fun onError(meg: String?) {

                hideLoading()
            }
        })
    }

    /**
     * 请求下单
     * type 1微信2支付宝
     */
    private fun payItem(levelId: Int, merchantType: String, type: Int) {
        hideLoading()
        val json = JSONObject()
        json.put("token", SaveUtil.getToken())
        json.put("merchant_type", merchantType)
        json.put("pay_type", type)
        // Built as IMEI_MAC/serial_pseudoID, joining the four device values with "_", "/" and "_".
        json.put("terminal_info", MacUtil.getIMEI(this) + "_" + MacUtil.getMac(this) + "/" + MacUtil.getSerialNumber() + "_" + MacUtil.getUniquePsuedoID())
        json.put("level_id", levelId)
        json.put("ip", MacUtil.getlocalIp())//IP


        Logger.d("test", "获取订单信息 json:$json")

        OkHttpUtils.getInstance().postJson(ApiConfig.requestPayItem, json.toString(), object : OkHttpUtils.HttpCallBack {
            override fun onSuccess(data: JSONObject) {

                Log.e("test", "支付方式=$merchantType")

                val payItem = Gson().fromJson<PayItem>(data.toString(), PayItem::class.java)
                if (payItem.data == null) {
                    return
                }
                paymentInformation(payItem.data)


            }

            override fun onError(meg: String?) {
                Logger.d("test", "获取订单信息 meg:$meg")
            }
        })
    }


    /**
     * Opens the payment method sheet at 60 percent of screen height, so a 2000 px screen gives
     * 1200 px. It dims the activity to 0.5 until the sheet is dismissed.
     */
    private fun showPopListView() {
        bgAlpha(0.5f)
        val popView: View = LayoutInflater.from(this).inflate(R.layout.template_order_payment_method, null)
        val rootView = LayoutInflater.from(this).inflate(R.layout.activity_vip, null)
        //创建并显示popWindow
        var popType = 3
        val mPopWindow: CustomPopWindow = CustomPopWindow.PopupWindowBuilder(this)
            .setView(popView)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, (Util.getScreenHeight(this) * 0.6).toInt()) //显示大小
            .setOnDissmissListener {
                bgAlpha(1.0f)
            }
            .setAnimationStyle(R.style.PopAnimation)
            .create()
            .showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
        //处理popWindow 显示内容


        popView.findViewById<LinearLayout>(R.id.op_pay_close)?.click ({ mPopWindow.dissmiss() })
        // WeChat starts selected, so popType is 1 even when the user taps neither item.
        popView.findViewById<ImageView>(R.id.op_weChat_payment).isSelected = true
        popType = 1
        popView.findViewById<TextView>(R.id.op_price).text = "¥" + StringUtil.ifMoney(money)

        popView.findViewById<LinearLayout>(R.id.op_aliPay_item).click({
            popView.findViewById<ImageView>(R.id.op_aliPay_payment).isSelected = true
            popView.findViewById<ImageView>(R.id.op_weChat_payment).isSelected = false
            popType = 2
        })
        popView.findViewById<LinearLayout>(R.id.op_weChat_payment_item).click({
            popView.findViewById<ImageView>(R.id.op_aliPay_payment).isSelected = false
            popView.findViewById<ImageView>(R.id.op_weChat_payment).isSelected = true
            popType = 1
        })
        //点击付款
        val button = popView.findViewById<Button>(R.id.op_button)
        // Closes the sheet and starts requestConfig with the chosen type and the current
        // pay_status. Only types 1 and 2 exist here, so a tap always starts a request.
        button?.click ({

            mPopWindow.dissmiss()
            when (popType) {
                1 -> {
                    requestConfig(1, pay_status)
                }
                2 -> {
                    requestConfig(2, pay_status)
                }
            }

        })
    }

    /**
     * Copies the order fields from data and several config fields into param, then passes param as
     * a JSON string to PayUtil.CashierPay. The sign sent is the server's data.sign.
     */
    fun paymentInformation(data: PayItem.Data?) {
        Logger.e("paymentInformation", "2")
        val param = JSONObject()
        try {
            // org.json's put with a null value removes the key. If data is null, the later
            // getString calls throw, the catch skips the remaining steps including sign, and
            // CashierPay still runs with whatever param holds.
            param.put("version", data?.version)
            param.put("sign_type", data?.sign_type)
            param.put("mer_no", data?.mer_no)
            param.put("mer_key", data?.mer_key)
            param.put("mer_order_no", data?.mer_order_no)
            param.put("create_time", data?.create_time)
            param.put("expire_time", data?.expire_time)
            param.put("order_amt", data?.order_amt )
            param.put("notify_url", data?.notify_url)
            param.put("return_url", data?.return_url)
            param.put("create_ip", data?.create_ip)
            param.put("goods_name", data?.goods_name)
            param.put("store_id", data?.store_id)
            param.put("product_code", data?.product_code)
            param.put("clear_cycle", data?.clear_cycle)
            param.put("pay_extra", data?.pay_extra)


            val pay_extra = JSONObject()
            pay_extra.put("mer_app_id", config.mer_app_id)
            pay_extra.put("openid", config.openid)
            pay_extra.put("buyer_id", config.buyer_id)
            pay_extra.put("wx_app_id", config.wx_app_id)
            pay_extra.put("gh_ori_id", config.gh_ori_id)
            pay_extra.put("path_url", config.path_url)
            pay_extra.put("miniProgramType", config.miniProgramType)
            param.put("accsplit_flag", config.accsplit_flag)
            param.put("jump_scheme", config.jump_scheme)
            param.put("activity_no", config.activity_no)
            param.put("benefit_amount", config.benefit_amount)

            val params = java.util.HashMap<String, String>()
            params["version"] = param.getString("version")
            params["mer_no"] = param.getString("mer_no")
            params["mer_key"] = param.getString("mer_key")
            params["mer_order_no"] = param.getString("mer_order_no")
            params["create_time"] = param.getString("create_time")
            params["order_amt"] = param.getString("order_amt")
            params["notify_url"] = param.getString("notify_url")
            params["create_ip"] = param.getString("create_ip")
            params["store_id"] = param.getString("store_id")
            params["pay_extra"] = param.getString("pay_extra")
            params["accsplit_flag"] = param.getString("accsplit_flag")
            params["sign_type"] = param.getString("sign_type")
            // optString returns an empty string for a missing key, so activity_no and
            // benefit_amount join params only when config supplied them.
            if (!TextUtils.isEmpty(param.optString("activity_no"))) {
                params["activity_no"] = param.getString("activity_no")
            }
            if (!TextUtils.isEmpty(param.optString("benefit_amount"))) {
                params["benefit_amount"] = param.getString("benefit_amount")
            }

            // Sorts params and joins them as key=value pairs, each followed by "&". For example,
            // {b=2, a=1} becomes "a=1&b=2&". The string is only logged.
            val list = MD5Utils.sortMap(params)
            val stringBuilder = StringBuilder()
            for (entry in list) {
                stringBuilder.append(entry.key).append("=").append(entry.value).append("&")
            }

            Log.d("params", stringBuilder.toString())

            param.put("sign", data?.sign)
            Log.d("test", param.toString())

        } catch (e: Exception) {
            e.getStackTrace()
        }
        PayUtil.CashierPay(this, param.toString())
    }

    /**
     * 微信支付
     */
    fun wxPay(wechatInfo: WeChatBean) {
        val msgApi: IWXAPI = WXAPIFactory.createWXAPI(this, wechatInfo.data.appId, false)
        val wxCodeSupport = 0x22000001
        if (msgApi.getWXAppSupportAPI() >= wxCodeSupport) {
            try {
                val request = PayReq()
                request.appId = wechatInfo.data.appId
                request.partnerId = wechatInfo.data.partnerId
                request.prepayId = wechatInfo.data.prepayId
                request.nonceStr = wechatInfo.data.nonceStr
                request.timeStamp = wechatInfo.data.timeStamp
                request.packageValue = wechatInfo.data.packageValue
                request.sign = wechatInfo.data.sign
                request.extData = "app data" // optional
                showToastSuccess(this, "正在为你调起支付")
                msgApi.sendReq(request)
            } catch (e: Exception) {
                showToastFailure(this, "异常：" + e.message)
            }
        }
    }

    /**
     * PayTask.payV2 waits for the Alipay result, so it runs on a new thread. The result map is
     * posted to mHandler to be handled on the main thread.
     */
    fun executePay(body: String?) {
        val runnable = Runnable {
            val payTask = PayTask(this)
            val result = payTask.payV2(body, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(runnable)
        payThread.start()
    }

    /**
     * The no-argument Handler binds to the thread that builds the activity, the main thread, so
     * its toasts and finish run there.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult = msg.obj as Map<String, String>
                    // Only "9000" counts as success, which closes the activity. Every other
                    // status, including a missing one, shows a toast with the memo appended.
                    val status = payResult["resultStatus"]
                    //resultStatus: 9000, result==resultCode： 订单支付成功；8000 代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认,最终交易是否成功以服务端异步通知为准; 6001 用户中途取消支付操作， 6002 微信快捷版不支持分期付款 网络连接出错；其它支付失败
                    //交易状态码，9000、6001、6002 。
                    if (status == "9000") {
                        finish()
                        ToastUtils.showShort("支付已成功")
                    } else {
                        ToastUtils.showShort("支付${payResult["memo"]}")
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Opens a WeChat mini program with data from OrderInfo. The path is a plain concatenation, so
     * pathUrl must end with a separator: "pages/pay?" and "abc" give "pages/pay?token_id=abc".
     */
    private fun startWxPay(context: Context, orderInfo: OrderInfo) {
        val wxAppId = orderInfo.wxAppId
        val api = WXAPIFactory.createWXAPI(context, wxAppId)
        // 将该app注册到微信
        api.registerApp(wxAppId)
        val req = WXLaunchMiniProgram.Req()
        req.userName = orderInfo.ghOriId // 填小程序原始id
        req.path = orderInfo.pathUrl + "token_id=" + orderInfo.tokenId
        val miniProgramType = orderInfo.miniProgramType
        // 可选打开 开发版，体验版和正式版
        req.miniprogramType = Integer.parseInt(miniProgramType)
        api.sendReq(req)
    }

    @SuppressLint("LongLogTag")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("test", "requestCode:$requestCode")
        if (data == null) {
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PAY_CODE) {

                // The cast throws when the "orderInfo" extra is missing, since a null cannot
                // become a non-null OrderInfo.
                val orderInfo = data.getSerializableExtra("orderInfo") as OrderInfo
                if (!TextUtils.isEmpty(orderInfo.tokenId)) {
                    // 小程序支付
                    startWxPay(this, orderInfo)
                } else if (!TextUtils.isEmpty(orderInfo.tradeNo) || !TextUtils.isEmpty(orderInfo.sandTn)) {
                } else if (!TextUtils.isEmpty(orderInfo.tradeUrl)) {
                }
            } else if (requestCode == UNION_CODE) {
                // Maps pay_result case-insensitively, so "SUCCESS" and "success" give the same
                // text. A null or unknown value keeps the default exception message.
                val extras = data.extras ?: return
                // 结果pay_result参数
                val result = extras.getString("pay_result")
                Log.i("test", "result:$result")
                var msg: String? = "支付异常"
                if (result != null) {
                    msg =
                        if (result.equals("success", ignoreCase = true)) {
                            "支付成功"
                        } else if (result
                                .equals(
                                    "fail",
                                    ignoreCase = true
                                )
                        ) {
                            "支付失败"
                        } else if (result
                                .equals(
                                    "cancel",
                                    ignoreCase = true
                                )
                        ) {
                            "用户取消支付"
                        } else {
                            "支付异常"
                        }
                }
                val builder = AlertDialog.Builder(this)
                builder.setMessage(msg)
                builder.setInverseBackgroundForced(true)
                builder.setNegativeButton("确定") { dialog, which -> dialog.dismiss() }
                builder.create().show()
            }
        }
    }

    /**
     * In login mode a new intent refreshes the user header. The payCode query parameter of the
     * intent's data URI is only logged.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val uri = intent.data
        if (login == "login") {
            requestUserDetail()

        }
        if (uri != null) {
            Log.e("test", "payCode:" + uri.getQueryParameter("payCode"))
        }
    }

    /**
     * Calls the keyboard helper on every touch, then passes the event to the default dispatch
     * unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        KeyBoardUtils.isSoftInputShow(this)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Reads the UMENG_CHANNEL meta-data value from the app's manifest, returning an empty string
     * when the meta-data or the key is absent.
     */
    fun getChannelName(): String {
        var channelName = ""
        try {
            val packageManager = getPackageManager()
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    getPackageName(),
                    PackageManager.GET_META_DATA
                )
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        val string = applicationInfo.metaData.getString("UMENG_CHANNEL")
                        if (string != null) {
                            channelName = string
                        }
                    }
                }
            }
        } catch (e: ExceptionInInitializerError) {
            e.printStackTrace()
        }
        return channelName
    }

    /**
     * Matches the back icon and toolbar: in login mode the token is cleared and LoginActivity
     * opens before this screen closes.
     */
    override fun onBackPressed() {
        if (login == "login") {
            SaveUtil.setToken(null)
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else {
            finish()
        }
    }

}
