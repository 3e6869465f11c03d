/*
 * Helpers that wire list and paging widgets together. initViewPager gives a ViewPager2 its
 * fragment pages, and initMagicIndicator then builds matching tabs over that pager. loadListData
 * turns one PageResult into both the adapter's content and the refresh layout's header and footer
 * state.
 */
package com.garrilix.mvvm.ext

import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import net.lucode.hackware.magicindicator.MagicIndicator
import unnamed.DensityUtils
import unnamed.PageResult

/** Sets the layout manager and adapter; [isScroll] false leaves the scrolling to an outer scroll view. */
fun RecyclerView.init(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
    return this
}

/** Same as init. */
fun RecyclerView.initRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
) = init(layoutManager, adapter, isScroll)

/**
 * Shows a page in [adapter] and closes [refreshLayout]'s header or footer: a refresh replaces the
 * list, a load-more appends; an empty further page, or one the server had nothing at, ends the
 * paging. A failed refresh page is left alone (its caller reloads from the first page).
 */
fun <T> PageResult<T>.loadListData(adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) {
    // A failed load-more closes the footer in its no-more-data state. A failed refresh returns
    // without closing the header.
    if (!isSuccess()) {
        if (!isRefresh) refreshLayout.finishLoadMoreWithNoMoreData()
        return
    }
    if (isRefresh) {
        adapter.setList(data)
        // resetNoMoreData re-arms load-more after an earlier page had ended the paging, so a
        // refresh restarts paging.
        if (noMoreData) refreshLayout.finishRefreshWithNoMoreData()
        else refreshLayout.finishRefresh().resetNoMoreData()
    } else if (data.isNullOrEmpty()) {
        // Checked before addData, so an empty later page ends paging without touching the list.
        refreshLayout.finishLoadMoreWithNoMoreData()
    } else {
        adapter.addData(data)
        refreshLayout.finishLoadMore()
    }
}

/** Pages through [fragments], made for [fragment]. */
fun ViewPager2.initViewPager(fragment: Fragment, fragments: List<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount() = fragments.size
        // Returns the list's own instances, so a page's fragment is the same object each time the
        // adapter asks for it.
        override fun createFragment(position: Int) = fragments[position]
    }
    return this
}

/**
 * Fills the strip with one tab per title, tied both ways to [viewPager]. [adjustMode] stretches the
 * tabs over the strip's width; [offscreenPageLimit] pages on each side stay made.
 */
fun MagicIndicator.initMagicIndicator(
    viewPager: ViewPager2,
    titles: List<String>,
    adjustMode: Boolean,
    offscreenPageLimit: Int
) {
    // Cleared first, so calling again with new titles replaces the tabs rather than adding to
    // them.
    removeAllViews()
    viewPager.offscreenPageLimit = offscreenPageLimit
    // 12dp on each side, converted to pixels.
    val pad = DensityUtils.dp2px(12)
    val tabs = titles.mapIndexed { i, title ->
        TextView(context).apply {
            text = title
            textSize = 15f
            gravity = Gravity.CENTER
            setPadding(pad, 0, pad, 0)
            // A tap only moves the pager. The strip then updates through the page callback below.
            setOnClickListener { viewPager.currentItem = i }
        }.also {
            addView(it, if (adjustMode) LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            else LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
    }
    // Marks only the tab at position as selected and gives it the highlight colour. Every other
    // tab gets the plain colour.
    fun select(position: Int) = tabs.forEachIndexed { i, tab ->
        tab.isSelected = i == position
        tab.setTextColor(if (i == position) Color.parseColor("#FF0E4CFB") else Color.parseColor("#FF666666"))
    }
    // Run once for the pager's current item, because the callback only fires on later selections.
    select(viewPager.currentItem)
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position)
    })
}
