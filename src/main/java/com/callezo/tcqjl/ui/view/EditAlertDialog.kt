/*
 * builder() must be called first, because every setter looks up views in the layout it inflates.
 * The setters chain, showing rows and wiring listeners, and show() goes last. The code button
 * posts the mobile to the SMS endpoint through OkHttpUtils. The answer's msg_id is kept and also
 * pushed to the mobile listener, since typing may have ended before the code arrived.
 */
package com.callezo.tcqjl.ui.view

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.callezo.tcqjl.R
import com.callezo.tcqjl.constant.ApiConfig
import com.callezo.tcqjl.utils.OkHttpUtils
import org.json.JSONObject

/**
 * A form of up to three rows (user ID, mobile, verification code) under a title and a text. A row
 * shows once its title is set; each row hands its text to its listener as it changes. The code
 * button asks the server to send a code to the mobile, and the mobile listener then gets the
 * answer's msg_id with the mobile.
 */
class EditAlertDialog(private val context: Context) {
    private lateinit var view: View
    private lateinit var dialog: AlertDialog
    /**
     * Holds the id of the last successful code request, and each later success replaces it.
     */
    private var msgId = ""
    private var mobileListener: ((String, String) -> Unit)? = null

    fun builder(): EditAlertDialog {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_alert, null)
        dialog = AlertDialog.Builder(context).setView(view).create()
        return this
    }

    fun setTitle(title: String) = apply { view.findViewById<TextView>(R.id.tv_title).text = title }

    fun setDes(des: String) = apply { view.findViewById<TextView>(R.id.tv_des).text = des }

    fun setUserIdTitle(title: String, hint: String) = apply { showRow(R.id.ll_user_id, R.id.tv_user_id_title, R.id.et_user_id, title, hint) }

    fun setUserIdInputListenter(listener: (String) -> Unit) = apply { onInput(R.id.et_user_id, listener) }

    fun setUserMobileTitle(title: String, hint: String) = apply { showRow(R.id.ll_mobile, R.id.tv_mobile_title, R.id.et_mobile, title, hint) }

    fun setMobileInputListenter(listener: (mobile: String, msgId: String) -> Unit) = apply {
        mobileListener = listener
        // msgId is read on every change, so edits made after a code arrives carry that id, while
        // earlier edits carry an empty one.
        onInput(R.id.et_mobile) { listener(it, msgId) }
    }

    fun setVCodeTitle(title: String, hint: String) = apply { showRow(R.id.ll_vcode, R.id.tv_vcode_title, R.id.et_vcode, title, hint) }

    fun setvCodeInputListenter(listener: (String) -> Unit) = apply { onInput(R.id.et_vcode, listener) }

    fun setVCodeBtnTitle(text: String) = apply {
        view.findViewById<Button>(R.id.btn_vcode).text = text
        // The click handler is attached only here, together with the label.
        view.findViewById<Button>(R.id.btn_vcode).setOnClickListener { requestCode() }
    }

    fun setSaveButton(text: String, listener: (EditAlertDialog) -> Unit) = apply {
        view.findViewById<Button>(R.id.btn_save).text = text
        // The listener receives the dialog itself, so it can call clickDismiss once its own checks
        // pass. Nothing here closes the dialog.
        view.findViewById<Button>(R.id.btn_save).setOnClickListener { listener(this) }
    }

    fun show() {
        dialog.show()
    }

    fun clickDismiss() {
        dialog.dismiss()
    }

    private fun showRow(row: Int, titleView: Int, editText: Int, title: String, hint: String) {
        view.findViewById<View>(row).visibility = View.VISIBLE
        view.findViewById<TextView>(titleView).text = title
        view.findViewById<EditText>(editText).hint = hint
    }

    private fun onInput(editText: Int, listener: (String) -> Unit) {
        view.findViewById<EditText>(editText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Text is passed on trimmed, so " 138 " arrives as "138" and spaces alone arrive
            // empty. The listener runs on every edit.
            override fun afterTextChanged(s: Editable) = listener(s.toString().trim())
        })
    }

    private fun requestCode() {
        val mobile = view.findViewById<EditText>(R.id.et_mobile).text.toString().trim()
        // A blank mobile stops here with a toast and sends nothing. The field is read afresh here
        // rather than taken from the listener's copy.
        if (mobile.isEmpty()) {
            ToastUtils.showShort("手机号不能为空")
            return
        }
        OkHttpUtils.getInstance().postJson(ApiConfig.requestSendCode, JSONObject().put("mobile", mobile).toString(),
            object : OkHttpUtils.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    // A missing data object or msg_id gives an empty id, which is treated as a
                    // refusal: the server's result text is shown and the old msgId is kept.
                    val id = data.optJSONObject("data")?.optString("msg_id").orEmpty()
                    if (id.isEmpty()) {
                        ToastUtils.showShort(data.optString("result"))
                        return
                    }
                    msgId = id
                    // Passes the mobile read when the button was pressed, even if the field has
                    // changed since.
                    mobileListener?.invoke(mobile, msgId)
                    ToastUtils.showShort("验证码已发送")
                }

                override fun onError(meg: String?) {
                    ToastUtils.showShort("获取验证码失败")
                }
            })
    }
}
