/*
 * Pauses playback on any broadcast it receives, whatever the intent's action, by calling onPause
 * on the service's MediaSessionCallback, which pauses the shared MusicPlayerManager.
 */
package com.garvovex.edit.music.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PauseReceiver extends BroadcastReceiver {
    public final LService service;

    public PauseReceiver(LService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MediaSessionCallback playback = service.getPlayback();
        playback.onPause();
    }
}
