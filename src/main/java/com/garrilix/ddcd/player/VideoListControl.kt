/*
 * Keeps the index state shared by the items of a paged video list, and the order in which they
 * preload. setCurrentPosition resets preloading, onPlayStopped starts it, and onPlayStarted moves
 * it on one offset at a time through activeIndex, which the items observe. With range 2 the
 * offsets are 1, -1, 2, -2; a range below 1 gives none.
 */
package com.garrilix.ddcd.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.math.abs

/**
 * Shared state of one paged video list. The selected item and its neighbours within [range] are
 * active and hold a player; the others release theirs. Once the focused item has played for
 * [getStopDelay] ms, the neighbours are preloaded one at a time: [activeIndex] names the offset from
 * the current position that should prepare next, and each item that becomes ready moves it on.
 */
class VideoListControl(private val range: Int = 1) {
    private var position = 0
    private var resumedIndex = -1
    private var switching = false
    /**
     * -1 means no preload step has been taken for the current page, so the next onPlayStopped
     * starts at step 0.
     */
    private var preloadStep = -1
    private val selected = MutableLiveData<Int>()
    private val active = MutableLiveData<Int?>()

    /** Offsets in preload order: next, previous, then further out. */
    private val preloadOffsets = (1..range).flatMap { listOf(it, -it) }

    fun currentPosition() = position

    /** Called when the list settles on a page. */
    fun setCurrentPosition(newPosition: Int) {
        // Settling on the page that is already resumed does not count as a switch.
        switching = newPosition != resumedIndex
        position = newPosition
        preloadStep = -1
    }

    fun selectedIndex(): MutableLiveData<Int> = selected

    fun activeIndex(): LiveData<Int?> = active

    fun isActive(index: Int): Boolean = selected.value?.let { abs(index - it) <= range } ?: false

    fun setResumedIndex(index: Int) {
        resumedIndex = index
    }

    fun isSwitching() = switching

    /** An active item is ready: preload the next neighbour, once preloading has begun. */
    fun onPlayStarted() {
        if (preloadStep >= 0) nextPreload()
    }

    /** The focused item has played for the stop delay: the switch is over and preloading begins. */
    fun onPlayStopped() {
        switching = false
        if (preloadStep < 0) nextPreload()
    }

    fun getStopDelay() = 1000L

    private fun nextPreload() {
        // Sets the LiveData value directly, so this must run on the main thread. Once the step
        // passes the last offset, activeIndex keeps its last value.
        if (++preloadStep < preloadOffsets.size) active.value = preloadOffsets[preloadStep]
    }
}
