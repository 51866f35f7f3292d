/*
 * Handles a dislike choice on a CSJ express ad. It empties the container, destroys and clears the
 * ad, then calls the dismiss callback once.
 */
package com.garvovex.ad

import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlin.jvm.internal.Ref

class DislikeCallback(
    val dismissedFlag: Ref.BooleanRef,
    val container: FrameLayout,
    val adRef: Ref.ObjectRef<Any?>,
    val onDismissCallback: () -> Unit,
) : TTAdDislike.DislikeInteractionCallback {
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        // NativeExpressAdListener2 passes the same doneFlag to this callback and to its other
        // teardown paths. So once any of them has run, a later selection does nothing.
        if (!dismissedFlag.element) {
            dismissedFlag.element = true
            container.removeAllViews()
            (adRef.element as TTNativeExpressAd?)?.destroy()
            adRef.element = null
            onDismissCallback.invoke()
        }
    }

    override fun onCancel() {}
    override fun onShow() {}
}
