/*
 * Fills in the texts of a WindowTip and adapts its listener, so callers receive the window in each
 * callback.
 */
package com.callezo.tcqjl.ui.window

/** Asks the user to bind a mobile number before paying; its buttons hand this window to the listener. */
class TipWindow3 : WindowTip() {

    init {
        title = "提示"
        content = "您还没有绑定手机号码，绑定后可以用它更改您的用户ID"
        cancelTitle = "取消"
        sureTitle = "去绑定"
    }

    fun setOnWindowClickListener(listener: OnWindowClickListener) {
        // Replaces any earlier listener, since WindowTip holds only one.
        onWindowTipClickListener = object : OnWindowTipClickListener {
            override fun onSure() = listener.onSure(this@TipWindow3)
            override fun onCancel() = listener.onCancel(this@TipWindow3)
        }
    }

    interface OnWindowClickListener {
        fun onCancel(window: TipWindow3)
        fun onSure(window: TipWindow3)
    }
}
