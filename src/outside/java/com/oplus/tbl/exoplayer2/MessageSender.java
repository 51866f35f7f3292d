/*
 * Callback that takes a PlayerMessage once PlayerMessage.send marks it sent.
 */
package com.oplus.tbl.exoplayer2;

public interface MessageSender {
    void sendMessage(PlayerMessage playerMessage);
}
