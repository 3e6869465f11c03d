/*
 * Checks the paging rules of the two type-list view models against the fake API server, and the
 * duration text of the video picker's adapter. Each test observes a result LiveData forever and
 * reduces every emitted page to a summary string. It triggers loads one at a time, with the server
 * rule settling in between, then compares the collected summaries and the latest toast.
 */
package com.garrilix.ddcd

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import com.garrilix.ddcd.ui.adapter.SelectVideosAdapter
import com.garrilix.ddcd.viewmodel.SoundTypeListViewModel
import com.garrilix.ddcd.viewmodel.ToolMainViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.ApiServerRule
import unnamed.PageResult

@RunWith(RobolectricTestRunner::class)
class ToolAppRulesTest {
    @get:Rule val api = ApiServerRule()

    /**
     * Reads as success, refresh, no-more-data and item count, so a fresh page of two items is
     * "true true false 2".
     */
    private fun PageResult<*>.summary() = "${isSuccess()} ${isRefresh} ${noMoreData} ${data?.size}"

    @Test
    fun videoTypesPageOnLoadMoreEndWithRetcode2000AndARefreshThereStartsOver() {
        val vm = ToolMainViewModel()
        val got = mutableListOf<String>()
        vm.videoTypeResult.observeForever { got += it.summary() }
        fun load(refresh: Boolean) { vm.loadVideoTypeList(refresh, "314705", "2"); api.settle() }

        // With five items at two per page, the loads return 2, 2 and 1 items, and noMoreData stays
        // false even on the short page.
        load(true); load(false); load(false) // five items, two a page
        assertEquals(listOf("true true false 2", "true false false 2", "true false false 1"), got)
        got.clear(); load(false) // page 3: nothing there
        assertEquals(listOf("false false false 0"), got)
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast())
        // The view model is still past the end here, so the refresh first reports a failed refresh
        // and then a successful page 0, with no toast.
        got.clear(); ShadowToast.reset(); load(true) // still at page 3: back to page 0, no toast
        assertEquals(listOf("false true false 0", "true true false 2"), got)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun soundTypesMarkAnEmptyFirstPageAsTheEndAndToastPastTheEnd() {
        val vm = SoundTypeListViewModel()
        val got = mutableListOf<String>()
        vm.soundTypeResult.observeForever { got += it.summary() }
        // An empty first page still counts as success and is flagged as the end.
        vm.loadSoundTypeList(true, "1", "12"); api.settle() // a type with no sounds
        assertEquals(listOf("true true true 0"), got)

        val full = SoundTypeListViewModel()
        full.soundTypeResult.observeForever { got += it.summary() }
        got.clear()
        full.loadSoundTypeList(true, "110253", "12"); api.settle()
        full.loadSoundTypeList(false, "110253", "12"); api.settle()
        // Four items fit in one page of twelve, so the following load-more fails with an empty
        // result and the end toast.
        assertEquals(listOf("true true false 4", "false false false 0"), got)
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRefreshAnsweredWithRetcode2000AtPage0StopsThereWithTheToast() {
        // Every type request now answers with retcode 2000 and no items, so each refresh at page 0
        // fails and, unlike the refresh past the end, shows the toast.
        val end = com.google.gson.JsonParser.parseString("""{"data":{"retcode":"2000","data":[]}}""")
        listOf("video", "sound").forEach { api.server.routes["GET /api/$it/types"] = { end } }
        val got = mutableListOf<String>()
        ToolMainViewModel().apply { videoTypeResult.observeForever { got += it.summary() } }.loadVideoTypeList(true, "314705", "2")
        api.settle()
        SoundTypeListViewModel().apply { soundTypeResult.observeForever { got += it.summary() } }.loadSoundTypeList(true, "110253", "12")
        api.settle()
        assertEquals(listOf("false true false 0", "false true false 0"), got)
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun durationsShowAsMinutesAndSeconds() {
        // The adapter only needs some lifecycle owner, so a bare registry that is never moved is
        // enough.
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
        val adapter = SelectVideosAdapter(owner, MutableLiveData(-1))
        // Seconds become zero-padded minutes and seconds, and minutes never fold into hours: 605
        // gives 10:05 and 3600 gives 60:00.
        assertEquals(listOf("00:00", "00:42", "02:05", "10:05", "60:00"),
            listOf(0, 42, 125, 605, 3600).map { adapter.formatDuration(it) })
    }
}
