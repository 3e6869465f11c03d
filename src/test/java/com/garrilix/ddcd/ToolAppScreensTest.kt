/*
 * Drives the app's screens end to end under Robolectric against a fake API server: the home tabs,
 * the local video picker, the sound lists with charging events, and the user, about-us and log-out
 * pages. Each test launches the home activity and reaches views through the find, row, tap and
 * settle helpers. It follows any activity the app starts with openStarted. Expected texts come
 * from the server's own data tree through item and api.server.data, so the assertions track the
 * fixtures instead of fixed strings. Some tests edit that tree mid-test to change the server's
 * next answer.
 */
package com.garrilix.ddcd

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.ddcd.charge.ChargeService
import com.garrilix.ddcd.ui.activity.HomeSplashActivity
import com.garrilix.ddcd.ui.fragment.LocalVideoPreviewFragment
import com.garrilix.ddcd.ui.fragment.LocalVideoSelectFragment
import com.garrilix.ddcd.ui.fragment.LogOutFragment
import com.garrilix.ddcd.ui.fragment.ToolAboutUsFragment
import com.garrilix.ddcd.ui.fragment.ToolMainFragment
import com.garrilix.ddcd.ui.fragment.ToolSoundFragment
import com.garrilix.ddcd.ui.fragment.ToolSoundTypeListFragment
import com.garrilix.ddcd.ui.fragment.ToolUserFragment
import com.garrilix.mvvm.music.MusicManager
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import testsupport.ApiServerRule
import unnamed.AppConfig

@RunWith(RobolectricTestRunner::class)
class ToolAppScreensTest {
    @get:Rule val api = ApiServerRule()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Reads the i-th object of data[type][kind] on the fake server; for example,
     * item("videoTypes", "314705", 0) is the first video type the home list shows.
     */
    private fun item(type: String, kind: String, i: Int) =
        api.server.data.getAsJsonObject(type).getAsJsonArray(kind)[i].asJsonObject

    /**
     * Switching the pager is followed by a settle, so the new page's loads finish before the
     * caller reads it.
     */
    private fun HomeSplashActivity.toTab(i: Int) { findViewById<ViewPager2>(R.id.homePager).currentItem = i; settle() }

    /** The user tab's rows, once the server's five are in. */
    private fun HomeSplashActivity.userRows(): RecyclerView {
        toTab(2)
        // Waits until the adapter holds all five rows the server returns, because callers then
        // address rows by position.
        return find<ToolUserFragment>().requireView().findViewById<RecyclerView>(R.id.rvUser).also { rv -> settle { rv.adapter!!.itemCount == 5 } }
    }

    /** The first sound list's rows (充电时), once the server's four are laid out. */
    private fun HomeSplashActivity.soundRows(): RecyclerView =
        find<ToolSoundTypeListFragment>().requireView().findViewById<RecyclerView>(R.id.rvSound)
            .also { rv -> settle { rv.adapter!!.itemCount == 4 && rv.childCount == 4 } }

