/*
 * Deferred call that signals a seek, completion or prepared event to a RemotePlayerListener for
 * types 0 to 2, or, for any other type, reports a remote service bind timeout to a RecordManager.
 */
package com.oplus.tblplayer.remote;

import log.AdLogger;
import playback.SdkStartCallback;

public final class ListenerTaskRunnable implements Runnable {
    // 0-2: listener events, otherwise the bind timeout of the remote service
    public final int type;
    public final Object target;

    public ListenerTaskRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        // target is cast per branch, so types 0 to 2 need a RemotePlayerListener and any other
        // type a RecordManager, or a ClassCastException follows.
        switch (i) {
            case 0:
                RemotePlayerListener.dispatchSeekComplete((RemotePlayerListener) obj);
                return;
            case 1:
                RemotePlayerListener.dispatchCompletion((RemotePlayerListener) obj);
                return;
            case 2:
                RemotePlayerListener.dispatchPrepared((RemotePlayerListener) obj);
                return;
            default:
                RecordManager recordManager = (RecordManager) obj;
                int status = SdkStartCallback.status;
                // The timeout is logged under the TBLRemotePlayer tag before onBindFailed passes
                // it on.
                AdLogger.d("TBLRemotePlayer", "startBindService: Fail to bind remote service because time out.");
                recordManager.onBindFailed(999997, "Waited for 5000ms, but service was never response.");
                return;
        }
    }
}
