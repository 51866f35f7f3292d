/*
 * Walks an ordered list of ad sources and tries each in turn to load and show an interstitial. It
 * moves on when a source has no ad ID, no manufacturer branch matches, or the load fails. Each
 * attempt builds a loadNext closure that re-enters loadByAdType at the next index. Each attempt
 * also hands its SDK listener a fresh BooleanRef and ObjectRef. A close reports true to the
 * caller, running past the last source reports false, and a NONE entry reports true at once.
 */
package com.garvovex.ad

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.huawei.hms.ads.AdParam
import com.miui.zeus.mimo.sdk.ADParams
import com.miui.zeus.mimo.sdk.InterstitialAd
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import kotlin.jvm.internal.Ref
import util.AdIdProvider
import com.heytap.msp.mobad.api.ad.InterstitialAd as OppoInterstitialAd
import com.huawei.hms.ads.InterstitialAd as HuaweiInterstitialAd

/**
 * Handles loading logic for interstitial ads with fallback ordering.
 */
object InterstitialAdLoader {
    fun loadAd(
        activity: Activity?,
        adId: String,
        adSource: Int,
        succeedInvoke: (Boolean) -> Unit = {},
    ) {
        // When interstitials are switched off in AdManager, the caller is told true and nothing
        // loads.
        if (!AdManager.interstitial) {
            succeedInvoke.invoke(true)
            return
        }
        // Only the CSJ ID is filled in, so other sources skip on their empty IDs. Example: with
        // sources [GDT, CSJ], GDT moves to index 1 and CSJ loads adId. If CSJ then errors, index 2
        // >= size 2 and succeedInvoke(false) runs.
        loadByAdType(
            adTypeIndex = 0,
            adTypes = AdManager.getAdTypes(adSource),
            onLoadAdDone = succeedInvoke,
            activity = activity,
            gdtAdId = "",
            xmAdId = "",
            hwAdId = "",
            csjAdId = adId,
            oppoAdId = "",
        )
    }

