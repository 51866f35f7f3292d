/*
 * Contract for refreshing the media notification from a media session's current state.
 */
package com.garvovex.edit.music.notification;

import android.support.v4.media.session.MediaSessionCompat;

public interface MediaNotifier {
    // 根据媒体会话刷新通知
    void update(final MediaSessionCompat mediaSession);


}
