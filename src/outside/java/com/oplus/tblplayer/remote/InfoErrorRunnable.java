/*
 * Deferred call with two paths chosen by type: type 0 forwards an info event with its string list
 * to a RemotePlayerListener, and any other type reports an error on a RecordManager and then
 * resets it.
 */
package com.oplus.tblplayer.remote;

import java.util.List;

public final class InfoErrorRunnable implements Runnable {
    // 0: info event, otherwise an error reported to the player
    public final int type;
    public final Object target;
    public final int arg;
    public final Object param;

    /**
     * Type comes last in the argument order: target, arg, param, then type.
     */
    public InfoErrorRunnable(Object obj, int i, Object obj2, int i2) {
        this.type = i2;
        this.target = obj;
        this.arg = i;
        this.param = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        int i2 = this.arg;
        Object obj = this.param;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                RemotePlayerListener.dispatchInfo((RemotePlayerListener) obj2, i2, (List) obj);
                return;
            default:
                // Any nonzero type lands here, so target must be a RecordManager and param a
                // String, or the casts throw ClassCastException.
                RecordManager recordManager = (RecordManager) obj2;
                recordManager.notifyOnError(2, i2, (String) obj);
                recordManager.reset();
                return;
        }
    }
}
