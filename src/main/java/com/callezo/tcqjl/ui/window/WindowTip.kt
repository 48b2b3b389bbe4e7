/*
 * A DialogFragment that copies its four texts into the base_dialog layout when its view is
 * created. Set the texts before showing it, because later changes do not reach a view that already
 * exists. The listener is read on each click, so it may be changed at any time.
 */
package com.callezo.tcqjl.ui.window

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.callezo.tcqjl.databinding.BaseDialogBinding

/** A tip with a title, a text and two buttons; either button closes it, then tells the listener. */
open class WindowTip : DialogFragment() {
    var title = ""
    var content = ""
    var cancelTitle = ""
    var sureTitle = ""
    var onWindowTipClickListener: OnWindowTipClickListener? = null

    companion object {
        fun create() = WindowTip()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the title bar, and a theme of 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BaseDialogBinding.inflate(inflater, container, false)
        binding.commonDialogTitleTv.text = title
        binding.commonDialogMessageTv.text = content
        binding.commonDialogCancelTv.text = cancelTitle
        binding.commonDialogConfirmTv.text = sureTitle
        binding.commonDialogCancelTv.setOnClickListener {
            // dismiss() comes first, so the listener can show something new without this tip still
            // on top.
            dismiss()
            onWindowTipClickListener?.onCancel()
        }
        binding.commonDialogConfirmTv.setOnClickListener {
            dismiss()
            onWindowTipClickListener?.onSure()
        }
        return binding.root
    }

    interface OnWindowTipClickListener {
        fun onSure()
        fun onCancel()
    }
}
