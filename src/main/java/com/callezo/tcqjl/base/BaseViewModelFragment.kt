/*
 * Base for fragments that keep a ViewModel. The layout is inflated without being attached to the
 * container. Once the view exists, the ViewModel is fetched and then initData and initView run, in
 * that order.
 */
package com.callezo.tcqjl.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils

/**
 * A fragment that shows layoutId(), holds the ViewModel of providerVMClass(), and runs initData()
 * then initView() once its view exists. start() is left to the fragment to call.
 */
abstract class BaseViewModelFragment<VM : ViewModel> : Fragment() {

    protected var viewModel: VM? = null

    abstract fun providerVMClass(): Class<VM>?
    abstract fun layoutId(): Int
    abstract fun initView()
    abstract fun initData()
    abstract fun start()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so it survives a configuration change, and a null class leaves
        // viewModel null. It is set before initData, so both init steps can use it.
        viewModel = providerVMClass()?.let { ViewModelProvider(this).get(it) }
        initData()
        initView()
    }

    fun showToastFailure(context: Context, msg: String?) {
        ToastUtils.showShort(msg)
    }
}
