/*
 * Checks the loadListData extension of PageResult against a real BaseQuickAdapter and
 * SmartRefreshLayout. A refresh page replaces the adapter's data and a load-more page appends to
 * it. An empty load-more page, a failed load-more or the noMore flag set the layout's no-more-data
 * state. Each load idles the main looper so that posted updates land before the assertions.
 */
package com.garrilix.mvvm.ext

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PageResult

@RunWith(RobolectricTestRunner::class)
class LoadListDataTest {
    /**
     * Subclassed only to read the protected mFooterNoMoreData, the layout's no-more-data flag.
     */
    private class Refresh(context: Context) : SmartRefreshLayout(context) {
        val noMoreData get() = mFooterNoMoreData
    }

    private val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: String) {}
    }
    private val refresh = Refresh(RuntimeEnvironment.getApplication())

    private fun load(status: Boolean, isRefresh: Boolean, data: List<String>, noMore: Boolean = false) {
        PageResult(status, isRefresh, noMore, 0, data).loadListData(adapter, refresh)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun refreshReplacesLoadMoreAppendsAndEmptyOrMissingPagesEndPaging() {
        load(true, true, listOf("a", "b"))
        load(true, false, listOf("c"))
        assertEquals(listOf("a", "b", "c"), adapter.data)
        assertFalse(refresh.noMoreData)
        // A "2000" page on refresh is left to the reload that follows it.
        load(false, true, emptyList())
        assertEquals(listOf("a", "b", "c"), adapter.data)
        assertFalse(refresh.noMoreData)
        load(true, false, emptyList())
        assertTrue(refresh.noMoreData)
        // A successful refresh must clear the no-more state left by the empty load-more page
        // before it.
        load(true, true, listOf("x"))
        assertEquals(listOf("x"), adapter.data)
        assertFalse(refresh.noMoreData)
        load(false, false, emptyList())
        assertTrue(refresh.noMoreData)
        // An empty refresh with noMore set empties the list and ends paging at once.
        load(true, true, emptyList(), noMore = true)
        assertTrue(adapter.data.isEmpty())
        assertTrue(refresh.noMoreData)
    }
}
