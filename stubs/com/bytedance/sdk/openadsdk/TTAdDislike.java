/* Stand-in for the CSJ (Pangle) ad SDK's TTAdDislike: only the callback type that the app passes for the "dislike" menu, which the stand-in never opens. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
