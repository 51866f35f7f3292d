/*
 * Observer that routes each emitted value by its fixed type: type 0 expects a Pair of File and
 * MediaItemInfo and copies it into the activity's mediaPairState, while any other type ignores the
 * value and may show an interstitial ad.
 */
package com.garvovex.edit.music.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.garvovex.edit.music.ad.AdInterstitialHelper
import com.garvovex.edit.music.bean.MediaItemInfo
import java.io.File

class MainActivityObserver(
    val activity: NewMainActivity,
    val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val pair = value as Pair<*, *>
                activity.mediaPairState.value = Pair(pair.first as File, pair.second as MediaItemInfo)
            }

            else -> {
                // Skips the ad unless the activity is at least RESUMED, so nothing is shown while
                // it is paused or stopped.
                if (activity.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    AdInterstitialHelper.showInterstitial(
                        activity.interstitialAd,
                        activity,
                        false,
                        NewMainActivityShowInterstitial1,
                        2
                    )
                }
            }
        }
    }

}
