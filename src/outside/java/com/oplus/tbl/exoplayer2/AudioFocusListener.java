/*
 * Receives AudioManager focus changes on whatever thread the framework calls it and reposts each
 * one to the given Handler as an AudioFocusChangeRunnable, which gets this listener, and through
 * it the owner, plus the change code.
 */
package com.oplus.tbl.exoplayer2;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final AudioFocusManager owner;
    public final Handler handler;

    public AudioFocusListener(AudioFocusManager owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusChangeRunnable task = new AudioFocusChangeRunnable(this, focusChange);
        handler.post(task);
    }
}
