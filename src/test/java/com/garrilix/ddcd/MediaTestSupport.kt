/*
 * Test helpers shared by the player and charging tests: writeWav puts a small playable audio file
 * on disk, runMain drives Robolectric's paused main looper while real background threads keep
 * running, and host boots a fragment inside the app's fragment-hosting activity. A test typically
 * writes a file, hands its path to the code under test, then polls with runMain until a player
 * callback flips a flag.
 */
package com.garrilix.ddcd

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit

/** Writes a short 8 kHz 16-bit mono WAV (a plain tone) that ExoPlayer can open. */
fun writeWav(file: File, millis: Int = 300): File {
    // At 8000 samples a second there are 8 samples per millisecond, so the default 300 ms gives
    // 2400 samples, 4800 data bytes and a 4844-byte file.
    val samples = 8 * millis
    val buf = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
    buf.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
        .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(samples * 2)
    // A sawtooth from -8000 to 7000 that repeats every 16 samples, which is 500 Hz at this rate.
    repeat(samples) { buf.putShort(((it % 16 - 8) * 1000).toShort()) }
    file.parentFile?.mkdirs()
    file.writeBytes(buf.array())
    return file
}

/**
 * Advances the main looper in small steps for up to [ms] (ExoPlayer's playback thread answers
 * between steps) and stops early once [until] holds; returns whether it holds.
 */
fun runMain(ms: Long, until: () -> Boolean = { false }): Boolean {
    // Each round advances 10 ms of looper time, so runMain(450) takes at most 45 rounds.
    var left = ms
    while (left > 0 && !until()) {
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
        Thread.sleep(1)
        left -= 10
    }
    return until()
}

/** Opens [fragment] the way the app does (BaseDbFragment.startFragment) and returns the host. */
fun host(fragment: Fragment): BaseReplaceFragmentActivity {
    val starter = Robolectric.buildActivity(Activity::class.java).setup().get()
    BaseReplaceFragmentActivity.start(fragment, starter)
    return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(starter).nextStartedActivity).setup().get()
}
