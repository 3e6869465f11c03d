package com.garrilix.common.event

/** Where an event or a reward ad was started from. */
enum class EventPosition { USER_WALLET, USER_WALLET_VIDEO }

/** Sent when the reward ad of a wallet withdrawal has paid out. */
class UserWalletWithdrawEvent(val position: EventPosition?)
