/*
 * Shows one button, sized to its text, as the whole screen. A tap opens HomeActivity and closes
 * this screen.
 */
package com.callezo.tcqjl.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

/** The login screen: its button opens the "Me" tab, which logs in by device. */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val login = Button(this)
        login.text = "登录"
        login.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            // Finishing takes this screen off the back stack, so Back from the tab does not return
            // here.
            finish()
        }
        setContentView(login, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
