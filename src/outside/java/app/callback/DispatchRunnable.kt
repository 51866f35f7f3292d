/*
 * Runs one deferred job on an untyped target, picked by kind; each branch casts the target to the
 * type it expects, so a target that does not match its kind throws ClassCastException. Kind 2
 * re-posts itself through the scroller's handler until its run is over. Every kind other than 0 to
 * 4 checks a time read through r_2 and either calls methods on the manager or passes on a new
 * instance of kind 5.
 */
package app.callback

import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import app.logging.Logger
import app.removal.MapRemoval
import app.scroll.SmoothScroller
import com.garvovex.edit.music.databinding.ActivityComposeMusicBinding
import com.garvovex.edit.music.musicbook.SheetMusic
import com.garvovex.edit.music.ui.activity.ComposeMusicActivity
import com.tencent.bugly.proguard.ak
import com.tencent.bugly.proguard.au
import com.tencent.bugly.proguard.r_2

/**
 * Runs one of several deferred jobs on [target], picked by [kind].
 */
class DispatchRunnable(public val target: Any, public val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val task = target as LottieTask<Any?>
                // A null result delivers nothing. A non-null value goes to the success listeners;
                // otherwise the exception goes to the failure listeners, or is logged when there
                // are none.
                val result = task.result
                if (result != null) {
                    if (result.value != null) {
                        val value = result.value
                        synchronized(task) {
                            // The listener list is copied while holding the task's lock, so a
                            // listener that adds or removes listeners inside its callback does not
                            // disturb this loop.
                            for (listener in ArrayList(task.successListeners)) {
                                listener.onResult(value)
                            }
                        }
                    } else {
                        val exception = result.exception
                        synchronized(task) {
                            val listeners = ArrayList(task.failureListeners)
                            if (listeners.isEmpty()) {
                                Logger.warning("Lottie encountered an error but no failure listener was added:", exception)
                            } else {
                                for (listener in listeners) {
                                    listener.onResult(exception)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val removal = target as MapRemoval
                // Nothing is removed when the map is null or the key is null or empty.
                if (removal.map != null && !TextUtils.isEmpty(removal.key)) {
                    removal.map.remove(removal.key)
                }
            }
            2 -> {
                val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                val scroller = target as SmoothScroller
                // Progress is elapsed time over a 3000 ms run. At 1 or above nothing moves and
                // nothing is re-posted, so the scrolling stops.
                val progress = (currentAnimationTimeMillis - scroller.startTime) / 3000.0f
                if (!(progress >= 1.0f)) {
                    // Decelerating step: the offset shrinks as progress approaches 1
                    val decay = (1.0 - Math.pow(2.718281828459045, (2.0f * progress + -2.0f).toDouble())).toFloat()
                    // With velocity 1000: at progress 0 the factor is 1 - e^-2 ≈ 0.865, giving
                    // about 17 pixels. At 0.5 it is 1 - e^-1 ≈ 0.632, giving 12 pixels after
                    // truncation. The step falls to 0 as progress reaches 1.
                    val offset = scroller.velocity * decay * 1.0f / 50.0f
                    if (scroller.vertical) {
                        (scroller.view as SheetMusic).moveBy(0, offset.toInt())
                    } else {
                        (scroller.view as SheetMusic).moveBy(offset.toInt(), 0)
                    }
                    if (progress < 1.0) {
                        // Posts the scroller's runnable again 50 ms later, which repeats this step
                        // until the 3000 ms run is over.
                        scroller.handler.postDelayed(scroller.runnable, 50L)
                    }
                }
            }
            // Scrolls the activity's recycler view one pixel horizontally, using a linear
            // interpolator over a 1 ms duration.
            3 -> (
                (target as ComposeMusicActivity).binding as ActivityComposeMusicBinding
                ).recyclerView.smoothScrollBy(1, 0, LinearInterpolator(), 1)
            4 -> au.a(target as au)
            else -> {
                val currentTimeMillis = System.currentTimeMillis()
                val manager = target as r_2
                // While r_2.b(manager) is still ahead of the clock, a new kind-5 instance goes to
                // ak.a().a with the remaining time plus 5000 ms. For example, now 1000 and b 4000
                // give 8000. Otherwise manager.a(3, false) and then manager.a() run, in that
                // order.
                if (currentTimeMillis < r_2.b(manager)) {
                    ak.a().a(DispatchRunnable(manager, 5), r_2.b(manager) - currentTimeMillis + 5000L)
                } else {
                    manager.a(3, false)
                    manager.a()
                }
            }
        }
    }
}
