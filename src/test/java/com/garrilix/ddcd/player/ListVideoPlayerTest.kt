/*
 * Checks ListVideoPlayer's coordination through a shared VideoListControl: only the item at the
 * current position plays, the next index preloads, and a failing item is rebuilt a limited number
 * of times. Each Item owns a player and a lifecycle that the test moves by hand, RESUMED for the
 * focused item and STARTED for the others. Each Item records state changes so the tests can poll
 * them with runMain.
 */
package com.garrilix.ddcd.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.garrilix.ddcd.runMain
import com.garrilix.ddcd.writeWav
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The rules the list player rests on: who plays, who preloads, and the retry budget. */
@RunWith(RobolectricTestRunner::class)
class ListVideoPlayerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Stands in for one list cell: it is the player's lifecycle owner and listens to the player
     * through the config's extraListeners.
     */
    private class Item(control: VideoListControl, index: Int, url: String) : LifecycleOwner, Player.Listener {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
        val states = ArrayList<Int>()
        var playing = false
        val player = ListVideoPlayer(this, control, ListVideoPlayer.PlayerConfig(index, null, url).also {
            it.extraListeners.add(this)
        })
        override fun onPlaybackStateChanged(playbackState: Int) { states += playbackState }
        override fun onIsPlayingChanged(isPlaying: Boolean) { playing = isPlaying }
        fun buffers() = states.count { it == Player.STATE_BUFFERING }
    }

    @Test
    fun onlyTheFocusedItemPlaysItsNeighbourPreloadsAndStartsAtOnceWhenFocused() {
        val url = writeWav(File(app.cacheDir, "v.wav")).path
        val control = VideoListControl().apply { setCurrentPosition(0) }
        val first = Item(control, 0, url)
        val next = Item(control, 1, url)
        // Index 3 is two places from the focus, so it must stay idle.
        val far = Item(control, 3, url)
        first.registry.currentState = Lifecycle.State.RESUMED
        next.registry.currentState = Lifecycle.State.STARTED
        far.registry.currentState = Lifecycle.State.STARTED

        // The focused item plays and index 1 becomes ready without playing, while index 3 reports
        // no state at all.
        assertTrue(runMain(4000) { first.playing && next.player.isReady() })
        assertFalse(next.playing)
        assertTrue(far.states.isEmpty())

        control.setCurrentPosition(1)
        first.registry.currentState = Lifecycle.State.STARTED
        next.registry.currentState = Lifecycle.State.RESUMED
        // Already preloaded, the new focus plays within 100 ms while the old one stops, and the
        // control reports the new index.
        assertTrue(runMain(100) { next.playing && !first.playing })
        assertEquals(1, control.selectedIndex().value)
    }

    @Test
    fun aFailingFocusedItemGetsFiveReplacementsThenStopsAndNothingPreloadsBehindIt() {
        // Plain text saved as an mp4 makes every attempt fail.
        val broken = File(app.cacheDir, "broken.mp4").apply { writeText("not a video") }.path
        val control = VideoListControl().apply { setCurrentPosition(0) }
        val focused = Item(control, 0, broken)
        val neighbour = Item(control, 1, broken)
        focused.registry.currentState = Lifecycle.State.RESUMED
        neighbour.registry.currentState = Lifecycle.State.STARTED

        // Each attempt is one more player that starts buffering; after the sixth fails, none is made.
        assertTrue(runMain(60000) { focused.buffers() == 6 && !focused.player.isBuffering() })
        // Five more seconds bring no seventh attempt.
        runMain(5000)
        assertEquals(6, focused.buffers())
        // Preloading begins only after the focused item has played for the stop delay.
        assertEquals(0, neighbour.buffers())
    }
}
