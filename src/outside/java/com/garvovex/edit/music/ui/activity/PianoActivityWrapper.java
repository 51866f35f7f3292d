/*
 * Holds a PianoActivity in a final field and adds no behaviour of its own.
 */
package com.garvovex.edit.music.ui.activity;

public final class PianoActivityWrapper {
    public final PianoActivity activity;

    public PianoActivityWrapper(PianoActivity pianoActivity) {
        this.activity=pianoActivity;
    }
}
