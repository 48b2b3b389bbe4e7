/*
 * Shows a full-screen WebView with JavaScript on, loading the address passed in the url extra.
 */
package com.callezo.tcqjl.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Shows the page of the extra "url", such as a payment page. */
class WebActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        // A missing extra becomes an empty string, so loadUrl never receives null.
        web.loadUrl(intent.getStringExtra("url").orEmpty())
        setContentView(web)
    }
}
