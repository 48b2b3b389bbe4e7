/*
 * Builds a plain Dialog from the base_dialog layout through view binding. builder() must come
 * first, because every setter writes into the binding it creates. The setters chain, and show()
 * comes last.
 */
package com.callezo.tcqjl.ui.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import com.callezo.tcqjl.databinding.BaseDialogBinding

/** A title, a message and two buttons; either button closes the dialog, then runs its action. */
class LogoutAlertDialog(private val context: Context) {
    private lateinit var binding: BaseDialogBinding
    private lateinit var dialog: Dialog

    fun builder(): LogoutAlertDialog {
        binding = BaseDialogBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context).apply {
            // Must come before setContentView, because requesting a window feature after content
            // is set throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
        }
        return this
    }

    fun setTitle(title: String) = apply { binding.commonDialogTitleTv.text = title }

    fun setMsg(msg: String) = apply { binding.commonDialogMessageTv.text = msg }

    fun setLeftButton(text: String, action: () -> Unit) = apply { setButton(binding.commonDialogCancelTv, text, action) }

    fun setRightButton(text: String, action: () -> Unit) = apply { setButton(binding.commonDialogConfirmTv, text, action) }

    fun show() {
        dialog.show()
    }

    private fun setButton(button: TextView, text: String, action: () -> Unit) {
        button.text = text
        button.setOnClickListener {
            // Closing first means an action that opens another dialog or screen does so with this
            // one already gone.
            dialog.dismiss()
            action()
        }
    }
}
