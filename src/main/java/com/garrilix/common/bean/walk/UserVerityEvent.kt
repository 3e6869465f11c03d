package com.garrilix.common.bean.walk

/** Posted when the user's phone number has been verified another way (SMS auth). */
data class UserVerityEvent(val isSuccess: Boolean = true)
