package com.pelretra.yuejianghu.helper

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Puts a gap of padding px above every row but the first.
 */
class ListItemDecoration(private val padding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // NO_POSITION is negative, so a view being removed gets no gap either.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = padding
    }
}
