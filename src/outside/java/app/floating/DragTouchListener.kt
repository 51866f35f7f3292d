/*
 * Moves a floating window with the finger and, on release, may animate it to an edge. ACTION_DOWN
 * measures the screen and stores the allowed range for the window's left and top edge in
 * touchUtils. ACTION_MOVE reads those values, so a move must follow a down on the same touchUtils.
 * Moves shift the window's layout params within that range once the finger has travelled far
 * enough; config.isDrag records that a drag started. On release, docking side patterns start a
 * ValueAnimator toward an edge, and other patterns fire the dragEnd callback.
 */
package app.floating

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.WindowManager
import app.display.ScreenUtils
import app.floating.callbacks.TouchListener
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.widget.ParentFrameLayout

/**
 * Drags the float window with the finger and docks it to a side on release.
 */
class DragTouchListener(val floatWindow: FloatWindow) :
    TouchListener {
    override fun onTouch(event: MotionEvent) {
        val touchUtils: TouchUtils = floatWindow.touchUtils
        val frameLayout: ParentFrameLayout = floatWindow.frameLayout!!
        val windowManager: WindowManager = floatWindow.windowManager
        val layoutParams: WindowManager.LayoutParams = floatWindow.params
        val config: FloatConfig = touchUtils.config

        // The touch callback gets every event, including ones that are ignored just below.
        config.floatCallbacks?.builder?.touchEvent?.invoke(frameLayout, event)

        // While dragging is disabled or an animation is running, events are dropped and isDrag is
        // cleared, so a running dock animation is not fought by new moves.
        if (!config.dragEnable || config.isAnim) {
            config.isDrag = false
            return
        }

        var floatX = 0
        var floatY = 0

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                config.isDrag = false
                touchUtils.lastRawX = event.rawX
                touchUtils.lastRawY = event.rawY
                val dm = DisplayMetrics()
                val wm = touchUtils.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                wm.defaultDisplay.getRealMetrics(dm)
                // This value holds the configuration's orientation constant. Portrait uses the
                // full real width; otherwise the navigation bar height is taken off the width.
                val densityDpi: Int = touchUtils.context.resources.configuration.orientation
                touchUtils.screenWidth = if (densityDpi == Configuration.ORIENTATION_PORTRAIT) {
                    dm.widthPixels
                } else {
                    dm.widthPixels - ScreenUtils.navigationBarHeight(touchUtils.context)
                }

                // Real display height, without the navigation bar when in portrait
                val point = Point()
                (touchUtils.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .defaultDisplay.getRealSize(point)
                // A size that is taller than wide, or square, loses the navigation bar height; a
                // landscape size keeps the full real height.
                touchUtils.screenHeight = if (point.x <= point.y) {
                    point.y - ScreenUtils.navigationBarHeight(touchUtils.context)
                } else {
                    point.y
                }

                val location: IntArray = touchUtils.location
                frameLayout.getLocationOnScreen(location)
                // When the window appears lower on screen than its params.y, its coordinates start
                // below the status bar, so that bar's height becomes the offset used in the bottom
                // limit.
                touchUtils.statusBarOffset =
                    if (location[1] > layoutParams.y) TouchUtils.statusBarHeight(frameLayout) else 0
                // For example, screen height 2000, window height 200 and offset 60 give a bottom
                // limit of 1740 for the top edge.
                touchUtils.bottomLimit = touchUtils.screenHeight - frameLayout.height - touchUtils.statusBarOffset

                touchUtils.minX = Math.max(0, config.leftBorder)
                // The bounds are for the window's left edge, so the width is subtracted. For
                // example, screen width 1080, right border 2000 and width 200 give maxX 880.
                touchUtils.maxX = Math.min(touchUtils.screenWidth, config.rightBorder) - frameLayout.width
                // Current-activity windows without an immersive status bar start below the status
                // bar. Other windows with an immersive status bar may reach up to the status bar
                // height above the top border.
                touchUtils.minY = when {
                    config.showPattern == ShowPattern.CURRENT_ACTIVITY -> when {
                        config.immersionStatusBar -> config.topBorder
                        else -> config.topBorder + TouchUtils.statusBarHeight(frameLayout)
                    }
                    else -> when {
                        config.immersionStatusBar -> config.topBorder - TouchUtils.statusBarHeight(frameLayout)
                        else -> config.topBorder
                    }
                }

                // The lowest top edge is the smaller of the bottom limit and the bottom border
                // minus the window height, with the same status bar shift as minY.
                touchUtils.maxY = when {
                    config.showPattern == ShowPattern.CURRENT_ACTIVITY -> when {
                        config.immersionStatusBar ->
                            Math.min(touchUtils.bottomLimit, config.bottomBorder - frameLayout.height)
                        else -> Math.min(
                            touchUtils.bottomLimit,
                            config.bottomBorder + TouchUtils.statusBarHeight(frameLayout) - frameLayout.height
                        )
                    }
                    else -> when {
                        config.immersionStatusBar ->
                            Math.min(
                                touchUtils.bottomLimit,
                                config.bottomBorder - TouchUtils.statusBarHeight(frameLayout) - frameLayout.height
                            )
                        else -> Math.min(touchUtils.bottomLimit, config.bottomBorder - frameLayout.height)
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // A finger outside the allowed area, widened by the window's size, is ignored.
                // lastRawX and lastRawY stay as they were, so the next move is measured from the
                // last accepted point.
                if (event.rawX < touchUtils.minX
                    || event.rawX > touchUtils.maxX + frameLayout.width
                    || event.rawY < touchUtils.minY
                    || event.rawY > touchUtils.maxY + frameLayout.height
                )
                    return
                val moveX = event.rawX - touchUtils.lastRawX
                val moveY = event.rawY - touchUtils.lastRawY
                // This is the squared distance, so 81 means 9 pixels. Until a drag starts, the
                // last point is the press point, so the finger must move 9 pixels from where it
                // went down. After that, every move applies.
                val distance = (moveX * moveX + moveY * moveY).toDouble()
                if (!config.isDrag && distance < 81) return
                config.isDrag = true
                floatX = layoutParams.x + moveX.toInt()
                floatY = layoutParams.y + moveY.toInt()

                floatX = when {
                    floatX < touchUtils.minX -> touchUtils.minX
                    floatX > touchUtils.maxX -> touchUtils.maxX
                    else -> floatX
                }

                // A current-activity window without an immersive status bar is kept below the
                // status bar.
                floatY = when {
                    config.showPattern == ShowPattern.CURRENT_ACTIVITY
                            && floatY < TouchUtils.statusBarHeight(frameLayout)
                            && !config.immersionStatusBar -> TouchUtils.statusBarHeight(frameLayout)
                    else -> floatY
                }

                // Order matters: the minY clamp comes first, so the negative branch only runs when
                // minY is itself negative. For example, with minY -60 and an offset of 60, -80
                // becomes -60. With an immersive bar, -30 stays -30; without one it becomes 0.
                floatY = when {
                    floatY < touchUtils.minY -> touchUtils.minY
                    floatY < 0 -> if (!config.immersionStatusBar) 0 else Math.max(-touchUtils.statusBarOffset, floatY)
                    floatY > touchUtils.maxY -> touchUtils.maxY
                    else -> floatY
                }

                // Side patterns that stick to an edge while moving, by enum ordinal
                when (config.sidePattern.ordinal) {
                    1 -> floatX = 0

                    2 -> floatX = touchUtils.screenWidth - frameLayout.width

                    3 -> floatY = 0

                    4 -> floatY = touchUtils.bottomLimit

                    // The window pins to the screen half the finger is in. For example, width 1080
                    // and rawX 600 give 1200 > 1080, so x = 1080 minus the window width.
                    5 -> {
                        if (event.rawX * 2 > touchUtils.screenWidth) {
                            floatX = touchUtils.screenWidth - frameLayout.width
                        } else {
                            floatX = 0
                        }
                    }

                    // The finger's height above the frame's top decides the half, and the window
                    // goes to y 0 or to the screen height minus its own height.
                    6 -> {
                        if (2 * (event.rawY - touchUtils.frameRect.top) > touchUtils.screenHeight) {
                            floatY = touchUtils.screenHeight - frameLayout.height
                        } else {
                            floatY = 0
                        }
                    }

                    // The window snaps to the edge nearest the finger. For example, on a 1080x2000
                    // screen with frame top 0, a finger at (100, 900) has gaps of 100, 980, 900
                    // and 1100. Horizontal 100 beats vertical 900, so x = 0. A tie goes to a
                    // vertical edge.
                    7 -> {
                        touchUtils.apply {
                            leftGap = event.rawX.toInt()
                            rightGap = screenWidth - event.rawX.toInt()
                            topGap = event.rawY.toInt() - frameRect.top
                            bottomGap = screenHeight + frameRect.top - event.rawY.toInt()
                            minHorizontalGap = Math.min(leftGap, rightGap)
                            minVerticalGap = Math.min(topGap, bottomGap)
                        }
                        if (touchUtils.minHorizontalGap < touchUtils.minVerticalGap) {
                            if (touchUtils.leftGap == touchUtils.minHorizontalGap) {
                                floatX = 0
                            } else {
                                floatX = touchUtils.screenWidth - frameLayout.width
                            }
                        } else {
                            if (touchUtils.topGap == touchUtils.minVerticalGap) {
                                floatY = 0
                            } else {
                                floatY = touchUtils.bottomLimit
                            }
                        }
                    }

                    else -> {
                    }
                }

                // Only here are the params written and the last raw point advanced, after every
                // clamp and side rule has been applied.
                layoutParams.x = floatX
                layoutParams.y = floatY

                windowManager.updateViewLayout(frameLayout, layoutParams)
                config.floatCallbacks?.builder?.drag?.invoke(frameLayout, event)
                touchUtils.lastRawX = event.rawX
                touchUtils.lastRawY = event.rawY
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Releasing without a drag, such as a tap, does nothing here, not even dragEnd.
                // Docking side patterns animate; any other pattern fires dragEnd right away.
                if (config.isDrag) {
                    config.floatCallbacks?.builder?.drag?.invoke(frameLayout, event)
                    when (config.sidePattern) {
                        SidePattern.LEFT,
                        SidePattern.RIGHT,
                        SidePattern.TOP,
                        SidePattern.BOTTOM,
                        SidePattern.RESULT_LEFT,
                        SidePattern.RESULT_TOP,
                        SidePattern.RESULT_HORIZONTAL -> {
                            // Gaps are measured from the current left and top edge to the stored
                            // bounds, so each is zero when the window sits exactly on that bound.
                            touchUtils.leftGap = layoutParams.x - touchUtils.minX
                            touchUtils.rightGap = touchUtils.maxX - layoutParams.x

                            touchUtils.topGap = layoutParams.y - touchUtils.minY
                            touchUtils.bottomGap = touchUtils.maxY - layoutParams.y

                            touchUtils.minHorizontalGap = Math.min(touchUtils.leftGap, touchUtils.rightGap)
                            touchUtils.minVerticalGap = Math.min(touchUtils.topGap, touchUtils.bottomGap)

                            val animEnd: Int
                            val isLeft: Boolean

                            // isLeft means the animation moves x; false means it moves y. RIGHT
                            // ends at x plus rightGap, which equals maxX: for example, x 300 with
                            // maxX 880 ends at 880.
                            when (config.sidePattern) {
                                SidePattern.LEFT -> {
                                    animEnd = touchUtils.minX
                                    isLeft = true
                                }

                                SidePattern.RIGHT -> {
                                    animEnd = layoutParams.x + touchUtils.rightGap
                                    isLeft = true
                                }

                                SidePattern.TOP -> {
                                    animEnd = touchUtils.minY
                                    isLeft = false
                                }

                                SidePattern.BOTTOM -> {
                                    animEnd = touchUtils.maxY
                                    isLeft = false
                                }

                                // The window docks to the nearer horizontal bound; on equal gaps
                                // it goes right.
                                SidePattern.RESULT_LEFT -> {
                                    if (touchUtils.leftGap < touchUtils.rightGap) {
                                        animEnd = touchUtils.minX
                                        isLeft = true
                                    } else {
                                        animEnd = layoutParams.x + touchUtils.rightGap
                                        isLeft = true
                                    }
                                }

                                SidePattern.RESULT_TOP -> {
                                    animEnd = if (touchUtils.topGap < touchUtils.bottomGap) {
                                        touchUtils.minY
                                    } else {
                                        touchUtils.maxY
                                    }
                                    isLeft = false
                                }

                                // The window docks to the nearest of the four bounds. On a tie
                                // between the horizontal and vertical gaps it moves vertically,
                                // and on equal gaps within an axis it goes right or down.
                                SidePattern.RESULT_HORIZONTAL -> {
                                    if (touchUtils.minHorizontalGap < touchUtils.minVerticalGap) {
                                        if (touchUtils.leftGap < touchUtils.rightGap) {
                                            animEnd = touchUtils.minX
                                            isLeft = true
                                        } else {
                                            animEnd = layoutParams.x + touchUtils.rightGap
                                            isLeft = true
                                        }
                                    } else {
                                        animEnd = if (touchUtils.topGap < touchUtils.bottomGap) {
                                            touchUtils.minY
                                        } else {
                                            touchUtils.maxY
                                        }
                                        isLeft = false
                                    }
                                }
                                else -> return
                            }
                            // The animator runs from the current x or y to the chosen end. The
                            // update listener gets the axis flag, the params, the window manager,
                            // the layout and the animator itself. DockAnimatorListener gets
                            // touchUtils, the layout and 1.
                            ValueAnimator.ofInt(if (isLeft) layoutParams.x else layoutParams.y, animEnd).apply {
                                addUpdateListener(
                                    DragAnimatorUpdateListener(
                                        isLeft,
                                        layoutParams,
                                        windowManager,
                                        frameLayout,
                                        this
                                    )
                                )
                                addListener(DockAnimatorListener(touchUtils, frameLayout, 1))
                                start()
                            }
                        }
                        else -> config.floatCallbacks?.builder?.dragEnd?.invoke(frameLayout)
                    }
                }
            }
            else -> {
            }
        }
    }
}
