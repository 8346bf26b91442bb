/*
 * Serves as a footer for SmoothRefreshLayout that shows one centred grey line of text. The text
 * changes only on two callbacks: onRefreshPrepare shows a fixed prefix followed by typeName, and
 * onRefreshBegin shows a fixed message. Its height is fixed at 40dp, and every other refresh
 * callback is a no-op, so finger and position changes leave the text unchanged.
 */
package com.pelretra.yuejianghu.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.extra.IRefreshView
import me.dkzwm.widget.srl.indicator.IIndicator
import me.dkzwm.widget.srl.util.PixelUtl

class TypeFooterView<T : IIndicator> : RelativeLayout, IRefreshView<T> {

    /**
     * Initialised at its declaration, so it already exists when either constructor body calls
     * addView.
     */
    private val tvName: TextView = TextView(context).apply {
        textSize = 12f
        setTextColor(Color.parseColor("#666666"))
    }

    /**
     * Read only in onRefreshPrepare. A null value appears there as the text "null", since Kotlin
     * string templates print null that way.
     */
    var typeName: String? = null

    constructor(context: Context) : super(context) {
        // A width and height of -2 mean WRAP_CONTENT, and the rule centres the text in this
        // layout.
        addView(tvName, LayoutParams(-2, -2).apply { addRule(CENTER_IN_PARENT) })
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addView(tvName, LayoutParams(-2, -2).apply { addRule(CENTER_IN_PARENT) })
    }

    override fun getView(): View = this

    /**
     * 40dp is converted to pixels for the current screen density.
     */
    override fun getCustomHeight(): Int = PixelUtl.dp2px(context, 40f)

    override fun onRefreshBegin(layout: SmoothRefreshLayout?, indicator: T) {
        tvName.text = "加载成功"
    }

    override fun onRefreshPrepare(layout: SmoothRefreshLayout?) {
        tvName.text = "上拉加载 $typeName"
    }

    override fun getType(): Int {
        // footer type
        return 1
    }

    override fun getStyle(): Int {
        return 0
    }

    /**
     * This and the following empty callbacks keep the text fixed between prepare and begin.
     */
    override fun onFingerUp(layout: SmoothRefreshLayout?, indicator: T) {
    }

    override fun onRefreshPositionChanged(layout: SmoothRefreshLayout?, status: Byte, indicator: T) {
    }

    override fun onPureScrollPositionChanged(
        layout: SmoothRefreshLayout?,
        status: Byte,
        indicator: T
    ) {
    }

    override fun onRefreshComplete(layout: SmoothRefreshLayout?, isSuccessful: Boolean) {
    }

    override fun onReset(layout: SmoothRefreshLayout?) {
    }
}
