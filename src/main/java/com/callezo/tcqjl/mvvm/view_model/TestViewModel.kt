package com.callezo.tcqjl.mvvm.view_model

import androidx.lifecycle.ViewModel

/** The "Me" tab's ViewModel; the tab keeps no state in it yet. */
class TestViewModel : ViewModel()
