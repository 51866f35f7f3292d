/*
 * Implements AdControl by loading interstitial and rewarded-video ads through the CSJ SDK
 * (TTAdSdk), and by starting the ad SDKs at launch. Each ad request runs the caller's lambda on a
 * fresh AdBuilder, stores that builder in a new AdCallback, and first checks AdConfig.loadAd.
 * State shared across calls lives on the AdSdkManager object: the interstitial and showVideo
 * flags, and the application that start stores. Rewarded-video results reach the caller through
 * GdtEngineCreateVideoAdView2 and GdtEngineCreateVideoAdView3, which wrap the same AdCallback.
 */
package com.garvovex.edit.music.ad

import android.app.Activity
import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.Utils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.huawei.hms.ads.HwAds
import com.garvovex.gdt.ad.AdSdkManager
import com.garvovex.gdt.ad.CsjFullScreenLoadListener
import com.garvovex.gdt.ad.GdtInitCallback
import com.garvovex.gdt.ad.GdtStartCallback
import com.garvovex.gdt.ad.InterstitialAdHelper
import com.garvovex.gdt.ad.RewardAdLoader
import com.garvovex.gdt.ad.RewardVideoLoadListener
import com.miui.zeus.mimo.sdk.MimoSdk
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import propertyutil.SystemPropertyUtil

import java.util.HashMap

class GdtEngine : AdControl {
    val TAG = "GdtEngine"
    /**
     * When AdConfig.loadAd is false this returns before the builder lambda runs, so none of the
     * caller's callbacks are invoked.
     */
    override fun createInterstitial(activity: Activity, builder: AdBuilder.() -> Unit) {
        if (!AdConfig.loadAd) {
            return
        }
        val callback = AdCallback()
        val b = AdBuilder()
        builder.invoke(b)
        callback.builder = b
        val manager = AdSdkManager
        manager.interstitial = false
        val helper = InterstitialAdHelper()
        val csjPosId: String = AdConfig.interstitialCsjAd
        if (!activity.isFinishing) {
            if (manager.interstitial) {
                if (csjPosId.isEmpty()) {
                    helper.destroyAds()
                } else {
                    val mTTAdNative: TTAdNative =
                        TTAdSdk.getAdManager().createAdNative(activity)
                    val builder =
                        AdSlot.Builder().setCodeId(csjPosId).setOrientation(1)
                            .build()
                    mTTAdNative.loadFullScreenVideoAd(
                        builder,
                        CsjFullScreenLoadListener(helper, activity, csjPosId)
                    )
                }
            }
        }
        // Both callbacks run at the end of this call, with null arguments, whether or not a load
        // was started above.
        callback.builder.showCallback?.invoke(null, helper)
        callback.builder.action?.invoke(null, null)
    }

    /**
     * Unlike createInterstitial, the builder runs before the loadAd check, so close(true) can tell
     * the caller the video counts as done when ads are off.
     */
    override fun createVideoAdView(activity: Activity, builder: AdBuilder.() -> Unit) {
        val callback = AdCallback()
        val b = AdBuilder()
        builder.invoke(b)
        callback.builder = b
        if (!AdConfig.loadAd) {
            callback.builder.close?.invoke(true)
            return
        }
        val manager = AdSdkManager
        manager.showVideo = true
        val helper = RewardAdLoader()
        val csjPosId: String = AdConfig.videoCsjAd
        // succeed reports through the callback, and failed calls close(false) and shows the
        // load_video_failed toast.
        val succeed: (Boolean) -> Unit = GdtEngineCreateVideoAdView2(callback)
        val failed: () -> Unit = GdtEngineCreateVideoAdView3(callback)
        if (!activity.isFinishing) {
            if (!manager.showVideo) {
                succeed(true)
            } else {
                // complete is reset before each request. The empty-ID branch sets it back to true
                // and reports success without loading an ad.
                helper.complete = false
                if (csjPosId.isEmpty()) {
                    helper.destroyAd()
                    helper.complete = true
                    succeed(true)
                } else {
                    Log.i(manager.TAG, "RewordVideoHelper csj loadCsj")
                    // The listener receives the helper and both lambdas, so the outcome of this
                    // load is reported only through it.
                    TTAdSdk.getAdManager().createAdNative(activity)
                        .loadRewardVideoAd(
                            AdSlot.Builder().setCodeId(csjPosId).setAdLoadType(TTAdLoadType.LOAD)
                                .build(),
                            RewardVideoLoadListener(helper, activity, csjPosId, succeed, failed)
                        )
                }
            }
        }
    }

    // The rewarded video under the name some screens start it by
    fun start(activity: Activity, builder: AdBuilder.() -> Unit) = createVideoAdView(activity, builder)

    /**
     * With ads off, succeed runs at once and no SDK is initialised. o1 bundles succeed, failed and
     * this engine for the init callbacks.
     */
    override fun start(succeed: () -> Unit, failed: () -> Unit) {
        if (!AdConfig.loadAd) {
            succeed()
            return
        }
        // shakable = "0" is passed to GDT as extra user data in every branch; the MIUI branch
        // passes it through GdtInitCallback.
        val map: MutableMap<String, String> = HashMap()
        map["shakable"] = "0"
        val app: Application = Utils.getApp() as Application
        val o1 = GdtEngineStart1(succeed, this, failed)
        // The application is stored before any of the three init branches, so each of them has it.
        AdSdkManager.application = app
        // A non-empty MIUI version property starts the Mimo SDK first; GdtInitCallback then runs
        // the same GDT sequence with the map.
        if (!TextUtils.isEmpty(SystemPropertyUtil.getProperty("ro.miui.ui.version.name"))) {
            MimoSdk.init(app, GdtInitCallback(app, map, o1));
            MimoSdk.setDebugOn(false);
            return
        }
        // The match is case-sensitive, so a manufacturer string such as "Huawei" falls through to
        // the default branch.
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            HwAds.init(app)
            // The extra user data is set between initWithoutStart and start, so it is already in
            // place when start runs.
            GDTAdSdk.initWithoutStart(app, "YOUR_GDT_APP_ID")
            GlobalSetting.setExtraUserData(map)
            GDTAdSdk.start(GdtStartCallback(app, "YOUR_AD_APP_ID", o1))
            return
        }
        // Default path: the same GDT sequence as the Huawei branch, without HwAds.
        GDTAdSdk.initWithoutStart(app, "YOUR_GDT_APP_ID");
        GlobalSetting.setExtraUserData(map);
        GDTAdSdk.start(GdtStartCallback(app, "YOUR_AD_APP_ID", o1));
    }
}
