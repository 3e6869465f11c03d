package com.garrilix.common.bean.qcjb

/** What a popup's bottom ad asks for: whether to show it, where it shows (its scene) and an ad id. */
data class BottomADParam(val isShow: Boolean, val scene: String, val adId: String)
