package com.pelretra.yuejianghu.helper

import android.support.v7.widget.RecyclerView

/**
 * Hands an edit-list adapter the mode payload (1 enters edit mode, 0 leaves it) that its fragment
 * sends with notifyItemRangeChanged. It arrives here even when no row is bound, such as a list
 * still loading, so rows bound later still match the mode.
 */
class EditModeObserver(private val onMode: (Int) -> Unit) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        if (payload == 0 || payload == 1) onMode(payload as Int)
    }
}
