/*
 * Shows the account tab: a menu list, the user's avatar, invite code, nickname and membership
 * expiry, plus dialogs to rebind an ID by phone verification, rename, sign out and cancel the
 * account. Every onResume checks the token kept in SaveUtil; without one it offers a device-based
 * login, and a successful login stores a token and calls start(), which loads the user details
 * into the views and sets userId. userId is shared with both account-cancellation paths, and
 * postMap is filled by the ID dialog's listeners and sent whole by clickSaveRequest(). Retrofit
 * calls deliver results on the main thread through observeOn, while OkHttpUtils calls report
 * through HttpCallBack.
 */
package com.callezo.tcqjl.ui.activity.home

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.mumu.dialog.MMAlertDialog
import com.ut.device.UTDevice
import com.callezo.tcqjl.R
import com.callezo.tcqjl.base.BaseApplication
import com.callezo.tcqjl.base.BaseViewModelFragment
import com.callezo.tcqjl.bean.PublicBean
import com.callezo.tcqjl.bean.UserDetailBean
import com.callezo.tcqjl.bean.UserEdit
import com.callezo.tcqjl.constant.ApiConfig
import com.callezo.tcqjl.http.RetrofitApi
import com.callezo.tcqjl.mvvm.view_model.TestViewModel
import com.callezo.tcqjl.ui.activity.ClauseActivity
import com.callezo.tcqjl.ui.activity.CustomerServiceActivity
import com.callezo.tcqjl.ui.activity.FeedbackActivity
import com.callezo.tcqjl.ui.activity.PrivateActivity
import com.callezo.tcqjl.ui.activity.SettingActivity
import com.callezo.tcqjl.ui.activity.VipOpenActivity
import com.callezo.tcqjl.ui.adapter.MineAdapter
import com.callezo.tcqjl.ui.view.ActionConfirmEditTextDialog
import com.callezo.tcqjl.ui.view.EditAlertDialog
import com.callezo.tcqjl.ui.view.LogoutAlertDialog
import com.callezo.tcqjl.ui.window.WindowTip
import com.callezo.tcqjl.utils.APKVersionCodeUtils
import com.callezo.tcqjl.utils.DateUtil
import com.callezo.tcqjl.utils.Logger
import com.callezo.tcqjl.utils.OkHttpUtils
import com.callezo.tcqjl.utils.SaveUtil
import com.callezo.tcqjl.utils.click
import com.callezo.tcqjl.utils.isNotNull
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.layout_home_me.*
import org.json.JSONObject

/**
 * head_view, tvID, tvName, tvTime and the other view names are Kotlin synthetic properties looked
 * up in this fragment's view, so they refer to views only while that view exists.
 */
class Home4Fragment :BaseViewModelFragment<TestViewModel>(){
    /**
     * Server user id; it stays 0 until start() parses a user detail, the "注销用户" item does nothing
     * while it is 0, and requestLogout() sends whatever value it holds.
     */
    var userId = 0
    /**
     * Menu rows shown by MineAdapter; item clicks read mList[position], which relies on the
     * adapter showing the entries in this same order.
     */
    private val mList : MutableList<PublicBean> = arrayListOf()
    companion object{
        fun newInstance():Home4Fragment{
            return Home4Fragment()
        }
    }
    /**
     * Appends seven rows in on-screen order; each row's action is picked later in initView() by
     * comparing its content string with fixed texts, so a changed title must still match a branch
     * there.
     */
    override fun initData() {

        mList.add(PublicBean(R.drawable.img_mine_vip,"会员中心", " / Member Centre"))
        mList.add(PublicBean(R.drawable.img_mine_phone,"意见反馈", " / Feedback"))
        mList.add(PublicBean(R.drawable.img_mine_private,"隐私协议", " / Privacy Agreement"))
        mList.add(PublicBean(R.drawable.img_mine_register,"用户协议", " / User Agreement"))
        mList.add(PublicBean(R.drawable.img_mine_vip,"用户客服", " / service"))
        mList.add(PublicBean(R.drawable.img_mine_selete,"注销用户", " / Log Out"))
        mList.add(PublicBean(R.drawable.img_mine_selete,"退出登录", " / Sign Out"))

    }

    override fun layoutId(): Int {
        return R.layout.layout_home_me
    }


    override fun providerVMClass(): Class<TestViewModel>? {
        return TestViewModel::class.java
    }

