/* Stand-in for the OPPO (HeyTap) ad SDK's init listener. */
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String reason);
}
