/*
 * An ItemDecoration that pads each item of a RecyclerView. It reads the orientation from a
 * LinearLayoutManager and treats any other layout manager as vertical.
 */
package com.garrilix.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a linear list: [spacing] px between items along the list's direction, [edgeSpacing]
 * px on both sides across it; with [includeEdge] also [spacing] before the first and after the last.
 */
class LinearSpacingItemDecoration(
    private val spacing: Int,
    private val edgeSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position is left unpadded.
        if (position == RecyclerView.NO_POSITION) return
        val last = position == state.itemCount - 1
        val before = if (position == 0 && !includeEdge) 0 else if (position == 0) spacing else 0
        // With spacing 8 and three items, the before/after pairs are 0/8, 0/8 and 0/0 without
        // includeEdge. With includeEdge they are 8/8, 0/8 and 0/8.
        val after = if (last && !includeEdge) 0 else spacing
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.set(before, edgeSpacing, after, edgeSpacing)
        else outRect.set(edgeSpacing, before, edgeSpacing, after)
    }
}
