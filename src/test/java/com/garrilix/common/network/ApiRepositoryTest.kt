/*
 * Runs ApiRepository calls against the test API server and checks parsing, paging, URL resolution,
 * the user reset, and null delivery on failure. Each helper captures the callback value in a local
 * and settles the server, so a null return means either a null result or no callback.
 */
package com.garrilix.common.network

import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ApiServerRule
import unnamed.AppConfig
import unnamed.ResultCallback

@RunWith(RobolectricTestRunner::class)
class ApiRepositoryTest {
    @get:Rule
    val api = ApiServerRule()

    private fun soundPage(page: Int): SoundTypeListBean? {
        var result: SoundTypeListBean? = null
        ApiRepository.of(this).getSoundTypeList("110253", page.toString(), "3", ResultCallback { result = it })
        api.settle()
        return result
    }

    private fun user(): ToolWalkUserModel? {
        var result: ToolWalkUserModel? = null
        ApiRepository.of(this).getToolUser(ResultCallback { result = it })
        api.settle()
        return result
    }

    @Test
    fun pagesListsAndAnswers2000PastTheEnd() {
        val first = soundPage(0)!!.data
        assertEquals("0000", first.retcode)
        assertEquals(listOf("c1", "c2", "c3"), first.data.map { it.id })
        // Media paths come back resolved against the server's base URL.
        assertEquals(api.baseUrl + "media/c1.wav", first.data[0].audiourl)
        assertEquals(listOf("c4"), soundPage(1)!!.data.data.map { it.id })
        // Page 0 holds three items and page 1 holds one, so page 2 is past the end and answers
        // retcode "2000" with an empty list.
        val past = soundPage(2)!!.data
        assertEquals("2000", past.retcode)
        assertTrue(past.data.isEmpty())
        // The config values were fetched on first use and stored for getUrl/getInt.
        assertEquals(api.baseUrl + "page/logout", AppConfig.getUrl("注销"))
        assertEquals(1, AppConfig.getInt("KEY_TO_MAIN_ACTIVITY", 0))
    }

    @Test
    fun clearUserResetsTheUser() {
        assertEquals(api.baseUrl + "img/avatar.png", user()!!.data.avatar)
        assertEquals(listOf(1, 4, 2, 3, 9), user()!!.data.about.map { it.id })
        var cleared = false
        ApiRepository.of(this).clearUser(ResultCallback { cleared = true })
        api.settle()
        assertTrue(cleared)
        // After clearUser, the server hands back the default avatar.
        assertEquals(api.baseUrl + "img/avatar_default.png", user()!!.data.avatar)
    }

    @Test
    fun failedRequestCallsBackNull() {
        // Stopping the server makes the request fail at connection.
        api.server.stop()
        var called = false
        // Starting from "unset" proves that the null came through the callback.
        var result: Any? = "unset"
        ApiRepository.of(this).checkUpdate("1", ResultCallback { called = true; result = it })
        api.settle()
        assertTrue(called)
        assertNull(result)
    }
}
