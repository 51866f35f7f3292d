/*
 * Shows a full-screen splash ad by trying ad networks one after another until one finishes its
 * flow, then reports the outcome through a Boolean callback. loadAd is the entry point: it checks
 * the global switch in AdManager, waits the requested delay, and hands an ordered list of networks
 * to loadAdInOrder. loadAdInOrder dispatches the current list entry to a per-network loader and
 * passes it closures that either move to the next index on failure or end the chain with true.
 * Every loader draws into the same container of the view's binding, and a shown ad updates the
 * logo strip through that binding.
 */
package com.garvovex.ad

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import app.network.NetworkUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.heytap.msp.mobad.api.ad.SplashAd
import com.heytap.msp.mobad.api.params.SplashAdParams
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.splash.SplashView
import com.garvovex.ad.databinding.SplashAdViewBinding
import com.garvovex.edit.music.R
import com.qq.e.ads.splash.SplashAD
import kotlin.jvm.internal.Ref
import util.AdIdProvider

/**
 * Inflates the splash layout into itself and holds the container the ad SDKs draw into; the
 * companion functions take an instance and work only through its binding.
 */
class SplashADView(context: Context) : FrameLayout(context, null, 0) {
    val TAG = "SplashADView"

    /**
     * Inflating with this as parent and attach set to true puts the layout's views directly inside
     * this FrameLayout, so mSplashContainer is already attached when a loader adds an ad to it.
     */
    var binding: SplashAdViewBinding = SplashAdViewBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        // The background image is set only when AdManager.splashBackground is non-null; otherwise
        // the layout's own default stays.
        AdManager.splashBackground?.let {
            binding.ivSplashBackground.setImageResource(it)
        }
        // The logo strip starts hidden and is shown only by the show step in loadAdInOrder, and
        // only for GDT and CSJ ads.
        binding.adLogoLayout.visibility = View.GONE
    }

    companion object {

        /**
         * 按配置的顺序依次加载开屏广告，流程结束后回调 adCallback
         * The load starts delayLoadSeconds after the call, and position picks the order of the
         * networks (AdManager.getAdTypes; the default order is CSJ, GDT, then the phone maker's).
         */
        @JvmStatic
        fun loadAd(
            splashADView: SplashADView,
            codeId: String,
            adCallback: (Boolean) -> Unit,
            delayLoadSeconds: Int = 0,
            position: Int = 0
        ) {
            // A no-op, so the type notices that loadAdInOrder forwards go nowhere from this entry
            // point; the logo strip is still handled inside loadAdInOrder.
            val showInvoke: (SplashShowType) -> Unit = {}
            // With splash loading switched off, the callback fires at once with true and nothing
            // is posted to the view.
            if (!AdManager.loadSplash) {
                adCallback(true)
                return
            }
            // postDelayed takes milliseconds, so the seconds are scaled by 1000: a
            // delayLoadSeconds of 2 waits 2000 ms, and 0 runs on a later pass of the main message
            // loop rather than inline.
            splashADView.postDelayed({
                // The chain starts at index 0 with a fetch timeout of 4000, and the caller's
                // codeId is forwarded only into the CSJ slot.
                loadAdInOrder(
                    4000,
                    AdManager.getAdTypes(position),
                    adCallback,
                    splashADView,
                    "",
                    "",
                    codeId,
                    "",
                    0,
                    showInvoke
                )
            }, delayLoadSeconds * 1000L)
        }

        /**
         * Each call handles adTypes[index], and a loader's failure callback re-enters with index +
         * 1, so the chain usually advances from inside SDK callbacks rather than in a loop. It
         * stops when a network reports its flow finished or when the list runs out.
         */
        @JvmStatic
        fun loadAdInOrder(
            fetchTimeOut: Int,
            adTypes: List<AdType>,
            succeedInvoke: (Boolean) -> Unit,
            view: SplashADView,
            gdtId: String,
            huaweiId: String,
            csjId: String,
            oppoId: String,
            index: Int,
            showInvoke: (SplashShowType) -> Unit
        ) {
            // Past the last entry, for example index 3 after all three networks in a three-entry
            // list failed, the result is true only if the device reports a network connection, and
            // false otherwise.
            if (index >= adTypes.size) {
                succeedInvoke(NetworkUtils.isNetworkConnected())
                return
            }
            val adType = adTypes[index]
            Log.i(
                view.TAG,
                view.TAG + " 开始加载广告：$adType"
            )
            val context = view.context
            // Every argument is passed on unchanged except the index, so the ids, the timeout and
            // both callbacks stay the same for the whole chain.
            val loadNext = {
                loadAdInOrder(
                    fetchTimeOut, adTypes, succeedInvoke, view, gdtId, huaweiId, csjId,
                    oppoId, index + 1, showInvoke
                )
            }

            // Forwards the type to showInvoke first and then sets the logo: GDT and CSJ get their
            // own drawable and a visible strip, and any other type, such as HW or OPPO, hides it.
            val show = { type: SplashShowType ->
                showInvoke.invoke(type)
                when (type) {
                    SplashShowType.GDT -> {
                        view.binding.adLogoLayout.visibility = View.VISIBLE
                        view.binding.ivAdLogo.setImageResource(R.drawable.ad_splash_gdt_logo)
                    }
                    SplashShowType.CSJ -> {
                        view.binding.adLogoLayout.visibility = View.VISIBLE
                        view.binding.ivAdLogo.setImageResource(R.drawable.ad_splash_csj_logo)
                    }
                    else -> view.binding.adLogoLayout.visibility = View.GONE
                }
            }

            when (adType) {
                // NONE ends the chain at once with true, so entries after it in the list are never
                // tried.
                AdType.NONE -> {
                    Log.i(
                        view.TAG,
                        view.TAG + " 设置为不加载广告，直接回调成功"
                    )
                    succeedInvoke(true)
                }
                AdType.ROM -> {
                    // When AdIdProvider.getAdId returns a non-empty value, the phone maker's
                    // network is skipped and the next entry is tried.
                    if (!TextUtils.isEmpty(AdIdProvider.getAdId(""))) {
                        loadNext()
                        return
                    }
                    // The branches below are checked in order and the first match wins, so moving
                    // a branch changes which maker's loader runs.
                    val manufacturer = Build.MANUFACTURER
                    when {
                        manufacturer.contains("", false) -> {
                            // 华为 ROM 开屏广告
                            loadHWAD(
                                context = context ?: return,
                                adId = huaweiId,
                                container = view.binding.mSplashContainer,
                                showInvoke = {
                                    Log.i(
                                        view.TAG,
                                        view.TAG + ""
                                    )
                                    show(SplashShowType.HW)
                                },
                                failInvoke = {
                                    Log.i(
                                        view.TAG,
                                        view.TAG + " 华为加载失败，尝试下一个"
                                    )
                                    loadNext()
                                },
                                succeedInvoke = {
                                    Log.i(
                                        view.TAG,
                                        view.TAG + " 华为流程结束"
                                    )
                                    succeedInvoke(true)
                                }
                            )
                        }
                        // Matching is case-sensitive, so a manufacturer name containing "Oppo"
                        // matches neither test and falls through to the else branch.
                        manufacturer.contains("OPPO", false)
                                || manufacturer.contains("oppo", false)-> {
                            // The context is passed as activity and cast to Activity inside
                            // loadOPPOAd, so this path needs the view to have been created with an
                            // Activity context.
                            loadOPPOAd(
                                activity = context ?: return,
                                adId = oppoId,
                                container = view.binding.mSplashContainer,
                                timeOut = fetchTimeOut,
                                showInvoke = {
                                    Log.i(
                                        view.TAG,
                                        view.TAG + ""
                                    )
                                    show(SplashShowType.OPPO)
                                },
                                clickInvoke = {
                                    view.setClick(true)
                                },
                                failInvoke = {
                                    Log.i(
                                        view.TAG,
                                        view.TAG + " OPPO加载失败，尝试下一个"
                                    )
                                    loadNext()
                                },
                                succeedInvoke = {
                                    Log.i(
                                        view.TAG,
                                        view.TAG + ""
                                    )
                                    succeedInvoke(true)
                                }
                            )
                        }
                        else -> {
                            // No maker-specific loader applies, so the chain moves straight to the
                            // next entry.
                            Log.i(
                                view.TAG,
                                view.TAG + " 非小米/华为手机，无厂商广告可加载"
                            )
                            loadNext()
                        }
                    }
                }
                AdType.CSJ -> {
                    // CSJ clicks are reported to the view through setClick(true); a shown ad marks
                    // the CSJ logo, a failure tries the next network, and a finished flow ends the
                    // chain with true.
                    loadCSJAD(
                        context ?: return,
                        view.binding.mSplashContainer,
                        fetchTimeOut,
                        csjId,
                        showInvoke = {
                            Log.i(
                                view.TAG,
                                view.TAG + ""
                            )
                            show(SplashShowType.CSJ)
                        },
                        clickInvoke = {
                            view.setClick(true)
                        },
                        failInvoke = {
                            Log.i(
                                view.TAG,
                                view.TAG + " 穿山甲加载失败，尝试下一个"
                            )
                            loadNext()
                        },
                        succeedInvoke = {
                            Log.i(
                                view.TAG,
                                view.TAG + ""
                            )
                            succeedInvoke(true)
                        }
                    )
                }
                AdType.GDT -> {
                    // This has the same shape as the CSJ branch, with the GDT logo shown once the
                    // ad displays.
                    loadGdtAD(
                        context ?: return,
                        view.binding.mSplashContainer,
                        gdtId,
                        fetchTimeOut,
                        showInvoke = {
                            Log.i(
                                view.TAG,
                                view.TAG + ""
                            )
                            show(SplashShowType.GDT)
                        },
                        clickInvoke = {
                            view.setClick(true)
                        },
                        failInvoke = {
                            Log.i(
                                view.TAG,
                                view.TAG + " 广点通加载失败，尝试下一个"
                            )
                            loadNext()
                        },
                        succeedInvoke = {
                            Log.i(
                                view.TAG,
                                view.TAG + ""
                            )
                            succeedInvoke(true)
                        }
                    )
                }
            }
        }

        // 穿山甲开屏广告，按屏幕真实尺寸请求
        private fun loadCSJAD(
            context: Context,
            container: FrameLayout,
            fetchTimeOut: Int,
            csjId: String,
            showInvoke: () -> Unit,
            clickInvoke: () -> Unit,
            failInvoke: () -> Unit,
            succeedInvoke: () -> Unit
        ) {
            // An empty id fails synchronously, so loadNext runs inside this call before any SDK
            // object is created.
            if (csjId.isEmpty()) {
                failInvoke()
                return
            }
            // A mutable Boolean box handed to CsjSplashLoadListener, so the listener can keep one
            // flag that persists across its separate callbacks.
            val stateFlag = Ref.BooleanRef()
            Log.i(AdManager.TAG, "")
            val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(context)
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            // getRealSize includes the system bars, so on a 1080 by 2400 panel the slot asks for a
            // 1080 by 2400 image rather than the smaller app window.
            windowManager.defaultDisplay.getRealSize(point)
            val width = point.x
            val windowManager1 = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point1 = Point()
            windowManager1.defaultDisplay.getRealSize(point1)
            val height = point1.y
            // The timeout arrives as the third argument of loadSplashAd rather than inside the
            // AdSlot.
            adNative.loadSplashAd(
                AdSlot.Builder().setCodeId(csjId).setImageAcceptedSize(width, height).build(),
                CsjSplashLoadListener(stateFlag, failInvoke, container, showInvoke, clickInvoke, succeedInvoke),
                fetchTimeOut
            )
        }

        // 广点通开屏广告，只拉取全屏广告
        private fun loadGdtAD(
            context: Context,
            container: FrameLayout,
            gdtId: String,
            fetchTimeOut: Int,
            showInvoke: () -> Unit,
            clickInvoke: () -> Unit,
            failInvoke: () -> Unit,
            succeedInvoke: () -> Unit
        ) {
            Log.i(AdManager.TAG, "SplashADView loadGdtAD")
            if (gdtId.isEmpty()) {
                failInvoke()
                return
            }
            // The listener is built before the SplashAD exists, so it gets an empty ref that is
            // filled in right after construction.
            val splashAdRef = Ref.ObjectRef<SplashAD?>()
            val firstFlag = Ref.BooleanRef()
            val secondFlag = Ref.BooleanRef()
            val splashAD = SplashAD(
                context,
                gdtId,
                SplashAdListener(
                    firstFlag, succeedInvoke, splashAdRef, failInvoke, clickInvoke,
                    secondFlag, showInvoke, container
                ),
                fetchTimeOut
            )
            splashAdRef.element = splashAD
            // The fetch starts only after the ref is set, so any listener callback from the fetch
            // can already reach the ad through splashAdRef.
            splashAD.fetchFullScreenAdOnly()
        }

        // 华为开屏广告，SplashView 直接加入容器
        private fun loadHWAD(
            context: Context,
            adId: String,
            container: ViewGroup,
            showInvoke: () -> Unit,
            failInvoke: () -> Unit,
            succeedInvoke: () -> Unit
        ) {
            if (adId.isEmpty()) {
                failInvoke()
                return
            }
            val splashViewRef = Ref.ObjectRef<SplashView?>()
            val firstFlag = Ref.BooleanRef()
            val secondFlag = Ref.BooleanRef()
            // The SplashView is created and added to the container before load, so the ad renders
            // inside the splash layout.
            splashViewRef.element = SplashView(context)
            // The slogan reuses the same resource as the view's background, and it is set only
            // when that resource is configured.
            AdManager.splashBackground?.let {
                splashViewRef.element?.setSloganResId(it)
            }
            container.addView(splashViewRef.element)
            val adParam = AdParam.Builder().build()
            val thirdFlag = Ref.BooleanRef()
            // This one flag starts true, while the other Ref.BooleanRef boxes keep their default
            // of false.
            thirdFlag.element = true
            val loadListener = SplashAdListener2(
                secondFlag, showInvoke, thirdFlag, firstFlag, succeedInvoke, splashViewRef, failInvoke
            )
            splashViewRef.element?.setAudioFocusType(1)
            splashViewRef.element?.load(adId, 14, adParam, loadListener)
        }

        // OPPO 开屏广告，需要 Activity
        private fun loadOPPOAd(
            activity: Context,
            adId: String,
            container: FrameLayout,
            timeOut: Int,
            showInvoke: () -> Unit,
            clickInvoke: () -> Unit,
            failInvoke: () -> Unit,
            succeedInvoke: () -> Unit
        ) {
            if (adId.isEmpty()) {
                failInvoke()
                return
            }
            val splashAdRef = Ref.ObjectRef<SplashAd?>()
            val firstFlag = Ref.BooleanRef()
            val secondFlag = Ref.BooleanRef()
            // The Int timeout is widened to Long for the builder, and the title and description
            // come from AdManager.
            val params = SplashAdParams.Builder()
                .setFetchTimeout(timeOut.toLong())
                .setTitle(AdManager.appName)
                .setDesc(AdManager.appDesc)
                .build()
            // Constructing SplashAd is the only call made here; the instance is stored in
            // splashAdRef so SplashAdDelegate can reach it later.
            splashAdRef.element = SplashAd(
                activity as Activity,
                adId,
                SplashAdDelegate(
                    secondFlag, showInvoke, firstFlag, splashAdRef, failInvoke, clickInvoke, succeedInvoke
                ),
                params
            )
        }
    }

    /**
     * Receives true from the click callbacks of the CSJ, GDT and OPPO loaders; the body keeps no
     * state.
     */
    fun setClick(click: Boolean) {
        // 点击状态目前不做处理
    }
}
