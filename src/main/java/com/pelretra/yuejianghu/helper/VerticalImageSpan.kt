package com.pelretra.yuejianghu.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/**
 * An image span centred on the text line rather than sitting on the baseline.
 */
class VerticalImageSpan(context: Context, bitmap: Bitmap) : ImageSpan(context, bitmap) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // The width returned is bounds.right, so the bounds are taken to start at x 0.
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            val centerY = fontFm.ascent + fontHeight / 2
            // Example: ascent -20, descent 6 gives centre -7; a 40px image makes the line span -27
            // to 13.
            fm.ascent = centerY - rect.height() / 2
            fm.top = fm.ascent
            fm.descent = centerY + rect.height() / 2
            fm.bottom = fm.descent
        }
        return rect.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b = drawable
        // Saved and restored so the translate does not carry over to later drawing.
        canvas.save()
        val fm = paint.fontMetricsInt
        // The line's text centre sits at y + (descent + ascent) / 2; the image is centred there.
        val transY = y + (fm.descent + fm.ascent) / 2 - b.bounds.height() / 2
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
