/*
 * Places the "Me" fragment straight into the window's content area, without a layout of its own.
 */
package com.callezo.tcqjl.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.callezo.tcqjl.ui.activity.home.Home4Fragment

/** The launcher: shows the "Me" tab. */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the restored fragment is already there, and
        // adding another would stack a second copy over it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, Home4Fragment.newInstance()).commit()
        }
    }
}