    /**
     * One step of the chain. A source's failure path calls loadNext, which repeats this call with
     * adTypeIndex + 1 and all other arguments unchanged.
     */
    fun loadByAdType(
        adTypeIndex: Int,
        adTypes: List<AdType>,
        onLoadAdDone: (Boolean) -> Unit,
        activity: Activity?,
        gdtAdId: String,
        xmAdId: String,
        hwAdId: String,
        csjAdId: String,
        oppoAdId: String,
    ) {
        // Also covers an empty list, where index 0 >= 0 reports false immediately.
        if (adTypeIndex >= adTypes.size) {
            onLoadAdDone.invoke(false)
            return
        }
        val adType = adTypes[adTypeIndex]
        Log.i(AdManager.TAG, "${AdManager.TAG} 开始加载广告：$adType")
        // Captures the current index, so each source advances exactly one position when it gives
        // up.
        val loadNext: () -> Unit = { loadByAdType(adTypeIndex + 1, adTypes, onLoadAdDone, activity, gdtAdId, xmAdId, hwAdId, csjAdId, oppoAdId) }
        when (adType) {
            AdType.GDT -> {
                // A null, finishing or destroyed activity returns without calling onLoadAdDone or
                // loadNext, so the caller gets no result from this step.
                if (activity == null || activity.isFinishing || activity.isDestroyed) return
                val loadNext1: () -> Unit = { loadNext() }
                val checkNext1 = loadNext1
                val onCloseCallback: () -> Unit = { onLoadAdDone.invoke(true) }
                // An empty ID skips this source synchronously, before any SDK object is created.
                if (gdtAdId.isEmpty()) {
                    loadNext1.invoke()
                    return
                }
                val unifiedInterstitialADRef = Ref.ObjectRef<Any?>()
                val hasLoadedSucceed = Ref.BooleanRef()
                if (activity.isFinishing || activity.isDestroyed) return
                Log.i(AdManager.TAG, "InterstitialADHelper gdt loadGdtAD")
                val unifiedInterstitialAD = UnifiedInterstitialAD(
                    activity,
                    gdtAdId,
                    InterstitialAdListener2(hasLoadedSucceed, unifiedInterstitialADRef, checkNext1, onCloseCallback),
                )
                // The reference is filled before loadAD, so the listener already holding the Ref
                // can reach the ad from its callbacks.
                unifiedInterstitialADRef.element = unifiedInterstitialAD
                unifiedInterstitialAD.loadAD()
            }
            AdType.ROM -> { // 手机原生广告
                // The Xiaomi branch is taken when AdIdProvider returns a non-empty ID. Otherwise
                // the later manufacturer checks are tried in order, and the first match wins.
                if (!TextUtils.isEmpty(AdIdProvider.getAdId(""))) { // 小米
                    if (activity == null || activity.isFinishing || activity.isDestroyed) return
                    val loadNext1: () -> Unit = { loadNext() }
                    val checkNext = loadNext1
                    val onCloseCallback: () -> Unit = { onLoadAdDone.invoke(true) }
                    if (xmAdId.isEmpty()) {
                        loadNext1.invoke()
                        return
                    }
                    val interstitialAd = Ref.ObjectRef<Any?>()
                    val hasLoadedSucceed = Ref.BooleanRef()
                    // The ad object lives in a Ref that is shared with XmInterstitialListener,
                    // together with the activity, close callback and loadNext.
                    interstitialAd.element = InterstitialAd()
                    (interstitialAd.element as InterstitialAd?)?.loadAd(
                        ADParams.Builder().setUpId(xmAdId).build(),
                        XmInterstitialListener(activity, onCloseCallback, checkNext, hasLoadedSucceed, interstitialAd),
                    )
                } else if (Build.MANUFACTURER.contains("")) { // 华为
                    if (activity == null || activity.isFinishing || activity.isDestroyed) return
                    val loadNext1: () -> Unit = { loadNext() }
                    val checkNext1 = loadNext1
                    val onCloseCallback: () -> Unit = { onLoadAdDone.invoke(true) }
                    if (hwAdId.isEmpty()) {
                        loadNext1.invoke()
                        return
                    }
                    val interstitialAdRef = Ref.ObjectRef<HuaweiInterstitialAd?>()
                    val hasLoadedSucceed = Ref.BooleanRef()
                    if (activity.isFinishing || activity.isDestroyed) return
                    val huaweiInterstitialAd = HuaweiInterstitialAd(activity)
                    interstitialAdRef.element = huaweiInterstitialAd
                    huaweiInterstitialAd.setAdId(hwAdId)
                    (interstitialAdRef.element as HuaweiInterstitialAd?)?.loadAd(AdParam.Builder().build())
                    // The Ref was assigned just above, so this return is not reached in this flow.
                    // The listener receives loadNext, the close callback, the flag and the Ref.
                    val interstitialAd = interstitialAdRef.element as HuaweiInterstitialAd? ?: return
                    interstitialAd.setAdListener(InterstitialAdListener(activity, checkNext1, onCloseCallback, hasLoadedSucceed, interstitialAdRef))
                } else if (Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.contains("oppo")) { //oppo
                    // Here the listener is set before loadAd, and it is the same
                    // InterstitialAdListener2 type the GDT branch uses.
                    if (activity == null || activity.isFinishing || activity.isDestroyed) return
                    val loadNext1: () -> Unit = { loadNext() }
                    val checkNext1 = loadNext1
                    val onCloseCallback: () -> Unit = { onLoadAdDone.invoke(true) }
                    if (oppoAdId.isEmpty()) {
                        loadNext1.invoke()
                        return
                    }
                    val unifiedInterstitialADRef = Ref.ObjectRef<Any?>()
                    val hasLoadedSucceed = Ref.BooleanRef()
                    if (activity.isFinishing || activity.isDestroyed) return
                    val oppoInterstitialAd = OppoInterstitialAd(activity, oppoAdId)
                    unifiedInterstitialADRef.element = oppoInterstitialAd
                    oppoInterstitialAd.setAdListener(
                        InterstitialAdListener2(hasLoadedSucceed, unifiedInterstitialADRef, checkNext1, onCloseCallback),
                    )
                    (unifiedInterstitialADRef.element as OppoInterstitialAd?)?.loadAd()
                } else {
                    // No manufacturer branch matched, so the ROM source is skipped through
                    // loadNext.
                    Log.i(AdManager.TAG, "${AdManager.TAG} 非小米/华为手机，无厂商广告可加载")
                    loadNext()
                }
            }
            AdType.CSJ -> {
                if (activity == null || activity.isFinishing || activity.isDestroyed) return
                val loadNext1: () -> Unit = { loadNext() }
                val checkNext1 = loadNext1
                val onCloseCallback: () -> Unit = { onLoadAdDone.invoke(true) }
                if (csjAdId.isEmpty()) {
                    loadNext1.invoke()
                    return
                }
                val ttFullScreenVideoAdRef = Ref.ObjectRef<Any?>()
                val hasLoadedSucceed = Ref.BooleanRef()
                if (activity.isFinishing || activity.isDestroyed) return
                // A new loader is created from this activity for every attempt. The load listener
                // shows the ad itself. It calls onCloseCallback when the ad closes, or checkNext1
                // when loading fails.
                val createAdNative = TTAdSdk.getAdManager().createAdNative(activity)
                createAdNative.loadFullScreenVideoAd(
                    AdSlot.Builder().setCodeId(csjAdId).setOrientation(1).build(),
                    CsjFullScreenVideoLoadListener(activity, checkNext1, onCloseCallback, hasLoadedSucceed, ttFullScreenVideoAdRef),
                )
            }
            // NONE ends the chain with success, so any sources listed after it are never tried.
            AdType.NONE -> {
                Log.i(AdManager.TAG, "${AdManager.TAG} 设置为不加载广告，直接回调成功")
                onLoadAdDone.invoke(true)
            }
        }
    }
}
