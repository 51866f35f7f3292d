/*
 * Runs a Media3 DownloadService whose download manager and notification helper are static fields
 * on DownloadUtil, shared under a lock on the DownloadUtil class. getDownloadManager makes sure
 * the manager exists, creates the notification helper if needed, and registers a listener that
 * receives that helper. getForegroundNotification reuses the same helper to build the progress
 * notification shown while the service runs in the foreground. The base class gets the service
 * context only after LocaleContextWrapper has wrapped it.
 */
package com.easy.exoplayer.service;

import android.app.Notification;
import android.content.Context;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.R;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.PlatformScheduler;
import androidx.media3.exoplayer.scheduler.Requirements;
import androidx.media3.exoplayer.scheduler.Scheduler;

import listener.DownloadNotificationListener;

import java.util.List;

import download.DownloadUtil;

import locale.LocaleContextWrapper;

/**
 * A service for downloading media.
 */
@UnstableApi
public class DemoDownloadService extends DownloadService {

    /**
     * The channel id goes both to the base constructor and to each DownloadNotificationHelper
     * built here, so progress notifications post to the channel the service creates.
     */
    private static final String CHANNEL_ID = "download_channel";
    private static final int JOB_ID = 1;
    private static final int FOREGROUND_NOTIFICATION_ID = 1;

    public DemoDownloadService() {
        // 1000 ms is the foreground notification update interval, and a description resource id of
        // 0 means the channel gets no description.
        super(
                FOREGROUND_NOTIFICATION_ID,
                1000L,
                CHANNEL_ID,
                R.string.exo_download_notification_channel_name,
                /* channelDescriptionResourceId= */ 0);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Resource lookups by this service, including the channel name, go through the context
        // returned by LocaleContextWrapper.INSTANCE.wrap.
        super.attachBaseContext(LocaleContextWrapper.INSTANCE.wrap(context));
    }

    @Override
    public DownloadManager getDownloadManager() {
        DownloadManager downloadManager;
        // Locking the DownloadUtil class keeps this initialization from overlapping with other
        // code that locks the same class.
        synchronized (DownloadUtil.class) {
            DownloadUtil.ensureDownloadManagerInitialized(this);
            downloadManager = DownloadUtil.downloadManager;
        }
        // Lazily creates the shared notification helper.
        DownloadNotificationHelper downloadNotificationHelper;
        synchronized (DownloadUtil.class) {
            if (DownloadUtil.downloadNotificationHelper == null) {
                DownloadUtil.downloadNotificationHelper = new DownloadNotificationHelper(this, CHANNEL_ID);
            }
            downloadNotificationHelper = DownloadUtil.downloadNotificationHelper;
        }
        // Each call to this method adds another DownloadNotificationListener that holds the shared
        // helper.
        downloadManager.addListener(new DownloadNotificationListener(this, downloadNotificationHelper));
        return downloadManager;
    }

    @Override
    public Scheduler getScheduler() {
        // Below API 21 this returns null, so the service uses no scheduler on those devices.
        return Util.SDK_INT >= 21 ? new PlatformScheduler(this, JOB_ID) : null;
    }

    @Override
    public final Notification getForegroundNotification(
            List<Download> downloads, @Requirements.RequirementFlags int notMetRequirements) {
        DownloadNotificationHelper downloadNotificationHelper;
        // This is the same lazy check as in getDownloadManager, so whichever method runs first
        // creates the helper and both then use that one instance.
        synchronized (DownloadUtil.class) {
            if (DownloadUtil.downloadNotificationHelper == null) {
                DownloadUtil.downloadNotificationHelper = new DownloadNotificationHelper(this, CHANNEL_ID);
            }
            downloadNotificationHelper = DownloadUtil.downloadNotificationHelper;
        }
        // The two null arguments are the content intent and the message, so only the downloads
        // list and notMetRequirements shape the notification.
        return downloadNotificationHelper
                .buildProgressNotification(
                        this,
                        R.drawable.exo_notification_small_icon,
                        null,
                        null,
                        downloads,
                        notMetRequirements);
    }

}
