package com.jalnevo.ali.player

/**
 * The player views in use: firstFloor plays in the page (or fullscreen on its own), secondFloor is
 * the fullscreen copy of firstFloor while it is shown.
 */
object PlayerMgr {
    var firstFloor: JzVd? = null
    var secondFloor: JzVd? = null

    fun getCurrentJzvd(): JzVd? {
        // While the fullscreen copy exists, it is the current one.
        return secondFloor ?: firstFloor
    }

    fun completeAll() {
        // The fullscreen copy completes first, then the page's view; both slots end up null.
        secondFloor?.onCompletion()
        secondFloor = null
        firstFloor?.onCompletion()
        firstFloor = null
    }
}
