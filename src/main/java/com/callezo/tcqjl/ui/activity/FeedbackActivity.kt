package com.callezo.tcqjl.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** The feedback screen: the manifest's label in the action bar over an empty page. */
class FeedbackActivity : AppCompatActivity()
