/*
 * Keeps app-wide values in a private shared preferences file named save, opened through the
 * application context, so any caller can read or replace the login token without a context of its
 * own.
 */
package com.callezo.tcqjl.utils

import android.content.Context
import com.callezo.tcqjl.base.BaseApplication

/** The login token, kept across restarts. */
object SaveUtil {

    /** When true, the membership screen skips its mobile check and opens the pay sheet at once. */
    var isRun = false

    /**
     * A getter, so the preferences are looked up on every use; BaseApplication.mContext must be
     * set before the first call.
     */
    private val prefs get() = BaseApplication.mContext.getSharedPreferences("save", Context.MODE_PRIVATE)

    fun getToken(): String? = prefs.getString("token", null)

    /** null forgets the token. */
    fun setToken(token: String?) {
        prefs.edit().putString("token", token).apply()
    }
}