    @Test
    fun homeShowsTheVideoTypesAndSwapsTabs() {
        val home = launchHome()
        val view = home.find<ToolMainFragment>().requireView()
        val rv = view.findViewById<RecyclerView>(R.id.rvVideo)
        // Five is the size of the first video category, and at least one laid-out child is needed
        // before row(0) can bind.
        settle { rv.adapter!!.itemCount == 5 && rv.childCount > 0 }
        val first = item("videoTypes", "314705", 0)
        assertEquals(first["nm"].asString, rv.row(0).text(R.id.tvVideoTypeListTitle))
        // The like count is the server's store_num with a w appended.
        assertEquals("${first["store_num"].asInt}w", rv.row(0).text(R.id.tvVideoTypeListLike))
        // Pictures arrive asynchronously, so this waits until the first row's image has a
        // drawable.
        settle { rv.row(0).findViewById<ImageView>(R.id.ivVideoTypeListPic).drawable != null }

        val tvFirst = view.findViewById<TextView>(R.id.tvFirst)
        val tvSecond = view.findViewById<TextView>(R.id.tvSecond)
        // The second tab loads category 318037, which has three types; the selected tab turns
        // white and the other takes the blue accent.
        tvSecond.tap()
        settle { rv.adapter!!.itemCount == 3 }
        assertEquals(item("videoTypes", "318037", 0)["nm"].asString, rv.row(0).text(R.id.tvVideoTypeListTitle))
        assertEquals(Color.WHITE, tvSecond.currentTextColor)
        assertEquals(Color.parseColor("#FF0E4CFB"), tvFirst.currentTextColor)
        tvFirst.tap()
        settle { rv.adapter!!.itemCount == 5 }
        assertEquals(Color.WHITE, tvFirst.currentTextColor)
        // Launching home also starts ChargeService; this reads the first service the application
        // was asked to start.
        assertEquals(ChargeService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun diyAsksForTheMediaPermissionThenOpensTheVideoPicker() {
        val home = launchHome()
        home.find<ToolMainFragment>().requireView().findViewById<View>(R.id.ivLocalVideo).tap()
        val request = shadowOf(home).lastRequestedPermission
        // Only the video media permission is requested.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_VIDEO), request.requestedPermissions.toList())
        // Drops the permission screen's intent, so the check after the denial sees only what the
        // app itself starts.
        shadowOf(home).nextStartedActivity // the system's permission screen
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        settle()
        assertEquals("DIY功能需要读取多媒体文件才能正常使用！", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(home).nextStartedActivity)

        // The grant is also made in the shadow, so the permission state agrees with the granted
        // result delivered next.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle()
        openStarted(home).find<LocalVideoSelectFragment>()
    }

    private fun openPicker(vararg paths: String): LocalVideoSelectFragment {
        // Registers the fake under MediaStore's authority, media, so the picker's video query
        // reaches FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        // The path list lives in the provider's companion and outlives a single test, so it is
        // replaced every time.
        FakeMediaStore.paths.apply { clear(); addAll(paths) }
        // With the permission already granted, the tap on the DIY button goes straight to the
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        val home = launchHome()
        home.find<ToolMainFragment>().requireView().findViewById<View>(R.id.ivLocalVideo).tap()
        return openStarted(home).find()
    }

    @Test
    fun pickerListsSelectsAndSavesTheChargingAnimation() {
        // Durations are given in milliseconds: 125000 shows as 02:05 and 42000 as 00:42.
        listOf("/sdcard/a.mp4" to "125000", "/sdcard/b.mp4" to "42000").forEach { (p, ms) ->
            ShadowMediaMetadataRetriever.addMetadata(p, MediaMetadataRetriever.METADATA_KEY_DURATION, ms)
        }
        val picker = openPicker("/sdcard/a.mp4", "/sdcard/b.mp4")
        val view = picker.requireView()
        val rv = view.findViewById<RecyclerView>(R.id.videosRv)
        // Waits for both rows and for the second row's duration text before reading either one.
        settle { rv.childCount == 2 && rv.row(1).text(R.id.durationTv) == "00:42" }
        assertEquals(2, (rv.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        assertEquals("02:05", rv.row(0).text(R.id.durationTv))
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.emptyListLay).visibility)

        val save = view.findViewById<View>(R.id.tvSave)
        // Saving with nothing picked shows the failure toast, whose custom view carries the text
        // in hintTv.
        save.tap()
        assertEquals("设置失败", ShadowToast.getLatestToast().view!!.text(R.id.hintTv))
        picker.mViewModel.selectedIndex.value = 0 // a selection without a path is refused too
        save.tap()
        assertEquals("设置失败", ShadowToast.getLatestToast().view!!.text(R.id.hintTv))
        assertEquals("", AppConfig.getString("KEY_BATTERY_CHARGE_ANIM_FILE"))
        // Tapping a row selects it: only that row's logoView shows, and a save then stores that
        // row's path.
        rv.row(1).tap()
        assertEquals(View.VISIBLE, rv.row(1).findViewById<View>(R.id.logoView).visibility)
        assertEquals(View.INVISIBLE, rv.row(0).findViewById<View>(R.id.logoView).visibility)
        save.tap()
        assertEquals("设置成功", ShadowToast.getLatestToast().view!!.text(R.id.hintTv))
        assertEquals("/sdcard/b.mp4", AppConfig.getString("KEY_BATTERY_CHARGE_ANIM_FILE"))

        // The check icon on a row opens the preview screen, with that row's path as its argument.
        rv.row(0).findViewById<View>(R.id.checkIv).tap()
        val preview = openStarted(picker.requireActivity()).find<LocalVideoPreviewFragment>()
        assertEquals("/sdcard/a.mp4", preview.requireArguments().getString(LocalVideoPreviewFragment.LOCAL_VIDEO_URL_KEY))
    }

    @Test
    fun noVideosShowsTheEmptyLayout() {
        val view = openPicker().requireView()
        // With no paths, the list hides and the empty layout shows in its place.
        settle { view.findViewById<View>(R.id.emptyListLay).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.videosRv).visibility)
    }

    @Test
    fun soundTabsAndChargingEventsPlayTheSavedSound() {
        val home = launchHome()
        home.toTab(1)
        val sound = home.find<ToolSoundFragment>()
        fun assertThreeTabs() {
            val view = sound.requireView()
            // The indicator is either the tab strip itself or holds the strip as its first child,
            // and both cases are handled.
            val strip = view.findViewById<LinearLayout>(R.id.magicIndicator).let { it as? LinearLayout ?: (it as android.view.ViewGroup).getChildAt(0) as LinearLayout }
            // Three titles in a fixed order, one for each of the three pages in the pager.
            assertEquals(listOf("充电时", "断开时", "充满时"), (0 until strip.childCount).map { (strip.getChildAt(it) as TextView).text.toString() })
            assertEquals(3, view.findViewById<ViewPager2>(R.id.vpNews).adapter!!.itemCount)
        }
        assertThreeTabs()

        // A preview in the 充电时 list stops before the saved sound plays on plug-in.
        val rv = home.soundRows()
        // Starts a preview in the first list; the plug-in event posted next must take over the
        // player.
        rv.row(0).findViewById<View>(R.id.ivPlay).tap()
        AppConfig.putString("BATTERY_CHARGING_CONNECT_VOICE", "${api.baseUrl}media/connect.wav")
        // Status 4 with charging set is the plug-in event, and it plays the connect sound saved
        // just before.
        EventBus.getDefault().post(BatteryChangeEvent(4, true))
        settle()
        assertTrue(MusicManager.binder.isPlaying())
        EventBus.getDefault().post(BatteryChangeEvent(5, true)) // nothing saved for disconnect: stops
        settle()
        assertFalse(MusicManager.binder.isPlaying())

        // Detaching and reattaching rebuilds the fragment's view while keeping the same fragment.
        sound.parentFragmentManager.apply { beginTransaction().detach(sound).commitNow(); beginTransaction().attach(sound).commitNow() }
        assertThreeTabs() // a recreated view has them once
    }

    @Test
    fun soundListPlaysOneRowSavesARingAndStops() {
        val home = launchHome()
        home.toTab(1)
        val rv = home.soundRows()
        @Suppress("UNCHECKED_CAST")
        val rows = { (rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2, *>).data }
        fun play(i: Int) = rv.row(i).findViewById<View>(R.id.ivPlay).tap()

        // Playing a second row stops the first, so only one row is flagged at a time.
        play(0); play(1)
        assertEquals(listOf(false, true, false, false), rows().map { it.isPlay })
        assertTrue(MusicManager.binder.isPlaying())
        play(1) // the same row again pauses it
        assertEquals(listOf(false, false, false, false), rows().map { it.isPlay })
        assertFalse(MusicManager.binder.isPlaying())
        play(1) // and resumes it; the track ends, the row resets
        // Waits for the short track to finish and the row's flag to clear.
        settle { !rows()[1].isPlay }

        play(2)
        // The plug-in event clears the flag of the row being previewed.
        EventBus.getDefault().post(BatteryChangeEvent(4, true))
        settle()
        assertFalse(rows()[2].isPlay)
        play(3)
        home.toTab(0) // leaving the tab pauses the list
        assertFalse(rows()[3].isPlay)
        assertFalse(MusicManager.binder.isPlaying())

        // Setting a ring stores the row's audiourl as the connect voice and toasts success.
        rv.row(2).findViewById<View>(R.id.ivSetRing).tap()
        assertEquals(rows()[2].audiourl, AppConfig.getString("BATTERY_CHARGING_CONNECT_VOICE"))
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun userPageShowsTheServerDataAndOpensEachItem() {
        val home = launchHome()
        val rv = home.userRows()
        // The server's about entries supply each row's text, URL and id, in display order.
        val about = api.server.data.getAsJsonObject("user").getAsJsonArray("about").map { it.asJsonObject }
        assertEquals(about.map { it["text"].asString }, (0 until 5).map { rv.row(it).text(R.id.tvUserTitle) })
        settle { home.find<ToolUserFragment>().requireView().findViewById<ImageView>(R.id.ivHead).drawable != null }
        // Rows are picked by the entry's id rather than by position; id 2 is the version check.
        fun open(id: Int) = rv.row(about.indexOfFirst { it["id"].asInt == id }).tap()

        open(2) // the server offers version 2, this is 1
        assertEquals(api.server.data.getAsJsonObject("latestVersion")["content"].asString, (dialogView("tv_content") as TextView).text.toString())
        dialogView("tv_confirm").tap()
        val update = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, update.action)
        // The update opens the server's apk link through a view intent.
        assertEquals("${api.baseUrl}media/app-2.apk", update.dataString)
        // Once the server reports version 1, the same row only toasts.
        api.server.data.getAsJsonObject("latestVersion").addProperty("version", 1)
        open(2)
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())

        // Id 3 opens about us, id 9 opens log out, and id 1 opens a web page.
        open(3); openStarted(home).find<ToolAboutUsFragment>()
        open(9); openStarted(home).find<LogOutFragment>()
        open(1)
        val web = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The fixture URL holds a {base} placeholder, which the expected value fills with the
        // server's base URL minus its trailing slash.
        assertEquals(about[0]["url"].asString.replace("{base}", api.baseUrl.trimEnd('/')), web.getStringExtra(WebViewActivity.EXTRA_URL))
        assertEquals(about[0]["text"].asString, web.getStringExtra(WebViewActivity.EXTRA_TITLE))
    }

