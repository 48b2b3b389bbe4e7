/*
 * Gives screens a fixed start-up order and shared helpers for a loading dialog, toasts and window
 * dimming. Because initView runs before initData and start, data work can rely on the views
 * already being found. instance is set in onCreate and again in onResume, so it names whichever
 * screen came to the front last, including one that is still being built.
 */
package com.callezo.tcqjl.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils

/**
 * A screen built in four steps from onCreate: setContentView(layoutId()), initView(), initData(),
 * then start().
 */
abstract class BaseActivity : AppCompatActivity() {

    companion object {
        /** The activity last created or resumed. */
        lateinit var instance: BaseActivity
    }

    val TAG: String = javaClass.simpleName
    /**
     * Made on the first showLoading and reused after that, so it stays tied to the context of that
     * first call.
     */
    private var loading: Dialog? = null

    abstract fun layoutId(): Int
    abstract fun initView()
    abstract fun initData()
    abstract fun start()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        setContentView(layoutId())
        initView()
        initData()
        start()
    }

    override fun onResume() {
        super.onResume()
        instance = this
    }

    fun showLoading(context: Context) {
        if (loading == null) {
            loading = Dialog(context).apply { setContentView(ProgressBar(context)) }
        }
        loading?.show()
    }

    fun hideLoading() {
        loading?.dismiss()
    }

    fun showToastSuccess(context: Context, msg: String?) {
        ToastUtils.showShort(msg)
    }

    fun showToastFailure(context: Context, msg: String?) {
        ToastUtils.showShort(msg)
    }

    /** Sets the window's alpha: 0.5 dims it behind a sheet, 1.0 restores it. */
    fun bgAlpha(alpha: Float) {
        // The attributes are assigned back to the window, because changing the returned object in
        // place does not apply them.
        window.attributes = window.attributes.apply { this.alpha = alpha }
    }
}
