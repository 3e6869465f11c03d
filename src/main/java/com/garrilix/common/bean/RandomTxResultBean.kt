package com.garrilix.common.bean

/** The server's answer to a random withdrawal step. */
data class RandomTxResultBean(val money: String? = null, val message: String? = null)
