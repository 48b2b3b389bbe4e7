package com.callezo.tcqjl.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** The privacy agreement screen: the manifest's label in the action bar over an empty page. */
class PrivateActivity : AppCompatActivity()
