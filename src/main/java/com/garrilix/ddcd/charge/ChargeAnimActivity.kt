package com.garrilix.ddcd.charge

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.ddcd.databinding.FragmentToolChargeAnimBinding
import com.garrilix.ddcd.player.ExoPlayerWrapper
import com.google.android.exoplayer2.Player
import unnamed.AppConfig

/** Opened by ChargeService when power connects: loops the video saved as the charging animation. */
class ChargeAnimActivity : AppCompatActivity() {
    var player: ExoPlayerWrapper? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentToolChargeAnimBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivChargeAnimClose.setOnClickListener { finish() }
        val path = AppConfig.getString("KEY_BATTERY_CHARGE_ANIM_FILE", "")
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        player = ExoPlayerWrapper.create(this).apply {
            setVideoSurfaceView(binding.svChargeAnim)
            repeatMode = Player.REPEAT_MODE_ALL
            setDataSource(path)
            prepare()
        }
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }
}
