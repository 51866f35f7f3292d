/*
 * Holds one deferred listener call: invoke casts the listener it receives to PlayerEventListener
 * and passes it, with the stored target and int argument, to the ExoPlayerImpl method chosen by
 * eventType.
 */
package com.oplus.tbl.exoplayer2;

public final class EventInvoker implements playerutil.ListenerEvent {

    public final int eventType;
    public final Object target;
    public final int argument;

    public EventInvoker(Object target, int argument, int eventType) {
        this.eventType = eventType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void invoke(Object listener) {
        int eventType = this.eventType;
        int argument = this.argument;
        Object target = this.target;
        // Types 0 and 1 cast target to XmRewardListener; every other value, negative ones
        // included, casts it to DiscontinuityInfo, so a mismatched target throws
        // ClassCastException.
        switch (eventType) {
            case 0:
                ExoPlayerImpl.g((XmRewardListener) target, argument, (PlayerEventListener) listener);
                return;
            case 1:
                ExoPlayerImpl.l((XmRewardListener) target, argument, (PlayerEventListener) listener);
                return;
            default:
                ExoPlayerImpl.r((DiscontinuityInfo) target, argument, (PlayerEventListener) listener);
                return;
        }
    }
}
