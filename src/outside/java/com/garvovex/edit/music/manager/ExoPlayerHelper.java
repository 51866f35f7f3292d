/*
 * Wraps one lazily created ExoPlayer and keeps its playlist in step with stored music records.
 * Each MediaItem carries its MediaItemInfo as a parcelable under "data" in the metadata extras,
 * and indexOfMediaItem and setListPlay read it back to find items by id. setListPlay is the main
 * entry. It toggles play and pause for the current item, or moves or adds the item to the front,
 * seeks to it and plays, saving it to the Room dao on the way. Playback listeners are kept by key
 * in a concurrent map.
 */
package com.garvovex.edit.music.manager;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;

import app.kotlin.AppUtils;
import app.kotlin.Intrinsics;

import com.garvovex.edit.music.base.AppDataBase;
import com.garvovex.edit.music.base.BaseRoomDao;
import com.garvovex.edit.music.bean.MediaItemInfo;
import com.garvovex.edit.music.dao.LJMusicDao;
import com.garvovex.edit.music.utils.MusicPaths;

import java.io.File;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import playback.PlaybackListener;

public final class ExoPlayerHelper {
    public static final ExoPlayerHelper instance = new ExoPlayerHelper();
    public static final ConcurrentHashMap<String, PlaybackListener> listeners = new ConcurrentHashMap<>();
    /**
     * Every player call here goes through getSinglePlayer, which reads this Lazy, so all of them
     * share one ExoPlayer.
     */
    public static final Lazy singlePlayerLazy = kotlin.d.c(ExoPlayerHelper$singlePlayer$2.INSTANCE);

