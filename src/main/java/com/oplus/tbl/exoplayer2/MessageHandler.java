package com.oplus.tbl.exoplayer2;

/**
 * Handles message delivery.
 */
public interface MessageHandler {
    void handleMessage(int messageType, Object message);
}
