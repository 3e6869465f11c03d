/*
 * Starts the app on a tab screen and, when KEY_SHOW_GUIDE is set, shows a confirm dialog over it.
 * The dialog and the tabs are set up independently: the tab fragment is committed in the same
 * onCreate even while the dialog is still open.
 */
package com.garrilix.ddcd.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.ddcd.R
import com.garrilix.ddcd.ui.fragment.ToolMainFragment
import com.garrilix.ddcd.ui.fragment.ToolSoundFragment
import com.garrilix.ddcd.ui.fragment.ToolUserFragment
import com.garrilix.mvvm.ext.initMagicIndicator
import com.garrilix.mvvm.ext.initViewPager
import com.lxj.xpopup.XPopup
import net.lucode.hackware.magicindicator.MagicIndicator
import unnamed.AppConfig
import com.garrilix.common.utils.RouteUtil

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
        // Runs on every creation, including after a configuration change.
        RouteUtil.register(ROUTE, HomeSplashActivity::class.java)
        if (AppConfig.getBoolean("KEY_SHOW_GUIDE")) {
            // Neither back nor a touch outside closes the dialog, so the user must pick a button.
            // The first lambda runs on agree and the second, finish, runs on disagree.
            XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asConfirm(
                getString(R.string.ddcd_agreement_title), getString(R.string.ddcd_agreement_content),
                getString(R.string.ddcd_agreement_disagree), getString(R.string.ddcd_agreement_agree),
                { AppConfig.putBoolean("KEY_SHOW_GUIDE", false) }, { finish() }, false, 0
            ).show()
        }
        // After a recreation the fragment manager restores TabsFragment by itself, so adding it
        // again would stack a second copy. commitNow adds it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, TabsFragment()).commitNow()
        }
    }

    /** The three tabs; the pager keeps all of them made so the sound tab hears charging events. */
    class TabsFragment : Fragment(R.layout.tool_home_tabs) {
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val pager = ViewCompat.requireViewById<ViewPager2>(view, R.id.homePager)
            pager.initViewPager(this, arrayListOf(ToolMainFragment(), ToolSoundFragment(), ToolUserFragment()))
            // The titles must stay in the same order as the fragments passed to the pager.
            val titles = listOf(R.string.ddcd_tab_home, R.string.ddcd_tab_sound, R.string.ddcd_tab_user).map { getString(it) }
            ViewCompat.requireViewById<MagicIndicator>(view, R.id.homeIndicator).initMagicIndicator(pager, titles, true, 2)
        }
    }
}
