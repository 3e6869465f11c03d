package com.garrilix.common.bean.walk

/** A WeChat auth code for the screen at position. */
class BindWXEvent(val code: String, val position: String?)
