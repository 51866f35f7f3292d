/*
 * Matches Build fields (fingerprint, model, manufacturer, brand with device, product, host and
 * hardware) against known emulator markers. A single match is enough to set the activity's
 * checkEmulator state to true.
 */
package com.garvovex.edit.music.ui.activity

import android.os.Build

/**
 * 模拟器检测函数
 */
internal suspend fun runEmulatorCheck(activity: NewMainActivity) {

    val phoneInfo =
        (((((((Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("google_sdk")) || Build.MODEL.contains(
            "Emulator"
        )) || Build.MODEL.contains("Android SDK built for x86")) || Build.MANUFACTURER.contains(
            "Genymotion"
        )) || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))) || "google_sdk" == Build.PRODUCT) || Build.HOST.startsWith(
            "android-build"
        ))
                || (((Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")) || Build.HARDWARE.contains(
            "qemu"
        )))

    // Only a match writes the flag, so on a non-match checkEmulator keeps whatever value it
    // already had.
    if (phoneInfo) {
        activity.checkEmulator.value=true
    }
}
