/*
 * Callable that reads the current position for type 0, or the duration for any other type, from a
 * RemotePlayerProxy and returns it as an Object.
 */
package com.oplus.tblplayer.remote;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    // 0: current position, otherwise duration
    public final int type;
    public final RemotePlayerProxy proxy;

    public ResultCallable(RemotePlayerProxy proxy, int type) {
        this.type = type;
        this.proxy = proxy;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int type = this.type;
        RemotePlayerProxy proxy = this.proxy;
        // The proxy's static call methods do the actual query; this class only chooses which one
        // to call.
        switch (type) {
            case 0:
                return RemotePlayerProxy.callCurrentPosition(proxy);
            default:
                return RemotePlayerProxy.callDuration(proxy);
        }
    }
}
