/*
 * Drives LocalVideoPreviewFragment under Robolectric with a WAV clip written to the cache
 * directory. It checks the pause and play buttons, the end of the clip, a restart after the end
 * and the close button. It also checks that an empty path finishes the host activity with a toast.
 * The first test finds its buttons by child index under the binding root and records every value
 * of the view model's playing LiveData. A listener on the private player records seeks, and
 * runMain pumps the main looper until a condition holds or its limit passes.
 */
package com.garrilix.ddcd.ui.fragment

import android.view.View
import android.view.ViewGroup
import com.garrilix.common.app.AppConfig
import com.garrilix.ddcd.host
import com.garrilix.ddcd.player.ExoPlayerWrapper
import com.garrilix.ddcd.runMain
import com.garrilix.ddcd.writeWav
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LocalVideoPreviewFragmentTest {

    @Test
    fun playsToTheEndStartsOverOnPlayPausesAndCloses() {
        val path = writeWav(File(RuntimeEnvironment.getApplication().cacheDir, "p.wav"), 8000).path
        val activity = host(LocalVideoPreviewFragment.newInstance(path))
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LocalVideoPreviewFragment>().single()
        // The test takes the root's children 1, 2 and 3 as pause, play and close, so a change in
        // the layout's child order breaks these lookups.
        val root = fragment.mDatabind.root as ViewGroup
        val pause = root.getChildAt(1)
        val play = root.getChildAt(2)
        val playing = { pause.visibility == View.VISIBLE && play.visibility == View.INVISIBLE }
        // The clip plays faster than real time here and may end before a frame shows it playing:
        // count the view model's stops (a pause or the end) too.
        val states = mutableListOf<Boolean>()
        fragment.mViewModel.playing.observeForever { states += it }
        // A stop is a true followed directly by a false, so repeated values count once: [false,
        // true, true, false, false] gives 1.
        val stops = { states.zipWithNext().count { (was, now) -> was && !now } }
        assertTrue(runMain(100, playing))

        pause.performClick()
        assertTrue(runMain(100) { play.visibility == View.VISIBLE && pause.visibility == View.INVISIBLE })
        assertEquals(1, stops())
        // Clicks less than 500 ms apart are dropped, hence the waits.
        runMain(600)
        play.performClick()
        // The clip plays to its end by itself, which brings the play button back.
        assertTrue(runMain(120_000) { stops() == 2 && !playing() })
        // Play after the end starts over (one seek to 0); a pause and a play after that go on
        // where it stopped (no second seek).
        val seeks = mutableListOf<Long>()
        (LocalVideoPreviewFragment::class.java.getDeclaredField("player").apply { isAccessible = true }.get(fragment) as ExoPlayerWrapper)
            .addListener(object : Player.Listener {
                override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                    if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks += new.positionMs
                }
            })
        runMain(600)
        play.performClick()
        // Here a paused clip still runs to its end (the audio track takes every sample at once),
        // so the pause and the play come at once, past the click guard.
        listOf(pause, play).forEach { AppConfig.instance.lastClicks.clear(); it.performClick() }
        // Two stops so far, then the play after the end, the pause (3), the play and the clip's
        // end (4).
        assertTrue(runMain(120_000) { stops() == 4 })
        // Exactly one seek was made, the restart to 0, so the play after the pause resumed without
        // seeking.
        assertEquals(listOf(0L), seeks)
        // Child 3 is the close control; its click must finish the host activity.
        root.getChildAt(3).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEmptyPathClosesWithItsToast() {
        val activity = host(LocalVideoPreviewFragment.newInstance(""))
        assertTrue(activity.isFinishing)
        assertEquals("视频播放出现异常", ShadowToast.getTextOfLatestToast())
    }
}
