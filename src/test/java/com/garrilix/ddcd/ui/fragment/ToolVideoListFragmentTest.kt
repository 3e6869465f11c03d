/*
 * Hosts ToolVideoListFragment with a video list fetched from the local API server. It checks that
 * the pager opens at the tapped position, that only the visible page's player plays, and that the
 * fragment loads the first page itself when it is handed no list.
 */
package com.garrilix.ddcd.ui.fragment

import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.ApiRepository
import com.garrilix.ddcd.host
import com.garrilix.ddcd.runMain
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ApiServerRule

@RunWith(RobolectricTestRunner::class)
class ToolVideoListFragmentTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * Hosts the fragment, lets the requests it sends on start call back and pumps the looper 50
     * ms; single() throws unless the host holds just this fragment.
     */
    private fun open(typeId: String, position: Int, list: List<VideoTypeListBean.Result.Data.Data_2>): ToolVideoListFragment {
        val activity = host(ToolVideoListFragment.newInstance(typeId, 0, position, ArrayList(list)))
        api.settle()
        runMain(50)
        return activity.supportFragmentManager.fragments.single() as ToolVideoListFragment
    }

    /**
     * Finds the child page by its "index" argument; single() throws if the pager has not created
     * that page, so only pages kept near the current one can be looked up.
     */
    private fun ToolVideoListFragment.page(index: Int) = childFragmentManager.fragments
        .filterIsInstance<ToolVideoListFragment.VideoPageFragment>().single { it.requireArguments().getInt("index") == index }

    @Test
    fun opensAtTheTappedVideoPlaysItAndOnSwipePlaysTheNextOnly() {
        var list = emptyList<VideoTypeListBean.Result.Data.Data_2>()
        ApiRepository.of(null).getVideoTypeList("314705", "0", "20") { list = it!!.data.data }
        api.settle()
        val fragment = open("314705", 2, list)
        val pager = fragment.mDatabind.vpVideoList
        assertEquals(2, pager.currentItem)
        val playing = HashSet<Int>()
        // Pages 1 to 3 exist around position 2; the set lets each check demand that exactly one
        // page plays.
        for (i in 1..3) fragment.page(i).player!!.addPlayerListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { if (isPlaying) playing += i else playing -= i }
        })
        assertEquals(list[2].nm, fragment.page(2).view!!.findViewById<android.widget.TextView>(com.garrilix.ddcd.R.id.tvVideoDetailTitle)?.text)
        assertTrue(runMain(20000) { playing == setOf(2) })

        // Jumping without animation moves the playing page from 2 to 3, and page 2 must leave the
        // set.
        pager.setCurrentItem(3, false)
        assertTrue(runMain(20000) { playing == setOf(3) })
        // Near the end the next page is asked for; the server has none ("2000"), so the list stays.
        api.settle()
        assertEquals(5, pager.adapter!!.itemCount)
    }

    @Test
    fun withoutAHandedOverListItLoadsTheFirstPage() {
        val fragment = open("318037", 0, emptyList())
        assertEquals(3, fragment.mDatabind.vpVideoList.adapter!!.itemCount)
        // The player of page 0 must become ready within 20 s.
        assertTrue(runMain(20000) { fragment.page(0).player!!.isReady() })
    }
}
