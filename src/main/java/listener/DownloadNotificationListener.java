/*
 * Turns download manager state changes into notifications. Only completed and failed states post
 * one, built by the media3 helper with the request's data bytes decoded as UTF-8 as its message,
 * and each gets a fresh id so earlier notifications stay shown.
 */
package listener;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.media3.common.util.NotificationUtil;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.R;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;

/**
 * Posts a notification when a download finishes or fails; each gets an id of its own.
 */
@UnstableApi
public final class DownloadNotificationListener implements DownloadManager.Listener {
    private final Context context;
    private final DownloadNotificationHelper notificationHelper;
    /**
     * Counts up from 2 by one per posted notification; other states use up no id.
     */
    private int nextNotificationId = 2;

    public DownloadNotificationListener(Context context, DownloadNotificationHelper notificationHelper) {
        this.context = context.getApplicationContext();
        this.notificationHelper = notificationHelper;
    }

    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download, @Nullable Exception finalException) {
        Notification notification;
        // Decoded before the state check, so this runs for every change, including ones that post
        // nothing.
        String name = Util.fromUtf8Bytes(download.request.data);
        if (download.state == Download.STATE_COMPLETED) {
            notification = notificationHelper.buildDownloadCompletedNotification(
                    context, R.drawable.exo_notification_small_icon, null, name);
        } else if (download.state == Download.STATE_FAILED) {
            notification = notificationHelper.buildDownloadFailedNotification(
                    context, R.drawable.exo_notification_small_icon, null, name);
        } else {
            return;
        }
        // Post-increment: the first notification gets id 2, the next 3.
        NotificationUtil.setNotification(context, nextNotificationId++, notification);
    }
}
