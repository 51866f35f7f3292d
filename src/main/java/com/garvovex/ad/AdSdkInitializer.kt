/*
 * Sets up the ad SDK at startup and tears down express ads. init builds a TTAdConfig, calls
 * TTAdSdk.init and then TTAdSdk.start, which reports through onResult. getData supplies the
 * config's extra data as a JSON string. dismissExpressAd uses a shared Ref flag so an express ad's
 * teardown runs only once.
 */
package com.garvovex.ad

import android.app.Application
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

object AdSdkInitializer {
    // An empty app id skips the SDK and reports success
    fun init(application: Application, appId: String, onResult: (Boolean) -> Unit) {
        val id = appId
        if (id.isEmpty()) { onResult(true); return }
        // Multi-process support, notifications, a CustomController, the JSON from getData and
        // debug off all go into one immutable config.
        val config = TTAdConfig.Builder()
            .appId(id)
            .supportMultiProcess(true)
            .allowShowNotify(true)
            .customController(CustomController())
            .directDownloadNetworkType(4)
            .data(getData())
            .debug(false)
            .build()
        // TTAdSdk.init must run before start, because start needs the config set here. The outcome
        // reaches the caller only through SdkStartCallback wrapping onResult.
        TTAdSdk.init(application, config)
        TTAdSdk.start(SdkStartCallback(onResult))
    }
    /**
     * Builds a one-element JSON array and returns it serialized, for example
     * [{"name":"is_shake_ads","value":"0"}].
     */
    fun getData(): String { val obj = JSONObject().apply { put("name", "is_shake_ads"); put("value", "0") }; val arr = JSONArray().apply { put(obj) }; return arr.toString() }
    @JvmStatic
    fun dismissExpressAd(
        dismissedFlag: Ref.BooleanRef,
        container: FrameLayout,
        adRef: Ref.ObjectRef<Any?>,
        onDismiss: () -> Unit
    ) {
        // The flag is set first, so a repeated call is a no-op. The cast throws if adRef holds
        // anything other than a TTNativeExpressAd or null.
        if (!dismissedFlag.element) { dismissedFlag.element = true; container.removeAllViews(); (adRef.element as TTNativeExpressAd?)?.destroy(); adRef.element = null; onDismiss() }
    }
}
