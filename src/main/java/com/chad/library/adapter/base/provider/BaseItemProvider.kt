/*
 * Base for a binder that handles one kind of list item. createViewHolder inflates the layout from
 * getLayoutId into a BaseViewHolder, and convert or convertPayloads then fill that holder for an
 * item of type T. The click, long-click, attach, detach and recycle hooks default to doing
 * nothing. Two lazily built id lists record which child views should get child click and
 * long-click handling.
 */
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.LazyThreadSafetyMode
import unnamed.inflate

abstract class BaseItemProvider<T> {

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Has no value until it is assigned from outside; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Built on first access without locking, so that first access must not race across threads.
     */
    private val clickViewIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }

    private val longClickViewIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }

    /**
     * Returns the live list rather than a copy, so ids added to it stay registered.
     */
    fun getChildClickViewIds(): ArrayList<Int> {
        return clickViewIds
    }

    fun getChildLongClickViewIds(): ArrayList<Int> {
        return longClickViewIds
    }

    open fun onViewAttached(holder: BaseViewHolder) = Unit

    open fun onViewDetached(holder: BaseViewHolder) = Unit

    open fun onViewHolderRecycled(viewHolder: BaseViewHolder, position: Int) = Unit

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) = Unit

    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) = Unit

    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) = Unit

    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    open fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.inflate(getLayoutId()))
    }
}
