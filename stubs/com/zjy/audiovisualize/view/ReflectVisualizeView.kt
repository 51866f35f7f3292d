// Stand-in for AudioVisualizeView (com.zjy, not served): a row of spectrum bars with their mirror
// image below, drawn level (the app passes it no data); release() clears them.
package com.zjy.audiovisualize.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ReflectVisualizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {
    private val barCount = 32
    private val levels = FloatArray(barCount)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#01EE9B") }
    private val reflectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4001EE9B") }

    fun release() {
        levels.fill(0f)
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val barWidth = width / (barCount * 2f)
        val middle = height * 0.7f
        for (i in 0 until barCount) {
            val left = barWidth * (2 * i + 0.5f)
            val top = middle - (middle - 2f) * levels[i].coerceAtLeast(0.02f)
            canvas.drawRect(left, top, left + barWidth, middle, paint)
            canvas.drawRect(left, middle, left + barWidth, middle + (middle - top) * 0.4f, reflectPaint)
        }
    }
}
