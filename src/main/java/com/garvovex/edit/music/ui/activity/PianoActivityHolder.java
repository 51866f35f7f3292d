package com.garvovex.edit.music.ui.activity;

/**
 * Keeps a reference to one PianoActivity and the top and bottom insets the activity last applied.
 */
public final class PianoActivityHolder {

    public final PianoActivity activity;
    public float adTop;
    public float adBottom;

    public PianoActivityHolder(PianoActivity activity) {
        this.activity = activity;
    }

}
