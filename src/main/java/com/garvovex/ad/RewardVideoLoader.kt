/*
 * Loads a rewarded video by walking a list of ad types in order. loadAdChain handles the type at
 * index and gives its network's listener an onFail that calls loadAdChain again with index + 1.
 * Each failure's (network tag, code) pair is appended to adExecuteCodeList on the way. When the
 * list runs out, the result depends only on connectivity. loadXmAd is split out so its exceptions
 * can be caught by the caller.
 */
package com.garvovex.ad

import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.heytap.msp.mobad.api.ad.RewardVideoAd
import com.heytap.msp.mobad.api.params.RewardVideoAdParams
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.reward.RewardAd
import com.miui.zeus.mimo.sdk.ADParams
import com.qq.e.ads.rewardvideo.RewardVideoAD
import kotlin.jvm.internal.Ref
import util.AdIdProvider
import app.network.NetworkUtils

class RewardVideoLoader {
    companion object {
        // Loads the ad at index; on failure the next ad type in the list is tried
        @JvmStatic
        fun loadAdChain(
            adList: List<AdType>, index: Int, adExecuteCodeList: List<Pair<String, Int?>>, activity: Activity?, onResult: (Boolean) -> Unit,
            self: RewardVideoLoader, gdtId: String, xmId: String, hwId: String, csjId: String, oppoId: String
        ) {
            if (index >= adList.size) {
                // Every ad type has been tried: result depends on network availability
                val oppoCode = adExecuteCodeList.firstOrNull { (it.first == "" && (it.second == 301 || it.second == 5 || it.second == 2)) || (it.first == "oppo" && (it.second == 10001 || it.second == 10101 || it.second == 10100)) }
                // A connected network yields true even though no ad loaded. Without one, a toast
                // is shown and false is returned.
                val canShow = NetworkUtils.isNetworkConnected()
                if (!canShow) { Toast.makeText(activity, "当前网络不可用", Toast.LENGTH_SHORT).show() }
                onResult(canShow)
                return
            }
            val adType = adList[index]
            Log.i(AdManager.TAG, "${AdManager.TAG} 开始加载广告：$adType")
            // Example: adList [GDT, CSJ] with an empty gdtId leads to a call with index 1 and a
            // list of [("gdt", -999)]. errorMsg is dropped and only the code is kept.
            val nextAd: (String, Int?, String?) -> Unit = { adCode, er, errorMsg -> loadAdChain(adList, index + 1, adExecuteCodeList + listOf(Pair(adCode, er)), activity, onResult, self, gdtId, xmId, hwId, csjId, oppoId) }
            when (adType) {
                AdType.GDT -> {
                    // An absent or closing activity ends the chain without trying later types.
                    val a = activity ?: return
                    if (a.isFinishing || a.isDestroyed) return
                    val act = a
                    val onFail: (Int?, String?) -> Unit = { er, msg -> nextAd("gdt", er, msg) }
                    val onGDTResult: (Boolean) -> Unit = onResult
                    val id = gdtId
                    // An empty id skips to the next type at once with code -999, before any SDK
                    // call.
                    if (id.isEmpty()) { onFail(-999, ""); return }
                    Log.i(AdManager.TAG, "RewordVideoHelper gdt loadGDTAD")
                    // loaded, resolved and adRef are shared with DelayedTask, which uses them to
                    // settle the outcome. adRef is filled right after construction, before loadAD
                    // starts.
                    val adRef = Ref.ObjectRef<RewardVideoAD?>()
                    val loaded = Ref.BooleanRef()
                    val resolved = Ref.BooleanRef()
                    if (act.isFinishing || act.isDestroyed) return
                    val listener = DelayedTask(act, onGDTResult, onFail, loaded, resolved, adRef)
                    val rewardVideoAD = RewardVideoAD(act, id, listener, true)
                    adRef.element = rewardVideoAD
                    rewardVideoAD.loadAD()
                }
                AdType.CSJ -> {
                    val a = activity ?: return
                    if (a.isFinishing || a.isDestroyed) return
                    val act = a
                    val onFail: (Int?, String?) -> Unit = { er, msg -> nextAd("csj", er, msg) }
                    val csjOnResult: (Boolean) -> Unit = onResult
                    val id = csjId
                    if (id.isEmpty()) { onFail(-999, "csj is empty"); return }
                    Log.i(AdManager.TAG, "RewordVideoHelper csj loadCsj")
                    val loaded = Ref.BooleanRef()
                    val resolved = Ref.BooleanRef()
                    if (act.isFinishing || act.isDestroyed) return
                    // The slot carries only the code id and the LOAD type. The listener gets the
                    // activity so it can show the ad once it arrives.
                    val adSlot = AdSlot.Builder().setCodeId(id).setAdLoadType(TTAdLoadType.LOAD).build()
                    val listener = CsjRewardVideoLoadListener(loaded, onFail, resolved, act, csjOnResult)
                    TTAdSdk.getAdManager().createAdNative(act).loadRewardVideoAd(adSlot, listener)
                }
                AdType.ROM -> {
                    if (!TextUtils.isEmpty(AdIdProvider.getAdId(""))) {
                        // Any exception from the Xiaomi path counts as success and ends the chain
                        // instead of moving on.
                        try { loadXmAd(activity, xmId, nextAd, onResult) } catch (_: Exception) { onResult(true) }
                    } else if (Build.MANUFACTURER.contains("")) {
                        val a = activity ?: return
                        if (a.isFinishing || a.isDestroyed) return
                        val act = a
                        val onFail: (Int?, String?) -> Unit = { er, msg -> nextAd("hw", er, msg) }
                        val hwOnResult: (Boolean) -> Unit = onResult
                        val id = hwId
                        if (id.isEmpty()) { onFail(-9999, ""); return }
                        val rewardAd = Ref.ObjectRef<RewardAd?>()
                        val loaded = Ref.BooleanRef()
                        val resolved = Ref.BooleanRef()
                        // uptimeMillis at load start is handed to the reward listener, measured on
                        // the monotonic clock.
                        val loadStart = SystemClock.uptimeMillis()
                        if (act.isFinishing || act.isDestroyed) return
                        val rewardVideoAd = RewardAd(act, id)
                        rewardAd.element = rewardVideoAd
                        rewardVideoAd.setRewardAdListener(RewardVideoAdListener(loaded, loadStart, resolved, hwOnResult, rewardAd, onFail))
                        // Loading uses a separate RewardLoadListener. It shares resolved and
                        // onFail with the reward listener, so the two can coordinate a single
                        // outcome.
                        rewardAd.element?.loadAd(AdParam.Builder().build(), RewardLoadListener(rewardAd, act, resolved, onFail))
                    } else if (Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.contains("oppo")) {
                        val a = activity ?: return
                        if (a.isFinishing || a.isDestroyed) return
                        val act = a
                        val onFail: (Int?, String?) -> Unit = { er, msg -> nextAd("oppo", er, msg) }
                        val oppoOnResult: (Boolean) -> Unit = onResult
                        val id = oppoId
                        if (id.isEmpty()) { onFail(-999, "oppoId is empty"); return }
                        Log.i(AdManager.TAG, "RewordVideoHelper oppo loadGDTAD")
                        val adRef = Ref.ObjectRef<RewardVideoAd?>()
                        val loaded = Ref.BooleanRef()
                        val resolved = Ref.BooleanRef()
                        if (act.isFinishing || act.isDestroyed) return
                        val v = RewardVideoAd(act, id, OppoRewardVideoListener(oppoOnResult, onFail, resolved, loaded, adRef))
                        adRef.element = v
                        // The Oppo fetch is capped at 5000 ms. onFail then tags failures "oppo",
                        // so they join the recorded code list under that name.
                        val params = RewardVideoAdParams.Builder().setFetchTimeout(5000L).build()
                        adRef.element?.loadAd(params)
                    } else { Log.i(AdManager.TAG, "${AdManager.TAG} 非小米/华为手机，无厂商广告可加载"); nextAd("other", -1, "非小米/华为手机，无厂商广告可加载") }
                }
                // NONE ends the chain right away with success, ignoring any types after it.
                AdType.NONE -> { Log.i(AdManager.TAG, "${AdManager.TAG} 设置为不加载广告，直接回调成功"); onResult(true) }
                else -> {}
            }
        }
        /**
         * Follows the same guard, empty-id and shared-Ref pattern as the other branches. Failures
         * are tagged "xm".
         */
        @JvmStatic
        fun loadXmAd(activity: Activity?, xmId: String, nextAd: (String, Int?, String?) -> Unit, onResult: (Boolean) -> Unit) {
            val a = activity ?: return
            if (a.isFinishing || a.isDestroyed) return
            val act = a
            val onFail: (Int?, String?) -> Unit = { er, msg -> nextAd("xm", er, msg) }
            val xmOnResult: (Boolean) -> Unit = onResult
            val id = xmId
            if (id.isEmpty()) { onFail(-999, ""); return }
            val rewardVideoAd = Ref.ObjectRef<com.miui.zeus.mimo.sdk.RewardVideoAd?>()
            val loaded = Ref.BooleanRef()
            val resolved = Ref.BooleanRef()
            // The ad object is created and stored before loadAd, so XmRewardListener can reach it
            // through the Ref.
            rewardVideoAd.element = com.miui.zeus.mimo.sdk.RewardVideoAd()
            val adParams = ADParams.Builder().setUpId(id).build()
            rewardVideoAd.element?.loadAd(adParams, XmRewardListener(act, xmOnResult, onFail, loaded, resolved, rewardVideoAd))
        }
    }
}
