/*
 * Starts the ad SDKs chosen by loadType and reports one overall result through statusStart. init2
 * first runs a network SDK step (GDT, CSJ, or GDT then optionally CSJ for ALL), stores its success
 * in a shared Ref.BooleanRef, then hands off to initVendorSdk, which picks a device vendor SDK
 * from a system property or Build.MANUFACTURER. getAdTypes maps an integer action code to an
 * ordered fallback list of ad sources. The personalizedState and userCustomDialog setters forward
 * their values to AdConfig only while loadType includes GDT.
 */
package com.garvovex.ad

import android.app.Application
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.heytap.msp.mobad.api.InitParams
import com.heytap.msp.mobad.api.MobAdManager
import com.huawei.hms.ads.HwAds
import com.miui.zeus.mimo.sdk.MimoSdk
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import kotlin.jvm.internal.Ref
import propertyutil.SystemPropertyUtil

object AdManager {
    var appName: String = "您的生活助手"

    var appDesc: String = "一款功能强大的生活助手应用，集成多种实用工具，帮助您更高效地管理日常事务，提升生活品质。"

    var splashBackground: Int? = null

    var loadType: AdInit = AdInit.ALL

    var interstitial: Boolean = false

    var loadList: Boolean = true

    var loadSplash: Boolean = false

    var showVideo: Boolean = false

    var loadCSJ: Boolean = true

    val TAG: String
        get() = ""


    fun init2(
        extraData: HashMap<String, String>,
        statusStart: (Boolean) -> Unit
    ) {
        val application = Utils.getApp()

        // loadType is overwritten with ALL on every call, so a value assigned before init2 never
        // selects the branch below; the AdConfig-forwarding setters further down also read it.
        loadType = AdInit.ALL

        // OPPO Mob sdk
        val giaid = ""

        // Holder shared by the SDK callbacks: each network step writes its success here, and
        // initVendorSdk reports it when no vendor branch applies. Its element starts false.
        val isOptimized = Ref.BooleanRef()

        when (loadType) {
            AdInit.GDT -> {
                GDTAdSdk.initWithoutStart(application, "")
                GlobalSetting.setExtraUserData(extraData)
                // Vendor init runs from this completion listener, so statusStart fires only after
                // GDT start reports back.
                GDTAdSdk.start(GdtStartListener { success ->
                    isOptimized.element = success
                    initVendorSdk(isOptimized, statusStart, application, giaid)
                })
            }

            AdInit.CSJ -> {
                AdSdkInitializer.init(application, giaid) { success ->
                    isOptimized.element = success
                    initVendorSdk(isOptimized, statusStart, application, giaid)
                }
            }

            AdInit.ROM -> {
                // ROM skips every network SDK, so isOptimized stays false and the fallback vendor
                // branch reports false.
                initVendorSdk(isOptimized, { success -> statusStart(success) }, application, giaid)
            }

            AdInit.NONE -> {
                // NONE initializes nothing and reports success at once.
                statusStart(true)
            }

            else -> {
                GDTAdSdk.initWithoutStart(application, "")
                GlobalSetting.setExtraUserData(extraData)
                GDTAdSdk.start(GdtStartListener { success ->
                    isOptimized.element = success
                    if (loadCSJ) {
                        AdSdkInitializer.init(application, giaid) { csjSuccess ->
                            isOptimized.element = isOptimized.element || csjSuccess
                            initVendorSdk(isOptimized, statusStart, application, giaid)
                        }
                    } else {
                        initVendorSdk(isOptimized, statusStart, application, giaid)
                    }
                })
            }
        }
    }

