/*
 * Builds a PopupWindow through PopupWindowBuilder, whose chained setters only store values until
 * create() makes the window. The outer class then shows and dismisses that window. Calling
 * create() again makes another window from the same settings.
 */
package com.callezo.tcqjl.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow

/** A PopupWindow built step by step: setView, size, its listener and animation, then create(). */
class CustomPopWindow private constructor(private val popupWindow: PopupWindow) {

    fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int): CustomPopWindow {
        popupWindow.showAtLocation(parent, gravity, x, y)
        return this
    }

    fun dissmiss() {
        popupWindow.dismiss()
    }

    class PopupWindowBuilder(private val context: Context) {
        private var view: View? = null
        private var width = 0
        private var height = 0
        private var onDismissListener: PopupWindow.OnDismissListener? = null
        /**
         * -1 keeps the platform's default popup animation.
         */
        private var animationStyle = -1

        fun setView(view: View) = apply { this.view = view }

        fun size(width: Int, height: Int) = apply {
            this.width = width
            this.height = height
        }

        fun setOnDissmissListener(listener: PopupWindow.OnDismissListener) = apply { onDismissListener = listener }

        fun setAnimationStyle(style: Int) = apply { animationStyle = style }

        /** A focusable window that a tap outside it dismisses. */
        fun create() = CustomPopWindow(PopupWindow(view ?: View(context), width, height, true).also {
            // The white background fills any part of the window that its view leaves uncovered.
            it.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            it.animationStyle = animationStyle
            // When no listener was set, this passes null, and nothing runs on dismiss.
            it.setOnDismissListener(onDismissListener)
        })
    }
}
