package com.garrilix.common.bean.walk

/** A finished withdrawal: its amount, how it was paid (2 Alipay) and whether to offer the calendar reminder. */
data class WithdrawResult(val money: String, val payType: Int, val isShowCalendarRemind: Boolean)
