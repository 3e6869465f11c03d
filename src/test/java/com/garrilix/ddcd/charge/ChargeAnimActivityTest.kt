/*
 * Checks what ChargeService does with power broadcasts: when it opens ChargeAnimActivity, whether
 * the activity loops the saved clip, and which BatteryChangeEvent statuses it posts. The test
 * class registers itself on EventBus to record statuses and creates the service before each test.
 * It uses send to broadcast, run the main looper and take whatever activity was started.
 */
package com.garrilix.ddcd.charge

import android.content.Intent
import android.os.BatteryManager
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.ddcd.runMain
import com.garrilix.ddcd.writeWav
import com.google.android.exoplayer2.Player
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfig
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChargeAnimActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val statuses = ArrayList<Int>()

    @Subscribe
    fun onBattery(event: BatteryChangeEvent) {
        // Only events marked as charging changes are recorded.
        if (event.isBatteryChanging) statuses += event.status
    }

    @Before
    fun start() {
        EventBus.getDefault().register(this)
        // The service is only created, never started or bound, before the broadcasts arrive.
        Robolectric.buildService(ChargeService::class.java).create()
    }

    @After
    fun stop() = EventBus.getDefault().unregister(this)

    private fun send(action: String, status: Int = 0): Intent? {
        app.sendBroadcast(Intent(action).putExtra(BatteryManager.EXTRA_STATUS, status))
        // 600 ms covers the delay before the animation starts, which the first test places between
        // 450 and 550 ms.
        runMain(600)
        // Reading the intent consumes it, so each send returns only what its own broadcast
        // started.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun powerConnectedOpensTheAnimationWhichPlaysTheSavedFile() {
        AppConfig.putString("KEY_BATTERY_CHARGE_ANIM_FILE", writeWav(File(app.cacheDir, "anim.wav"), 400).path)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        runMain(450)
        // No activity has started after 450 ms, so the start is delayed.
        assertNull(shadowOf(app).nextStartedActivity)
        runMain(100)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ChargeAnimActivity::class.java.name, intent.component!!.className)
        // The intent is started outside an activity, so it carries the new-task flag.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val activity = Robolectric.buildActivity(ChargeAnimActivity::class.java, intent).setup().get()
        var playing = false
        activity.player!!.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { playing = isPlaying }
        })
        // Playback must begin within 3 s of looper time.
        assertTrue(runMain(3000) { playing })
        // It loops: still playing well past the clip's length.
        runMain(1000)
        // READY rather than ENDED means the 400 ms clip restarted instead of finishing.
        assertTrue(playing && activity.player!!.playbackState == Player.STATE_READY)
    }

    @Test
    fun theAnimationOpensOnlyWithASavedFileAndTheSwitchOnAndNotTwiceInARow() {
        // With no saved file, nothing opens.
        assertNull(send(Intent.ACTION_POWER_CONNECTED))
        AppConfig.putString("KEY_BATTERY_CHARGE_ANIM_FILE", "/sdcard/anim.mp4")
        AppConfig.putString("KEY_TO_MAIN_ACTIVITY", "0")
        // The switch value 0 keeps the animation closed, and 1 lets it open.
        assertNull(send(Intent.ACTION_POWER_CONNECTED))
        AppConfig.putString("KEY_TO_MAIN_ACTIVITY", "1")
        assertTrue(send(Intent.ACTION_POWER_CONNECTED) != null)
        // A second connect straight after a shown animation is skipped once; any other broadcast in between clears that.
        assertNull(send(Intent.ACTION_POWER_CONNECTED))
        assertTrue(send(Intent.ACTION_POWER_CONNECTED) != null)
        send(Intent.ACTION_SCREEN_ON)
        assertTrue(send(Intent.ACTION_POWER_CONNECTED) != null)
    }

    @Test
    fun batteryEventsArePostedOnConnectDisconnectAndOnceWhenFull() {
        send(Intent.ACTION_POWER_CONNECTED)
        send(Intent.ACTION_BATTERY_CHANGED, BatteryManager.BATTERY_STATUS_CHARGING)
        send(Intent.ACTION_BATTERY_CHANGED, BatteryManager.BATTERY_STATUS_FULL)
        send(Intent.ACTION_BATTERY_CHANGED, BatteryManager.BATTERY_STATUS_FULL)
        send(Intent.ACTION_POWER_DISCONNECTED)
        // Connect gives 4, the first full gives 2 and disconnect gives 5; the charging status and
        // the repeated full add nothing.
        assertEquals(listOf(4, 2, 5), statuses)
    }
}
