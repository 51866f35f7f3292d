package download;

import android.content.Context;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * The one download manager of the app and its notification helper; callers lock on this class.
 */
@UnstableApi
public final class DownloadUtil {
    public static DownloadManager downloadManager;
    public static DownloadNotificationHelper downloadNotificationHelper;

    // Downloads are kept in a cache folder of their own, never evicted
    public static synchronized void ensureDownloadManagerInitialized(Context context) {
        if (downloadManager != null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(appContext);
        File dir = new File(appContext.getExternalFilesDir(null) != null
                ? appContext.getExternalFilesDir(null) : appContext.getFilesDir(), "downloads");
        SimpleCache cache = new SimpleCache(dir, new NoOpCacheEvictor(), databaseProvider);
        downloadManager = new DownloadManager(appContext, databaseProvider, cache,
                new DefaultHttpDataSource.Factory(), Executors.newFixedThreadPool(6));
    }
}
