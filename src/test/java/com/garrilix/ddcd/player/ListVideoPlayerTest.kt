package com.garrilix.ddcd.player

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.garrilix.ddcd.runMain
import com.garrilix.ddcd.writeWav
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The rules the list player rests on: who plays, who preloads, and the retry budget. */
@RunWith(RobolectricTestRunner::class)
class ListVideoPlayerTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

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
        val far = Item(control, 3, url)
        first.registry.currentState = Lifecycle.State.RESUMED
        next.registry.currentState = Lifecycle.State.STARTED
        far.registry.currentState = Lifecycle.State.STARTED

        assertTrue(runMain(4000) { first.playing && next.player.isReady() })
        assertFalse(next.playing)
        assertTrue(far.states.isEmpty())

        control.setCurrentPosition(1)
        first.registry.currentState = Lifecycle.State.STARTED
        next.registry.currentState = Lifecycle.State.RESUMED
        assertTrue(runMain(100) { next.playing && !first.playing })
        assertEquals(1, control.selectedIndex().value)
    }

    @Test
    fun aFailingFocusedItemGetsFiveReplacementsThenStopsAndNothingPreloadsBehindIt() {
        val missing = File(app.cacheDir, "missing.mp4").path
        val control = VideoListControl().apply { setCurrentPosition(0) }
        val focused = Item(control, 0, missing)
        val neighbour = Item(control, 1, missing)
        focused.registry.currentState = Lifecycle.State.RESUMED
        neighbour.registry.currentState = Lifecycle.State.STARTED

        runMain(4000)
        assertEquals(6, focused.buffers())
        assertFalse(focused.player.isReady() || focused.player.isBuffering())
        // Preloading begins only after the focused item has played for the stop delay.
        assertEquals(0, neighbour.buffers())
    }
}
