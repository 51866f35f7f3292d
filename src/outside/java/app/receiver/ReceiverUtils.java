/*
 * Registers broadcast receivers through the flags overloads, so both methods need API 26 or later.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.miui.zeus.mimo.sdk.p_2;

public abstract class ReceiverUtils {
    // flag 2 is Context.RECEIVER_EXPORTED
    public static void registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String broadcastPermission) {
        // A null scheduler runs onReceive on the main thread; a non-null broadcastPermission
        // limits senders to apps holding it.
        context.registerReceiver(broadcastReceiver, intentFilter, broadcastPermission, null, 2);
    }

    public static void registerSdkReceiver(Context context, p_2 sdkReceiver, IntentFilter intentFilter) {
        context.registerReceiver(sdkReceiver, intentFilter, 2);
    }
}
