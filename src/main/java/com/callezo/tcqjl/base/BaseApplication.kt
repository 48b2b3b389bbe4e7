/*
 * Stores the application in mContext when the process starts, before any activity, for code that
 * has no screen.
 */
package com.callezo.tcqjl.base

import android.app.Application
import android.content.Context

class BaseApplication : Application() {

    companion object {
        /** The application context, for work that outlives any one screen. */
        lateinit var mContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
    }
}
