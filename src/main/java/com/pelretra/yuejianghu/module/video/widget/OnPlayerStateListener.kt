package com.pelretra.yuejianghu.module.video.widget

interface OnPlayerStateListener {
    fun onPlay()
    fun onPause()
}
