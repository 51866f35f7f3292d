package com.garvovex.edit.music.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Two draggable handles over the waveform that pick a time range (milliseconds) of the track.
 * The range is shaded inside or outside, depending on the cut mode.
 */
class AudioCropRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    enum class Handle { START, END, NONE }

    enum class ShadowMode { INSIDE, OUTSIDE }

    private var total = 0L

    /** Track length; the handles stay within 0..totalDuration. */
    val totalDuration: Long
        get() = total

    var startTime = 0L
    var endTime = 0L

    /** The handle being dragged or nudged, NONE otherwise. */
    var activeHandle = Handle.NONE

    /** Called with the new start and end whenever the range changes. */
    var onRangeChanged: ((Long, Long) -> Unit)? = null

    /** Called with the moved handle and the range while a handle is dragged or nudged. */
    var onDraggingStateChanged: ((Handle, Long, Long) -> Unit)? = null

    private var shadowMode = ShadowMode.INSIDE

    private val density = context.resources.displayMetrics.density
    private val shadowPaint = Paint().apply { color = Color.parseColor("#8C000000") }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF01EE9B")
        strokeWidth = 2 * density
    }
    private val knobRadius = 6 * density
    private val touchSlop = 24 * density

    fun setTotalDuration(duration: Long) {
        total = duration.coerceAtLeast(0L)
        startTime = startTime.coerceIn(0L, total)
        endTime = endTime.coerceIn(startTime, total)
        invalidate()
    }

    fun setShadowMode(mode: ShadowMode) {
        shadowMode = mode
        invalidate()
    }

    /** Moves the start handle, kept between 0 and the end. Call refresh to notify. */
    fun setStart(start: Long) {
        activeHandle = Handle.START
        startTime = start.coerceIn(0L, endTime)
    }

    /** Moves the end handle, kept between the start and the track length. Call refresh to notify. */
    fun setEnd(end: Long) {
        activeHandle = Handle.END
        endTime = end.coerceIn(startTime, total)
    }

    private fun timeToX(time: Long): Float {
        val w = (width - paddingLeft - paddingRight).toFloat()
        return if (total <= 0L) paddingLeft.toFloat() else paddingLeft + w * time / total
    }

    private fun xToTime(x: Float): Long {
        val w = (width - paddingLeft - paddingRight).toFloat()
        if (w <= 0f || total <= 0L) return 0L
        return ((x - paddingLeft) / w * total).toLong().coerceIn(0L, total)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val startX = timeToX(startTime)
        val endX = timeToX(endTime)
        val h = height.toFloat()
        when (shadowMode) {
            ShadowMode.INSIDE -> canvas.drawRect(startX, 0f, endX, h, shadowPaint)
            ShadowMode.OUTSIDE -> {
                canvas.drawRect(paddingLeft.toFloat(), 0f, startX, h, shadowPaint)
                canvas.drawRect(endX, 0f, (width - paddingRight).toFloat(), h, shadowPaint)
            }
        }
        for (x in floatArrayOf(startX, endX)) {
            canvas.drawLine(x, 0f, x, h, handlePaint)
            canvas.drawCircle(x, knobRadius, knobRadius, handlePaint)
            canvas.drawCircle(x, h - knobRadius, knobRadius, handlePaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || total <= 0L) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer handle within reach is picked up
                val ds = abs(event.x - timeToX(startTime))
                val de = abs(event.x - timeToX(endTime))
                activeHandle = when {
                    ds > touchSlop && de > touchSlop -> Handle.NONE
                    ds <= de -> Handle.START
                    else -> Handle.END
                }
                if (activeHandle == Handle.NONE) return false
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val time = xToTime(event.x)
                when (activeHandle) {
                    Handle.START -> startTime = time.coerceIn(0L, endTime)
                    Handle.END -> endTime = time.coerceIn(startTime, total)
                    Handle.NONE -> return false
                }
                onRangeChanged?.invoke(startTime, endTime)
                onDraggingStateChanged?.invoke(activeHandle, startTime, endTime)
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (activeHandle == Handle.NONE) return false
                onDraggingStateChanged?.invoke(activeHandle, startTime, endTime)
                activeHandle = Handle.NONE
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {
        /**
         * Reports the current range to both listeners after setStart or setEnd, then redraws. The
         * nudged handle is released afterwards.
         */
        @JvmStatic
        fun refresh(view: AudioCropRangeView) {
            view.onRangeChanged?.invoke(view.startTime, view.endTime)
            view.onDraggingStateChanged?.invoke(view.activeHandle, view.startTime, view.endTime)
            view.activeHandle = Handle.NONE
            view.invalidate()
        }
    }
}
