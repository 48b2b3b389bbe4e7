/*
 * Wraps an AlertDialog whose whole content is one EditText. The setters return this so calls can
 * chain, and show() comes last.
 */
package com.callezo.tcqjl.ui.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText

/** A dialog with one text field: its confirm button hands the field to the listener. */
class ActionConfirmEditTextDialog(context: Context) {
    private val etContent = EditText(context)
    private val dialog = AlertDialog.Builder(context).setView(etContent).create()
    private var listener: OnClickListener? = null

    fun setTitle(title: String) = apply { dialog.setTitle(title) }

    fun setConfirmText(text: String) = apply {
        // The listener is read at click time, so setOnClickListener may come before or after this
        // call. As with any AlertDialog button, the dialog closes after the click.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text) { _, _ -> listener?.onClick(etContent) }
    }

    fun setCancelText(text: String) = apply {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text) { _, _ -> }
    }

    fun setOnClickListener(listener: OnClickListener) = apply { this.listener = listener }

    fun show() {
        dialog.show()
    }

    interface OnClickListener {
        fun onClick(etContent: EditText)
    }
}
