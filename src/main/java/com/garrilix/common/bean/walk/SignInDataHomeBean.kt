/*
 * Sign-in week data with one entry per day. The per-day fields come from the constructor, while
 * today and itemType are filled in later through their setters.
 */
package com.garrilix.common.bean.walk

/** The home sign-in data: one entry a day of the sign-in week. */
data class SignInDataHomeBean(val daily_gold: List<DailyGold> = emptyList()) {
    /** One day's entry: its gold, whether it is today and how many reward videos it asks for. */
    data class DailyGold(
        val day: Int = 0,
        val gold: Int = 0,
        val is_today: Boolean = false,
        val jlsp_num: Int = 0
    ) {
        /** Today's day number, so the entry can tell whether it lies before, on or after today. */
        var today = 0
            private set
        /**
         * Like today, itemType is declared in the body, so neither takes part in the data class's
         * equals, hashCode, copy or toString.
         */
        var itemType = 0
            private set

        fun setToday(today: Int) { this.today = today }
        fun setItemType(type: Int) { itemType = type }
    }
}
