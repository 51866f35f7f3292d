/*
 * Tries banner ad networks one after another in the order given by loadOrder, and stops at the
 * first one that shows. Each instance remembers the index of the entry it last tried. Invoking it
 * moves to the next AdType, builds a fresh LoadNextAction for the step after, and passes that as
 * the failure path to the network's listener, so each failure starts the next attempt. A shown ad
 * ends the chain with succeedInvoke(true), and running off the end of the list ends it with
 * succeedInvoke(false). Network views go into the shared BannerView container, and the listeners
 * get Ref holders to share the ad object and a finished flag.
 */
package com.garvovex.ad

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.BannerAdSize
import com.huawei.hms.ads.banner.BannerView as HwBannerView
import com.miui.zeus.mimo.sdk.ADParams
import com.miui.zeus.mimo.sdk.BannerAd
import com.qq.e.ads.banner2.UnifiedBannerView
import kotlin.jvm.internal.Ref
import util.AdIdProvider

/**
 * To start at loadOrder[0], the first instance needs index -1, because invoke always tries index +
 * 1.
 */
private class LoadNextAction(
    private val index : Int,
    val loadOrder: List<AdType>,
    private val succeedInvoke: (isOk: Boolean) -> Unit,
    private val view: BannerView,
    val context: Context?,
    val gdtId : String,
    val miId : String,
    val hwId : String,
    val csjId: String
) : () -> Unit {

    override fun invoke() {
        // Example: loadOrder [CSJ, GDT] starting at -1 tries CSJ at 0. If CSJ fails, the chained
        // action tries GDT at 1. If GDT fails, nextIndex is 2, which equals the size, so the chain
        // reports false.
        val nextIndex = index + 1

        // 识别 enum 是什么，来做相应的处理
        if (nextIndex >= loadOrder.size) {
            // 走到了这里意味着全部加载失败了
            succeedInvoke(false)
            return
        }
        val type = loadOrder[nextIndex]
        Log.i(AdLog.TAG, "${AdLog.TAG} 开始加载广告：$type")
        // The successor carries nextIndex, so calling it tries the entry after this one; every
        // other argument is passed along unchanged.
        val loadNext: () -> Unit = LoadNextAction(
            nextIndex, loadOrder, succeedInvoke, view, context, gdtId, miId, hwId, csjId
        )
        when (type) {
            AdType.CSJ -> {
                // The sizes are read when this step runs. Before the container has been laid out,
                // Android reports 0 for both, and those values go into the ad request.
                val width = view.width
                val height = view.height
                val failCallback: () -> Unit = {
                    Log.i(AdLog.TAG, "${AdLog.TAG} 穿山甲加载失败，尝试下一个")
                    loadNext()
                }
                val successCallback: () -> Unit = {
                    Log.i(AdLog.TAG, "${AdLog.TAG} 穿山甲展示成功")
                    succeedInvoke(true)
                }

                // An empty id counts as a failure and moves straight on to the next network within
                // the same call.
                if (csjId.isEmpty()) {
                    failCallback()
                } else {
                    // The Ref holders let the listener keep the loaded ad and mark the attempt
                    // finished; this method does not read them afterwards.
                    val expressAd = Ref.ObjectRef<Any?>()
                    val isFinished = Ref.BooleanRef()
                    // With a null context, no request is made and neither callback runs from here.
                    if (context != null) {
                        TTAdSdk.getAdManager().createAdNative(context)
                            .loadBannerExpressAd(
                                AdSlot.Builder().setCodeId(csjId)
                                    .setImageAcceptedSize(width, height).build(),
                                NativeExpressAdListener2(
                                    isFinished,
                                    view,
                                    expressAd,
                                    failCallback,
                                    context,
                                    successCallback
                                )
                            )
                    }
                }
            }
            AdType.GDT -> {
                // The GDT banner is built from an Activity; any other kind of context gives null,
                // and loading is skipped at the activity check.
                val activity = context as? Activity
                val gdtLoadNext: () -> Unit = { loadNext() }
                val failCallback: () -> Unit = {
                    Log.i(AdLog.TAG, "${AdLog.TAG} 广点通加载失败，尝试下一个")
                    gdtLoadNext()
                }
                val successCallback: () -> Unit = {
                    Log.i(AdLog.TAG, "${AdLog.TAG} 广点通展示成功")
                    succeedInvoke(true)
                }
                if (gdtId.isEmpty()) {
                    failCallback()
                } else {
                    Log.i(AdLog.TAG, "BannerView loadGdtAd")
                    val bannerView = Ref.ObjectRef<UnifiedBannerView?>()
                    val isFinished = Ref.BooleanRef()
                    if (activity != null) {
                        val unifiedBannerView = UnifiedBannerView(
                            activity,
                            gdtId,
                            BannerAdListener2(isFinished, view, bannerView, failCallback, successCallback)
                        )
                        // The banner is stored in the Ref and added to the container before loadAD
                        // starts the request.
                        bannerView.element = unifiedBannerView
                        view.addView(unifiedBannerView)
                        bannerView.element?.loadAD()
                    }
                }
            }
            AdType.ROM -> {
                // A non-empty id from AdIdProvider selects the BannerAd path that uses miId;
                // otherwise the HMS BannerView path below is taken.
                val gameId: String? = AdIdProvider.getAdId("")
                if (!TextUtils.isEmpty(gameId)) {
                    val romLoadNext: () -> Unit = { loadNext() }
                    val activity = context as? Activity
                    val width = view.width
                    val height = view.height
                    val failCallback: () -> Unit = {
                        Log.i(AdLog.TAG, "${AdLog.TAG} 小米加载失败，尝试下一个")
                        romLoadNext()
                    }
                    val successCallback: () -> Unit = {
                        Log.i(AdLog.TAG, "${AdLog.TAG} 小米展示成功")
                        succeedInvoke(true)
                    }
                    if (miId.isEmpty()) {
                        failCallback()
                    } else {
                        val bannerAd = Ref.ObjectRef<BannerAd?>()
                        val isFinished = Ref.BooleanRef()
                        bannerAd.element = BannerAd()
                        // The ad size comes from the container's current width and height, which
                        // were read above.
                        val params = ADParams.Builder().setUpId(miId).setAdSize(width, height).build()
                        // The listener receives the Activity, which is null when context is not an
                        // Activity.
                        bannerAd.element?.loadAd(
                            params,
                            XmBannerLoadListener(activity, bannerAd, view, isFinished, successCallback, failCallback)
                        )
                    }
                } else {
                    val romLoadNext: () -> Unit = { loadNext() }
                    if (Build.MANUFACTURER.contains("")) {
                        val failCallback: () -> Unit = {
                            Log.i(AdLog.TAG, "${AdLog.TAG} 华为加载失败，尝试下一个")
                            romLoadNext()
                        }
                        val successCallback: () -> Unit = {
                            Log.i(AdLog.TAG, "${AdLog.TAG} 华为展示成功")
                            succeedInvoke(true)
                        }
                        if (hwId.isEmpty()) {
                            failCallback()
                        } else {
                            val bannerView = Ref.ObjectRef<HwBannerView?>()
                            val isFinished = Ref.BooleanRef()
                            Log.i(AdLog.TAG, "BannerView hw loadHuaWei")
                            if (context != null) {
                                // The HMS banner uses the fixed BANNER_SIZE_360_57 size rather
                                // than the container's dimensions, and it is added to the
                                // container only after its listener is set.
                                val hwBannerView = HwBannerView(context)
                                bannerView.element = hwBannerView
                                hwBannerView.setAdId(hwId)
                                bannerView.element?.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57)
                                bannerView.element?.setBannerRefresh(60L)
                                val param = AdParam.Builder().build()
                                bannerView.element?.loadAd(param)
                                bannerView.element?.setAdListener(
                                    BannerAdListener(isFinished, view, bannerView, failCallback, successCallback)
                                )
                                view.addView(bannerView.element)
                            }
                        }
                    } else {
                        // When the manufacturer check fails, the chain moves on to the next entry
                        // without making any load attempt.
                        Log.i(AdLog.TAG, "${AdLog.TAG} 非小米/华为手机，无厂商广告可加载")
                        loadNext()
                    }
                }
            }
            // NONE stops the chain and reports success even though nothing is loaded.
            AdType.NONE -> {
                Log.i(AdLog.TAG, "${AdLog.TAG} 设置为不加载广告，直接回调成功")
                succeedInvoke(true)
            }
        }
    }
}
