package com.pelretra.yuejianghu.module.video.widget

/**
 * Drag on the video progress bar: down, move to percent (0-100), up.
 */
interface OnProgressTouchListener {
    fun down()
    fun move(percent: Int)
    fun up()
}
