/*
 * Checked IOException subtype for player I/O failures; its four constructors pass message and
 * cause straight to IOException.
 */
package com.oplus.tbl.exoplayer2;

import java.io.IOException;

public class PlayerIoException extends IOException {

    public PlayerIoException(String message, Throwable cause) {
        super(message, cause);
    }

    public PlayerIoException(Throwable cause) {
        super(cause);
    }

    public PlayerIoException() {
    }

    public PlayerIoException(String message) {
        super(message);
    }
}
