/*
 * Gates an export click behind a video ad. The first click is consumed while the ad shows. When
 * the ad reports a close with true, the same view is clicked again in code. The shared hasShownAd
 * flag lets that replayed click through once: the call returns false so the normal click handling
 * runs, and the flag resets for the next export.
 */
package com.garvovex.edit.music.ad

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object AudioExportAdInterceptor {

    private val adControl: AdEngine = GdtEngine()

    /**
     * Set only when an ad closes with true, and cleared by the next onExportClicked call, so a
     * single replayed click passes through.
     */
    private var hasShownAd = false

    @JvmStatic
    fun onExportClicked(activity: Activity, view: View): Boolean {
        if (hasShownAd) {
            hasShownAd = false
            return false
        }

        (adControl as GdtEngine).createVideoAdView(activity) {
            // A false close leaves the flag unset, so no click is replayed and the next tap
            // requests another ad.
            close = { isClosed ->
                if (isClosed) {
                    hasShownAd = true

                    if (activity is LifecycleOwner) {
                        // 如果页面已经处于可交互状态(RESUMED)
                        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            view.performClick()
                        } else {
                            // 如果页面还没准备好，挂载观察者等待 RESUMED
                            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                                override fun onStateChanged(
                                    source: LifecycleOwner,
                                    event: Lifecycle.Event
                                ) {
                                    // Removing the observer on resume or destroy stops it from
                                    // replaying the click twice or staying attached after the
                                    // activity is gone.
                                    if (event == Lifecycle.Event.ON_RESUME) {
                                        source.lifecycle.removeObserver(this) // 阅后即焚
                                        view.performClick()
                                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                                        source.lifecycle.removeObserver(this) // 页面销毁也要阅后即焚
                                    }
                                }
                            })
                        }
                    } else {
                        // 不是 LifecycleOwner 时，post 到视图的消息队列再触发
                        view.post {
                            view.performClick()
                        }
                    }
                }
            }
        }
        return true
    }
}
