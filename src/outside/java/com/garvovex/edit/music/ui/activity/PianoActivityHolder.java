package com.garvovex.edit.music.ui.activity;

/**
 * Keeps a reference to one PianoActivity and holds no other state.
 */
public final class PianoActivityHolder {

    public final PianoActivity activity;

    public PianoActivityHolder(PianoActivity activity) {
        this.activity = activity;
    }

}
