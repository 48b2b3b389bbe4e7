package com.callezo.tcqjl.bean

/** A row of the "Me" tab's list: its icon, its Chinese text and its English one. */
class PublicBean(val icon: Int, val content: String, val english: String)
