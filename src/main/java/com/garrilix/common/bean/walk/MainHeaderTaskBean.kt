package com.garrilix.common.bean.walk

/** The home header's random withdrawal task and the checks its withdrawal still needs. */
data class MainHeaderTaskBean(
    val withdraw_id: Int = 0,
    val money: String? = null,
    val type: String? = null,
    var isBind_zfb: Boolean = false,
    var is_verify_phone: Boolean = false,
    var is_verify_captcha: Boolean = false,
    val captcha_id: String? = null,
    val verify_mode: String? = null
)
