package com.pelretra.yuejianghu.module.video.widget

import com.pelretra.yuejianghu.module.video.bean.PresentBean

/**
 * Called after a present is sent, so the owner can play its svga animation.
 */
interface OnSvgaListener {
    fun onShow(present: PresentBean)
}
