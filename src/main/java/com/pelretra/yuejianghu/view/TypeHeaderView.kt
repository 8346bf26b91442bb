/*
 * Serves as a header for SmoothRefreshLayout, built like the footer view: one centred grey line of
 * text, 40dp high. onRefreshPrepare shows a pull prefix plus typeName, and onRefreshBegin shows a
 * fixed message. Only a Context constructor exists, so unlike the footer it cannot be inflated
 * from XML and must be created in code.
 */
package com.pelretra.yuejianghu.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.extra.IRefreshView
import me.dkzwm.widget.srl.indicator.IIndicator
import me.dkzwm.widget.srl.util.PixelUtl

class TypeHeaderView<T : IIndicator> : RelativeLayout, IRefreshView<T> {

    /**
     * Assigned in the constructor body, which must happen before addView uses it.
     */
    private val tvName: TextView

    /**
     * A null value is shown as the text "null" by the template in onRefreshPrepare.
     */
    var typeName: String? = null

    constructor(context: Context) : super(context) {
        tvName = TextView(context).apply {
            textSize = 12f
            setTextColor(Color.parseColor("#666666"))
        }
        addView(tvName, LayoutParams(-2, -2).apply {
            addRule(CENTER_IN_PARENT)
        })
    }

    override fun getView(): View = this

    /**
     * A fixed 40dp, converted to pixels for the current density.
     */
    override fun getCustomHeight(): Int = PixelUtl.dp2px(context, 40f)

    override fun onRefreshBegin(layout: SmoothRefreshLayout?, indicator: T) {
        tvName.text = "加载成功"
    }

    override fun onRefreshPrepare(layout: SmoothRefreshLayout?) {
        tvName.text = "下拉加载 $typeName"
    }

    /**
     * Returns 0 here, while the footer view returns 1.
     */
    override fun getType(): Int {
        // header type
        return 0
    }

    override fun getStyle(): Int {
        return 0
    }

    /**
     * These callbacks do nothing, so drag position and release never change the text.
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
