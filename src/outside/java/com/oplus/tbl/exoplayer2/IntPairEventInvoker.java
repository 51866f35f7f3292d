/*
 * Works like EventInvoker but with only an int argument: invoke casts the listener to
 * PlayerEventListener and passes both to the ExoPlayerImpl method picked by eventType.
 */
package com.oplus.tbl.exoplayer2;

public final class IntPairEventInvoker implements playerutil.ListenerEvent {

    public final int eventType;
    public final int argument;

    public IntPairEventInvoker(int argument, int eventType) {
        this.eventType = eventType;
        this.argument = argument;
    }

    @Override
    public final void invoke(Object listener) {
        int eventType = this.eventType;
        int argument = this.argument;
        // Type 0 goes to h; any other value goes to s.
        switch (eventType) {
            case 0:
                ExoPlayerImpl.h(argument, (PlayerEventListener) listener);
                return;
            default:
                ExoPlayerImpl.s(argument, (PlayerEventListener) listener);
                return;
        }
    }
}