    /**
     * A second listener for a key already present is ignored, not replaced.
     */
    public static void addListener(String key, PlaybackListener listener) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (listeners.containsKey(key)) {
            return;
        }
        listeners.put(key, listener);
    }

    /**
     * Picks the source URI. Items flagged local use url as given, and a null flag counts as not
     * local. Otherwise a cached file named title + ".aac" in the music directory is used if it
     * exists, else newUrl. For example, title "Song" with Song.aac present plays that file's
     * absolute path.
     */
    public static MediaItem buildMediaItem(MediaItemInfo musicInfo) {
        MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
        Bundle d = new Bundle();
        d.putParcelable("data", musicInfo);
        metadataBuilder.setExtras(d);
        String url;
        if (Intrinsics.areEqual(musicInfo.getLocalFile(), Boolean.TRUE)) {
            url = musicInfo.getUrl();
        } else {
            File localFile = new File(MusicPaths.instance.getMusicDirPath(), musicInfo.getTitle() + ".aac");
            if (localFile.exists()) {
                url = localFile.getAbsolutePath();
            } else {
                url = musicInfo.getNewUrl();
            }
        }

        String title = musicInfo.getTitle();
        String url2 = url;
        Uri parse = Uri.parse(url2);
        MediaItem.Builder builder = new MediaItem.Builder();
        int inferContentType = Util.inferContentType(parse);

        String mimeType2;

        // Content type 3 is RTSP and gets its mime type set explicitly. Other types take the
        // adaptive mime type from Util, which is null for a plain file or path, so the player
        // detects the format itself.
        if (inferContentType == 3) {
            mimeType2 = "application/x-rtsp";
        } else {
            mimeType2 = Util.getAdaptiveMimeTypeForContentType(inferContentType);
        }

        MediaItem.Builder with;

        with = builder.setUri(parse).setMediaMetadata(new MediaMetadata.Builder().setTitle(title).build()).setMimeType(mimeType2);

        // Replaces the title-only metadata set just above with metadata that also carries the
        // "data" extras. indexOfMediaItem and setListPlay depend on those extras.
        with.setMediaMetadata(metadataBuilder.setTitle(title).build());

        MediaItem build = with.build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }

    /**
     * Saves the item, then puts it at index 0. An item whose id is already queued is moved there;
     * otherwise a new MediaItem is inserted. For example, queue [A, B, C] with B gives [B, A, C].
     */
    public final void enqueueFirst(MediaItemInfo item) {
        Intrinsics.checkNotNullParameter(item, "item");
        saveItem(item);
        int indexOfMediaItem = indexOfMediaItem(item.getId());

        if (indexOfMediaItem == -1) {
            instance.getSinglePlayer().addMediaItem(0, buildMediaItem(item));
        } else {
            instance.getSinglePlayer().moveMediaItem(indexOfMediaItem, 0);
        }
    }

    /**
     * Linear scan that compares the id stored in each item's extras. An item without extras or
     * "data" counts as id null, so a null id matches the first such item. Returns -1 for an empty
     * queue or no match.
     */
    public final int indexOfMediaItem(Long id) {
        Long id2;
        int i = 0;
        int mediaItemCount = getSinglePlayer().getMediaItemCount();
        if (mediaItemCount > 0) {
            while (true) {
                int i2 = i + 1;
                Bundle bundle = getSinglePlayer().getMediaItemAt(i).mediaMetadata.extras;
                MediaItemInfo parcelable;

                if (bundle != null) {
                    parcelable = (MediaItemInfo) bundle.getParcelable("data");
                } else {
                    parcelable = null;
                }

                if (parcelable != null) {
                    id2 = parcelable.getId();
                } else {
                    id2 = null;
                }

                if (Intrinsics.areEqual(id2, id)) {
                    return i;
                }
                if (i2 >= mediaItemCount) {
                    return -1;
                }
                i = i2;
            }
        } else {
            return -1;
        }
    }

    public final boolean isPlaying2() {
        return getSinglePlayer().isPlaying();
    }

    public final void pause2() {
        getSinglePlayer().pause();
    }

    /**
     * State 1 (idle) needs prepare before play. State 4 (ended) seeks to the default position of
     * the current item so play restarts it. Any other state just plays.
     */
    public final void resumePlayback() {
        int playbackState = getSinglePlayer().getPlaybackState();
        if (playbackState != 1) {
            if (playbackState == 4) {
                getSinglePlayer().seekTo(getSinglePlayer().getCurrentMediaItemIndex(), -9223372036854775807L);
            }
        } else {
            getSinglePlayer().prepare();
        }
        getSinglePlayer().play();
    }

    public final long getContentDuration() {
        return getSinglePlayer().getContentDuration();
    }

    @Nullable
    public final MediaItem getCurrentMediaItem() {
        return getSinglePlayer().getCurrentMediaItem();
    }

    public final int getCurrentWindowIndex() {
        return getSinglePlayer().getCurrentMediaItemIndex();
    }

    @NotNull
    public final ConcurrentHashMap<String, PlaybackListener> getListeners() {
        return listeners;
    }

    @NotNull
    public final LJMusicDao getMusicDao() {
        return AppDataBase.Companion.getInstance().getLJMusicDao();
    }

    public final long getPlayCurrentPosition() {
        return getSinglePlayer().getCurrentPosition();
    }

    public final long getPlayDuration() {
        return getSinglePlayer().getDuration();
    }

    @NotNull
    public final ExoPlayer getSinglePlayer() {
        return (ExoPlayer) singlePlayerLazy.getValue();
    }

    /**
     * Falls back to index 0 when the id is not queued. After enqueueFirst that is the same item
     * anyway.
     */
    public final void seekToItem(MediaItemInfo item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int indexOfMediaItem = indexOfMediaItem(item.getId());
        if (indexOfMediaItem == -1) {
            indexOfMediaItem = 0;
        }
        getSinglePlayer().seekToDefaultPosition(indexOfMediaItem);
    }

    /**
     * Appends items in collection order and prepares once at the end. With shouldSave, each item
     * is also written through saveItem.
     */
    public final void addItems(Collection<MediaItemInfo> data, boolean shouldSave) {
        Intrinsics.checkNotNullParameter(data, "data");
        for (MediaItemInfo item : data) {
            ExoPlayerHelper helper = instance;
            MediaItem mediaItem = buildMediaItem(item);
            helper.getSinglePlayer().addMediaItem(mediaItem);
            if (shouldSave) {
                helper.saveItem(item);
            }
        }
        getSinglePlayer().prepare();
    }

    /**
     * Items without an id are not stored. A new id is inserted with the current time as
     * createTime. An existing row only gets a fresh createTime and the item's singer, and its
     * other stored fields stay as they were.
     */
    public final void saveItem(MediaItemInfo item) {
        Intrinsics.checkNotNullParameter(item, "item");
        Long id = item.getId();
        if (id != null) {
            id.longValue();
            BaseRoomDao musicDao = getMusicDao();
            Long id2 = item.getId();
            Intrinsics.checkNotNull(id2);

            MediaItemInfo findMusic = (MediaItemInfo) musicDao.find("id", id2);

            if (findMusic == null) {
                item.setCreateTime(System.currentTimeMillis());
                musicDao.insert(item);
                return;
            }
            findMusic.setCreateTime(System.currentTimeMillis());
            findMusic.setSinger(item.getSinger());
            musicDao.update(new MediaItemInfo[]{findMusic});
        }
    }

    /**
     * Compares the current item's stored id with item's id. On a match it toggles between pause
     * and resumePlayback and returns. Two null ids also count as a match.
     */
    public final void setListPlay(@NotNull MediaItemInfo item) {
        Intrinsics.checkNotNullParameter(item, "item");
        MediaItemInfo d;
        Long id = null;
        MediaItem currentMediaItem = getCurrentMediaItem();
        if (currentMediaItem != null) {
            Bundle bundle = currentMediaItem.mediaMetadata.extras;
            if (bundle != null) {
                d = (MediaItemInfo) bundle.getParcelable("data");
            } else {
                d = null;
            }
            if (d != null) {
                id = d.getId();
            }
        }
        if (Intrinsics.areEqual(id, item.getId())) {
            if (isPlaying2()) {
                pause2();
                return;
            } else {
                resumePlayback();
                return;
            }
        }

        // An empty player goes through addItems, which saves the item and prepares. Otherwise the
        // item is moved or inserted at the front and selected, and resumePlayback then handles the
        // idle and ended states.
        if (getSinglePlayer().getMediaItemCount() == 0) {
            addItems(AppUtils.arrayListOf(new MediaItemInfo[]{item}), true);
        } else {
            enqueueFirst(item);
            seekToItem(item);
        }
        resumePlayback();
    }

    public final void setRepeatMode(int mode) {
        getSinglePlayer().setRepeatMode(mode);
    }
}
