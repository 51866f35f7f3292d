/*
 * Deferred listener call bound to one XmRewardListener. invoke casts the listener it is given to
 * PlayerEventListener and hands both to one of twelve static ExoPlayerImpl methods, chosen by the
 * eventType fixed at construction. As a playerutil.ListenerEvent, one instance can be invoked once
 * per registered listener.
 */
package com.oplus.tbl.exoplayer2;

public final class PlayerEventDispatcher implements playerutil.ListenerEvent {

    public final int eventType;
    public final XmRewardListener player;

    /**
     * Arguments come in (player, eventType) order, so callers must pass the listener source first.
     */
    public PlayerEventDispatcher(XmRewardListener player, int eventType) {
        this.eventType = eventType;
        this.player = player;
    }

    @Override
    public final void invoke(Object listener) {
        int eventType = this.eventType;
        XmRewardListener player = this.player;
        // Values 0 to 10 each map to their own method; any value outside that range, negatives
        // included, falls to j, so a new event type needs its own case above the default.
        switch (eventType) {
            case 0:
                ExoPlayerImpl.e(player, (PlayerEventListener) listener);
                return;
            case 1:
                ExoPlayerImpl.b(player, (PlayerEventListener) listener);
                return;
            case 2:
                ExoPlayerImpl.a(player, (PlayerEventListener) listener);
                return;
            case 3:
                ExoPlayerImpl.n(player, (PlayerEventListener) listener);
                return;
            case 4:
                ExoPlayerImpl.m(player, (PlayerEventListener) listener);
                return;
            case 5:
                ExoPlayerImpl.d(player, (PlayerEventListener) listener);
                return;
            case 6:
                ExoPlayerImpl.u(player, (PlayerEventListener) listener);
                return;
            case 7:
                ExoPlayerImpl.w(player, (PlayerEventListener) listener);
                return;
            case 8:
                ExoPlayerImpl.k(player, (PlayerEventListener) listener);
                return;
            case 9:
                ExoPlayerImpl.c(player, (PlayerEventListener) listener);
                return;
            case 10:
                ExoPlayerImpl.i(player, (PlayerEventListener) listener);
                return;
            default:
                ExoPlayerImpl.j(player, (PlayerEventListener) listener);
                return;
        }
    }
}
