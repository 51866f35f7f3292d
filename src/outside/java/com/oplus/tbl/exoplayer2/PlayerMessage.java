/*
 * Message with a type and payload that is filled in, sent once through its MessageSender, and then
 * awaited by another thread. Setters work only before send, send works only once, and
 * waitUntilProcessed works only after send. The monitor on this object links markAsProcessed to
 * any waiting thread.
 */
package com.oplus.tbl.exoplayer2;

import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeoutException;

import playercore.PlayerAssertions;
import playerutil.PlayerClock;

/**
 * Defines a player message which can be sent with a {@link MessageSender}.
 */
public final class PlayerMessage {

    public final MessageHandler callback;
    public final MessageSender sender;
    public final Looper looper;
    public int type;
    public Object payload;
    public final PlayerClock clock;
    public boolean sent;
    public boolean processed;
    public boolean canceled;

    public PlayerMessage(
        MessageSender sender,
        MessageHandler callback,
        Timeline timeline,
        int defaultMediaItemIndex,
        PlayerClock clock,
        Looper looper) {
        this.sender = sender;
        this.callback = callback;
        this.looper = looper;
        this.clock = clock;
    }

    public final void setPayload(Object payload) {
        PlayerAssertions.checkState(!sent);
        this.payload = payload;
    }

    public final void setType(int messageType) {
        PlayerAssertions.checkState(!sent);
        this.type = messageType;
    }

    /**
     * Waits in rounds, recomputing the time left from a fixed deadline after each wakeup: with
     * timeoutMs 500 and a wakeup after 200 ms, the next wait is 300 ms. A timeoutMs of zero or
     * less throws at once unless already processed.
     */
    public final synchronized void waitUntilProcessed(long timeoutMs) throws InterruptedException, TimeoutException {
        PlayerAssertions.checkState(sent);
        PlayerAssertions.checkState(looper.getThread() != Thread.currentThread());
        long deadlineMs = SystemClock.elapsedRealtime() + timeoutMs;
        long remainingMs = timeoutMs;
        while (!processed && remainingMs > 0) {
            wait(remainingMs);
            remainingMs = deadlineMs - SystemClock.elapsedRealtime();
        }
        if(!processed) {
            throw new TimeoutException("Message delivery timed out.");
        }
    }

    /**
     * canceled is ORed with the argument, so once true it stays true; notifyAll wakes every
     * waiting thread.
     */
    public final synchronized void markAsProcessed(boolean isDelivered) {
        this.canceled |= isDelivered;
        processed = true;
        notifyAll();
    }

    public final void send() {
        PlayerAssertions.checkState(!sent);
        // sent is set before the hand-off, so setters called afterward fail their checks.
        sent = true;
        sender.sendMessage(this);
    }
}
