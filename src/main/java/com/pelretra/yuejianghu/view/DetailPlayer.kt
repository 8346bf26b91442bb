/*
 * Extends the JzStd player so that its top bar stays invisible whenever currentScreen is 0. Each
 * overridden UI-state method first lets the base class lay out its controls. Then it hides
 * topContainer again, so the base class cannot make the bar visible in that screen mode. Other
 * values of currentScreen keep the base behaviour.
 */
package com.pelretra.yuejianghu.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.jalnevo.ali.player.JzStd

class DetailPlayer : JzStd {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // In the normal (non-fullscreen) screen the top bar stays hidden
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // This check runs after super, so it overrides whatever visibility the base method just
        // gave topContainer.
        if (currentScreen == 0) {
            topContainer.visibility = View.INVISIBLE
        }
    }

    /**
     * The same rule is repeated for playing, paused, completed and error states. Each of these
     * base transitions could otherwise show the bar again.
     */
    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        if (currentScreen == 0) {
            topContainer.visibility = View.INVISIBLE
        }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        if (currentScreen == 0) {
            topContainer.visibility = View.INVISIBLE
        }
    }

    override fun changeUiToComplete() {
        super.changeUiToComplete()
        if (currentScreen == 0) {
            topContainer.visibility = View.INVISIBLE
        }
    }

    override fun changeUiToError() {
        super.changeUiToError()
        if (currentScreen == 0) {
            topContainer.visibility = View.INVISIBLE
        }
    }
}
