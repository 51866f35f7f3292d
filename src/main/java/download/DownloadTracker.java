/*
 * Mirrors the download manager's downloads in a map keyed by request uri. The constructor first
 * registers a listener that puts each changed download and drops each removed one, then fills the
 * map from the stored download index, so each uri holds the latest Download put for it.
 */
package download;

import android.net.Uri;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadManager;

import java.io.IOException;
import java.util.HashMap;

/**
 * The downloads the manager knows, by their uri, kept up to date while it runs.
 */
@UnstableApi
public final class DownloadTracker {
    public final HashMap<Uri, Download> downloads = new HashMap<>();

    public DownloadTracker(DownloadManager downloadManager) {
        downloadManager.addListener(new DownloadManager.Listener() {
            @Override
            public void onDownloadChanged(DownloadManager manager, Download download, Exception finalException) {
                downloads.put(download.request.uri, download);
            }

            @Override
            public void onDownloadRemoved(DownloadManager manager, Download download) {
                downloads.remove(download.request.uri);
            }
        });
        // The cursor is closed by try-with-resources, and an index row replaces any entry the
        // listener already put for the same uri.
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                downloads.put(download.request.uri, download);
            }
        } catch (IOException e) {
            // An unreadable index leaves the list empty.
        }
    }
}
