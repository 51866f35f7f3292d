package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

// One countdown step; the effect is relaunched whenever the seconds value changes.
internal suspend fun smsCountdown(smsSeconds: MutableIntState) {
    // Stops at zero, so the value never goes negative.
    if (smsSeconds.intValue > 0) {
        delay(1000)
        smsSeconds.intValue--
    }
}
