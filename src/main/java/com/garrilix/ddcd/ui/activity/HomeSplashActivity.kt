package com.garrilix.ddcd.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.ddcd.R
import com.garrilix.ddcd.ui.dialog.WithdrawPrivacyDialog
import com.garrilix.ddcd.ui.fragment.ToolMainFragment
import com.garrilix.ddcd.ui.fragment.ToolSoundFragment
import com.garrilix.ddcd.ui.fragment.ToolUserFragment
import com.garrilix.mvvm.ext.initMagicIndicator
import com.garrilix.mvvm.ext.initViewPager
import com.lxj.xpopup.XPopup
import net.lucode.hackware.magicindicator.MagicIndicator
import unnamed.AppConfig
import unnamed.RouteUtils

/**
 * The app's start: the home, sound and user tabs. After the user withdrew the agreement
 * (KEY_SHOW_GUIDE) it asks again first; declining closes the app and keeps asking next time.
 */
class HomeSplashActivity : AppCompatActivity() {

    companion object {
        const val ROUTE = "/library_mvvm/HomeSplashActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RouteUtils.register(ROUTE, HomeSplashActivity::class.java)
        setContentView(R.layout.activity_home_splash)
        if (AppConfig.getBoolean("KEY_SHOW_GUIDE")) {
            AppConfig.putBoolean("KEY_SHOW_GUIDE", false)
            val dialog = WithdrawPrivacyDialog(this) {
                AppConfig.putBoolean("KEY_SHOW_GUIDE", true)
                finish()
            }
            XPopup.Builder(this).ഏ(false).ᧄ(false).asCustom(dialog).ᄺ()
        }
        val pager = findViewById<ViewPager2>(R.id.homePager)
        val tabs = arrayListOf<Fragment>(ToolMainFragment(), ToolSoundFragment(), ToolUserFragment())
        pager.initViewPager(this, tabs)
        val titles = arrayListOf(getString(R.string.ddcd_tab_home), getString(R.string.ddcd_tab_sound), getString(R.string.ddcd_tab_user))
        findViewById<MagicIndicator>(R.id.homeIndicator).initMagicIndicator(pager, titles, true, 0)
    }
}