    private fun openAboutUs(home: HomeSplashActivity): android.app.Activity {
        val rv = home.userRows()
        // The row at position 3 opens the about-us screen.
        rv.row(3).tap()
        return openStarted(home)
    }

    @Test
    fun aboutUsLinksAndWithdrawingTheAgreementRestartsWithTheQuestion() {
        val home = launchHome()
        val about = openAboutUs(home)
        val view = (about as androidx.fragment.app.FragmentActivity).find<ToolAboutUsFragment>().requireView()
        // The version label is fixed, and the about text must equal the app's own info helper for
        // this activity.
        assertEquals("v1.0.0", view.text(R.id.versionTextView))
        assertEquals(unnamed.AppUtils.getAppInfo(about), view.text(R.id.aboutTextView))
        view.findViewById<View>(R.id.thirdPartySdkLayout).tap()
        // The SDK row and the permission row each open a page on the fake server in the web view
        // activity.
        assertEquals("${api.baseUrl}page/sdk", shadowOf(about).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL))
        view.findViewById<View>(R.id.permissionLayout).tap()
        assertEquals("${api.baseUrl}page/permission", shadowOf(about).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL))
        view.findViewById<View>(R.id.logOutLayout).tap()
        openStarted(about).find<LogOutFragment>()

        view.findViewById<View>(R.id.backUserAgreementLayout).tap()
        dialogView("tvCancel").tap() // cancel only closes the question
        // After a cancel, neither is the guide flag set nor is the activity finishing.
        assertFalse(AppConfig.getBoolean("KEY_SHOW_GUIDE") || about.isFinishing)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the click guard
        view.findViewById<View>(R.id.backUserAgreementLayout).tap()
        // Confirming withdraws the agreement: the guide flag is set, both activities finish, and
        // the app starts again from the application context, which is why openStarted gets null.
        dialogView("tvConfirm").tap()
        assertTrue(AppConfig.getBoolean("KEY_SHOW_GUIDE"))
        assertTrue(home.isFinishing && about.isFinishing)
        val again = openStarted(null) as HomeSplashActivity
        dialogView("tv_cancel").tap() // declining closes the app and keeps asking
        assertTrue(again.isFinishing && AppConfig.getBoolean("KEY_SHOW_GUIDE"))
        // A fresh launch asks again, and confirming clears the flag and keeps home open with its
        // main fragment.
        val third = launchHome()
        dialogView("tv_confirm").tap() // agrees this time
        assertFalse(AppConfig.getBoolean("KEY_SHOW_GUIDE"))
        assertFalse(third.isFinishing)
        third.find<ToolMainFragment>()
    }

    @Test
    fun logOutAsksThenClearsTheUserOnTheServer() {
        val home = launchHome()
        val rv = home.userRows()
        rv.row(4).tap()
        val page = openStarted(home)
        val view = page.find<LogOutFragment>().requireView()
        // The page loads the server's log-out text into its web view.
        assertEquals("${api.baseUrl}page/logout", shadowOf(view.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        val apply = view.findViewById<View>(R.id.tvConfirm)
        // Applying stays disabled until the agreement icon is tapped.
        assertFalse(apply.isEnabled)
        view.findViewById<View>(R.id.ivAgree).tap()
        assertTrue(apply.isEnabled)

        // A stored token makes it visible whether the log-out clears the user_data preferences.
        app.getSharedPreferences("user_data", 0).edit().putString("token", "t").commit()
        apply.tap()
        dialogView("tv_confirm").tap()
        // Confirming asks the server to reset the user, whose avatar falls back to the server's
        // default.
        assertEquals(api.server.data["defaultAvatar"].asString, api.server.data.getAsJsonObject("user")["avatar"].asString)
        assertEquals("注销成功", (dialogView("tv_title") as TextView).text.toString())
        dialogView("tv_confirm").tap()
        // After the result dialog is confirmed, the preferences are empty and both activities
        // finish.
        assertTrue(app.getSharedPreferences("user_data", 0).all.isEmpty())
        assertTrue(page.isFinishing && home.isFinishing)
    }
}
