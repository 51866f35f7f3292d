/*
 * Checks build properties from android.os.Build against known emulator markers and, on any match,
 * sets the activity's checkEmulator value to true. It never sets the flag back to false.
 */
package com.garvovex.edit.music.ui.activity

import android.os.Build

// 根据设备信息判断是否运行在模拟器上
internal class CheckEmulatorCoroutine(private val activity: NewMainActivity) {
    fun run() {
        // Any single marker is enough, but the brand and device prefixes count only when both
        // match.
        val isEmulator = Build.FINGERPRINT.startsWith("generic") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                "google_sdk" == Build.PRODUCT ||
                Build.HOST.startsWith("android-build") ||
                Build.HARDWARE.contains("goldfish") || 
                Build.HARDWARE.contains("ranchu") || 
                Build.HARDWARE.contains("qemu")
            
        if (isEmulator) {
            activity.checkEmulator.value = true
        }
    }
}
