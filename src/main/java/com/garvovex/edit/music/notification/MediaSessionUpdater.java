package com.garvovex.edit.music.notification;

import android.support.v4.media.session.MediaSessionCompat;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for updating the metadata of the current media being played.
 */
public interface MediaSessionUpdater {
    /**
     * 更新媒体数据
     *
     * @param mediaSession The session to update.
     */
    void update(@NotNull MediaSessionCompat mediaSession);
}