    /**
     * Only the last branch reports isOptimized. The Mimo, Huawei and OPPO branches report their
     * own outcome in its place, with the Mimo and OPPO ones going through their init callbacks.
     */
    fun initVendorSdk(isOptimized: Ref.BooleanRef, statusStart: (Boolean) -> Unit, application: Application, giaid: String) {
        if (!TextUtils.isEmpty(SystemPropertyUtil.getProperty(""))) {
            MimoSdk.init(application, MimoInitCallback(statusStart))
            MimoSdk.setDebugOn(false)
        } else {
            val manufacturer = Build.MANUFACTURER
            when {
                manufacturer.contains("") -> {
                    HwAds.init(application)
                    statusStart(true)
                }


                // Checks both upper- and lower-case spellings. Mixed case such as "Oppo" matches
                // neither and falls through to the last branch.
                manufacturer.contains("OPPO") || manufacturer.contains("oppo") -> {
                    // Without a giaid the OPPO SDK is skipped and startup is still reported as
                    // successful.
                    if (giaid.isEmpty()) {
                        statusStart(true)
                    } else {
                        InitParams.Builder().setDebug(false).build().let { initParams ->
                            MobAdManager.getInstance().init(application, giaid, initParams, OppoInitListener(statusStart))
                        }
                    }
                }

                else -> {
                    // Example: ALL with GDT false and CSJ true reaches here with true.
                    statusStart(isOptimized.element)
                }
            }
        }
    }


    /**
     * Codes 1–6 are the six orders of all three sources, 7–12 the ordered pairs, 13–15 a single
     * source and 16 NONE. Any other code, including 0 or a negative one, gets the same order as
     * code 1.
     */
    fun getAdTypes(actionEvent: Int): List<AdType> {
        return when (actionEvent) {
            1 -> listOf(AdType.CSJ, AdType.GDT, AdType.ROM)    // 穿山甲 → 广点通 → 厂商
            2 -> listOf(AdType.CSJ, AdType.ROM, AdType.GDT)    // 穿山甲 → 厂商 → 广点通
            3 -> listOf(AdType.GDT, AdType.CSJ, AdType.ROM)    // 广点通 → 穿山甲 → 厂商
            4 -> listOf(AdType.GDT, AdType.ROM, AdType.CSJ)    // 广点通 → 厂商 → 穿山甲
            5 -> listOf(AdType.ROM, AdType.CSJ, AdType.GDT)    // 厂商 → 穿山甲 → 广点通
            6 -> listOf(AdType.ROM, AdType.GDT, AdType.CSJ)    // 厂商 → 广点通 → 穿山甲
            7 -> listOf(AdType.CSJ, AdType.GDT)
            8 -> listOf(AdType.CSJ, AdType.ROM)
            9 -> listOf(AdType.GDT, AdType.CSJ)
            10 -> listOf(AdType.GDT, AdType.ROM)
            11 -> listOf(AdType.ROM, AdType.CSJ)
            12 -> listOf(AdType.ROM, AdType.GDT)
            13 -> listOf(AdType.CSJ)
            14 -> listOf(AdType.GDT)
            15 -> listOf(AdType.ROM)
            16 -> listOf(AdType.NONE)
            else -> listOf(AdType.CSJ, AdType.GDT, AdType.ROM)
        }
    }

    // Set as properties by the app start; only GDT takes them
    var personalizedState: Int = 0
        set(personalized) {
            field = personalized
            // The field is always stored, but AdConfig only receives it while GDT is among the
            // loaded SDKs.
            if (loadType == AdInit.ALL || loadType == AdInit.GDT) {
                AdConfig.setPersonalizedState(personalized)
            }
        }

    var userCustomDialog: Boolean = false
        set(isUseCustomDialog) {
            field = isUseCustomDialog
            if (loadType == AdInit.ALL || loadType == AdInit.GDT) {
                // SplashAdListener reads AdConfig.USE_CUSTOM_DIALOG to decide whether to attach
                // the download-confirm listener.
                AdConfig.USE_CUSTOM_DIALOG = isUseCustomDialog
            }
        }

    /**
     * Forwarded with no loadType check, unlike the two setters above.
     */
    fun setConvOptimizeInfo(optimizeInfo: Map<String, Boolean>) {
        AdConfig.setConvOptimizeInfo(optimizeInfo)
    }

    fun setShowBanner(showBanner: Boolean) {

    }
}
