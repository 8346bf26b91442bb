package com.pelretra.yuejianghu.module.buy

import android.support.v7.widget.GridLayoutManager

class SectionSpanSizeLookup(
    val adapter: TypeDetailAdapter,
    val manager: GridLayoutManager
) :
    GridLayoutManager.SpanSizeLookup() {
    /**
     * Items of view type TYPE_ITEM take one column, and every other type spans the full row.
     * With spanCount 3, three TYPE_ITEM items fit on a row.
     */
    override fun getSpanSize(position: Int): Int {
        return if (adapter.getItemViewType(position) == TypeDetailAdapter.TYPE_ITEM) {
            1
        } else {
            manager.spanCount
        }
    }
}
