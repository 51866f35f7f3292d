/*
 * Handles a completed media browser connection. It reads the session token, creates a
 * MediaControllerCompat for it and then runs an action the browser stored while the connection was
 * pending.
 */
package com.garvovex.edit.music.notification;

import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MusicBrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
    public final LMusicBrowser browser;
    public final Context context;

    public MusicBrowserConnectionCallback(LMusicBrowser lMusicBrowser, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.browser = lMusicBrowser;
        this.context = context;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final void onConnected() {
        MediaSessionCompat.Token sessionToken = this.browser.getMediaBrowser().getSessionToken();
        new MediaControllerCompat(this.context, sessionToken);
        // run the action that was waiting for the connection, once
        Function0<Unit> action = this.browser.pendingAction;
        if (action != null) {
            action.invoke();
        }
        // The action is cleared after it runs, so a later reconnect does not repeat it; if the
        // action throws, it stays set.
        this.browser.pendingAction = null;
    }
}
