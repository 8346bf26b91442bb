package com.pelretra.yuejianghu.module.buy

import android.support.v7.widget.GridLayoutManager

class SectionSpanSizeLookup(
    val adapter: TypeDetailAdapter,
    val manager: GridLayoutManager
) :
    GridLayoutManager.SpanSizeLookup() {
    /**
     * Items of view type -3 take one column, and every other type spans the full row. With
     * spanCount 3, three -3 items fit on a row.
     */
    override fun getSpanSize(position: Int): Int {
        return if (adapter.getItemViewType(position) == -3) {
            1
        } else {
            manager.spanCount
        }
    }
}