    /**
     * Wires the menu list, version label, VIP button, the ID rebinding dialog on the avatar, the
     * sign-out button, the rename dialog and the menu clicks.
     */
    override fun initView() {
        rvMine.layoutManager = LinearLayoutManager(context)
        val mAdapter = MineAdapter()
        mAdapter.setList(mList)
        rvMine.adapter =mAdapter

        // Shows "版本" followed by the version name from APKVersionCodeUtils.
        this.edition.text = "版本"+APKVersionCodeUtils.getVerName(activity)
        tv_open_vip .click {
            startActivity(Intent(activity, VipOpenActivity::class.java))
        }

        head_view.click {
            // Clearing postMap first drops values left by an earlier dialog, so the save checks
            // below only see what was entered in this one.
            postMap.clear()
            EditAlertDialog(requireContext()).builder()
                .setTitle("用户ID修改")
                .setUserIdTitle("ID 输入", "请输入以前设备的ID绑定")
                .setUserIdInputListenter {
                    // Each listener writes straight into postMap as input arrives; the keys
                    // id_code, mobile, msg_id and code become the request fields sent by
                    // clickSaveRequest().
                    postMap["id_code"] = it
                }
                .setUserMobileTitle("手机号码:", "请输入绑定的手机号码")
                .setMobileInputListenter{
                    // The mobile listener hands back the number and msg_id together; an empty
                    // msg_id is what the save check reads as no code requested yet.
                    text1, id1 ->

                    postMap["mobile"] =  text1
                    postMap["msg_id"] =  id1
                }
                .setVCodeTitle("验证码:", "请输入验证码")
                .setvCodeInputListenter{postMap["code"] = it}
                .setVCodeBtnTitle("获取验证码")
                .setDes("提示:该手机号码为您在以前设备中app-我的页面: 绑定手机号码窗口创建")
                .setSaveButton("保存", { view ->
                    if (TextUtils.isEmpty(postMap["id_code"])) {
                        // Checks run in the order id_code, mobile, msg_id, code and stop at the
                        // first empty one with a toast, leaving the dialog open; TextUtils.isEmpty
                        // also treats a missing key, which reads as null, as empty.
                        ToastUtils.showShort("ID不能为空")
                        return@setSaveButton
                    }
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
                    // The dialog closes before the request is sent, and a failure is reported only
                    // by a toast in clickSaveRequest().
                    view.clickDismiss()
                    clickSaveRequest()
                })
                .show()
        }
        // Signs out locally only: no request is made, the token is cleared and the avatar and
        // three labels reset, even when no token was stored; the next onResume then finds no token
        // and offers login again.
        logout .click {
           MMAlertDialog.showDialog(activity, "提示",
                    "是否要退出当前账号？", "取消",
                    "退出",
                    false,
                    { dialog, which ->
                        dialog.dismiss()
                    },
                    { dialog, which ->
                        SaveUtil.setToken(null);
                        Glide.with(BaseApplication.mContext).load(R.drawable.img_headview_default).into(head_view);
                        tvID?.setText("邀请码：暂未登录");
                        tvName?.setText("昵称：暂未登录");
                        tvTime?.setText("会员有效期：暂无开通会员");
                        dialog.dismiss()
                    })

        }

        // The rename dialog opens only when getToken() is non-null; this checks for null alone,
        // unlike the isEmpty checks used by the menu items.
        tvName_layout.click {
            if (SaveUtil.getToken() != null)
                ActionConfirmEditTextDialog(
                    requireContext()
                )
                    .setTitle("修改昵称")      //標題
                    .setConfirmText("确定")     //按键 文字
                    .setCancelText("取消")      //按键 文字
                    .setOnClickListener(object :
                        ActionConfirmEditTextDialog.OnClickListener {
                        override fun onClick(etContent: EditText) {
                            // The trimmed text is passed on even when blank; editName() changes
                            // the label only after a status-1 reply.
                            val content = etContent.text.toString().trim()
                            editName(content)
                        }
                    }).show()

        }
        // The branch is chosen by exact string equality between mList[position].content and the
        // texts below, not by position.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            Log.d("test", "click position" + position)
            when (mList[position].content) {
                "退出账户" -> {

                }
                "退出登录" -> {
                    // Sign-out from the menu is ignored when the token is null or empty; otherwise
                    // it performs the same local reset as the logout button.
                    if (TextUtils.isEmpty(SaveUtil.getToken())) {
                        return@setOnItemClickListener
                    }
                    MMAlertDialog.showDialog(activity, "提示",
                        "是否要退出当前账号？", "取消",
                        "退出",
                        false,
                        { dialog, which ->
                            dialog.dismiss()
                        },
                        { dialog, which ->
                            SaveUtil.setToken(null);
                            Glide.with(BaseApplication.mContext).load(R.drawable.img_headview_default).into(head_view);
                            tvID?.setText("邀请码：暂未登录");
                            tvName?.setText("昵称：暂未登录");
                            tvTime?.setText("会员有效期：暂无开通会员");
                            dialog.dismiss()
                        })
                }
                "删除账号" -> {
                    MMAlertDialog.showDialog(activity, "提示",
                        "是否要注销当前账号？", "取消",
                        "退出",
                        false,
                        { dialog, which ->
                            dialog.dismiss()
                        },
                        { dialog, which ->
                            requestLogout()
                            dialog.dismiss()
                        })
                }
                "设置" -> {
                    startActivity(Intent(activity, SettingActivity::class.java))
                }
                "会员中心" -> {
                    val intent = Intent(activity, VipOpenActivity::class.java)
                    startActivity(intent)
                }
                "用户协议" -> {
                    startActivity(Intent(activity, ClauseActivity::class.java))
                }
                "隐私协议" -> {
                    startActivity(Intent(activity, PrivateActivity::class.java))
                }
                "意见反馈" -> {
                    startActivity(Intent(activity, FeedbackActivity::class.java))
                }
                "注销用户" -> {
                    // Needs both a token and a nonzero userId set by start(); with either missing
                    // the tap does nothing and no dialog appears.
                    if (TextUtils.isEmpty(SaveUtil.getToken())||userId==0) {
                        return@setOnItemClickListener
                    }
                    // The confirmation is a WindowTip shown through childFragmentManager; only
                    // onSure() sends a request, and onCancel() does nothing.
                    val windowTip = WindowTip.create()
                    windowTip.title = "提示"
                    windowTip.content = "是否确定注销账号"
                    windowTip.cancelTitle = "取消"
                    windowTip.sureTitle = "确定"
                    windowTip.onWindowTipClickListener = object : WindowTip.OnWindowTipClickListener {
                        override fun onSure() {
                            // Sends token and userId as a string over Retrofit on the io
                            // scheduler; status 1 resets the views like a sign-out, any other
                            // status toasts the server's result, and a thrown error toasts a fixed
                            // text.
                            RetrofitApi.init().logout( SaveUtil.getToken(),userId.toString(),).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ rplogout ->

                                        when(rplogout.status){
                                            1->{
                                                SaveUtil.setToken(null);
                                                Glide.with(BaseApplication.mContext).load(R.drawable.img_headview_default).into(head_view);
                                                tvID?.setText("邀请码：暂未登录");
                                                tvName?.setText("昵称：暂未登录");
                                                tvTime?.setText("会员有效期：暂无开通会员");
                                            }
                                            else -> {
                                                ToastUtils.showShort("注销时住异常了"+rplogout.result)
                                            }
                                        }

                                    }
                                    ) {
                                        ToastUtils.showShort("注销时住异常了")
                                    }

                        }

                        override fun onCancel() {
                        }
                    }
                    windowTip.show(childFragmentManager, "")
                }
                "联系客服" -> {
                    startActivity(Intent(activity, CustomerServiceActivity::class.java))
                }
                "用户客服" -> {
                    startActivity(Intent(activity, CustomerServiceActivity::class.java))
                }
            }
        }
    }
    /**
     * Posts token and userId as JSON to ApiConfig.requestLogout and is called from the "删除账号"
     * confirmation; on status 1 it clears the token and resets the views with label texts that
     * differ from the other sign-out paths, while any other status or an error is only logged.
     */
    private fun requestLogout() {//注销
        val json = JSONObject()
        json.put("token", SaveUtil.getToken())
        json.put("id", userId)
        Logger.d("test", "注销账户 json:$json")
        OkHttpUtils.instance.postJson(
                ApiConfig.requestLogout,
                json.toString(), object : OkHttpUtils.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "注销账户 data:$data")
                val userEdit =
                        Gson().fromJson(data.toString(), UserEdit::class.java)
                if (userEdit.status != 1) return
                SaveUtil.setToken(null);
                Glide.with(BaseApplication.mContext).load(R.drawable.img_headview_default)
                        .into(head_view);
                tvID?.setText("邀请码：暂未登录");
                tvName?.setText("用户名称：暂未登录");
                tvTime?.setText("升级VIP，享受更多专属特权");
            }

            override fun onError(meg: String) {
                Logger.d("test", "注销账户 meg:$meg")
            }
        })
    }

    /**
     * Posts the new nickname with the current token to ApiConfig.requestUserEdit; on status 1 the
     * nickname label shows the text that was sent, and any other status or an error is only
     * logged.
     */
    fun editName(content: String) {
        val json = JSONObject()
        json.put("token", SaveUtil.getToken())
        json.put("name", content)
        // org.json's put with a null value removes the key, so the request body carries only token
        // and name.
        json.put("avatar", null)
        Logger.d("test", "用户详情 json:$json")
        OkHttpUtils.instance.postJson(
                ApiConfig.requestUserEdit,
                json.toString(),
                object : OkHttpUtils.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "用户详情 data:$data")
                        val userEdit =
                                Gson().fromJson(data.toString(), UserEdit::class.java)
                        if (userEdit.status != 1) return
                        // The token is read again because a sign-out while the request was pending
                        // would have cleared it, and then the label is left as that sign-out set
                        // it.
                        if (isNotNull(SaveUtil.getToken())) {
                            tvName?.setText("昵称：" + content);
                        }

                    }

                    override fun onError(meg: String) {
                        Logger.d("test", "用户详情 meg:$meg")
                    }
                })
    }
    //定义Map集合用于保存请求参数
    var postMap = HashMap<String, String>()
    /**
     * A status other than 1 toasts the server's result and a failed request "出异常了", through the
     * application context, as the fragment may be gone by then; a success shows nothing.
     */
    private fun clickSaveRequest() {
        RetrofitApi.init()
            .updateidcode(postMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.status != 1) showToastFailure(BaseApplication.mContext, it.result)
            }) {
                showToastFailure(BaseApplication.mContext, "出异常了")
            }
    }

    /**
     * Runs on every resume, so coming back from login, VIP or other screens either refreshes the
     * user details or offers login again.
     */
    override fun onResume() {
        super.onResume()
        checkLoginStatus()

    }
    /**
     * With no token stored it asks whether to log in, and cancelling leaves the views as they are;
     * with a token it goes straight to start().
     */
    private fun checkLoginStatus() { //检测登录状态
        if(TextUtils.isEmpty(SaveUtil.getToken())){
            LogoutAlertDialog(requireContext()).builder()
                .setTitle("未登录")
                .setMsg("是否重新登录")
                .setLeftButton("取消", { })
                .setRightButton("确定", {
                    //重新登录
                    login()
                })
                .show();
        }else {
            start()
        }
    }
    /**
     * Logs in by device identity: UTDevice's id is sent as mobile_code alongside the build flavor
     * as channel and a fixed app_id.
     */
    private fun login() {                                           //登录

        val mobileCode =  UTDevice.getUtdid(requireContext());
        val params = HashMap<String, String>()
        params["channel"] = APKVersionCodeUtils.getFlavor()
        params["mobile_code"] = mobileCode
        params["app_id"] = "331"
        RetrofitApi.init()
            .new_sub(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                // The returned token is saved before start() is called, because start() reads the
                // token from SaveUtil rather than receiving it.
                if (it.status == 1) {
                    SaveUtil.setToken(it.data.token);
                    start();
                } else {
                    showToastFailure(BaseApplication.mContext, it.result)
                }

            }) {
                it.printStackTrace()
                showToastFailure(BaseApplication.mContext, "登录失败")
                // After a failed request the token is set to null, so the next onResume asks to
                // log in again.
                SaveUtil.setToken(null);
            }

    }


    /**
     * Fetches the user details for the stored token and fills the avatar, invite code, nickname
     * and expiry labels; it also sets userId, which the "注销用户" item needs.
     */
    override fun start() {
        val json = JSONObject()
        json.put("token", SaveUtil.getToken())
        Logger.d("test", "用户详情 json:$json")
        OkHttpUtils.instance.postJson(
                ApiConfig.requestGetUserDetail,
                json.toString(), object : OkHttpUtils.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "用户详情 data:$data")
                val userDetailBean =
                        Gson().fromJson(data.toString(), UserDetailBean::class.java)
                // When data is null the views keep whatever they showed before; once this tab's
                // view is gone (left or rotated) the answer is dropped.
                if (userDetailBean.data == null || view == null) return
                Glide.with(BaseApplication.mContext).load(userDetailBean.data.user.avatar)
                        .into(head_view)
                tvID?.setText("邀请码：" + userDetailBean.data.user.invite_code)

                tvName?.setText("昵称：" + userDetailBean.data.user.name)

                // Only set here, so userId reflects the last successful detail load and keeps its
                // old value when a reply has no data.
                userId = userDetailBean.data.user.id


                var memberTime = userDetailBean.data.user.member_time
                // member_time is read as seconds and multiplied by 1000L into milliseconds as a
                // Long, so 1,700,000,000 becomes 1,700,000,000,000 without Int overflow; zero or a
                // negative value shows the prompt to open a membership instead.
                if (userDetailBean.data.user.member_time > 0) {
                    tvTime?.setText("会员" + DateUtil.TimeYMD((memberTime * 1000L).toString()) + "过期")
                } else {
                    tvTime?.setText("开通会员，享受专属权益")

                }


            }

            override fun onError(meg: String) {
                Logger.d("test", "用户详情 meg:$meg")
            }
        })
    }
}
