/*
 * Holds the process-wide download objects as lazily built statics, each getter synchronized on the
 * class so concurrent first calls build only one instance. The download manager is built from the
 * shared database provider, the download cache and the HTTP data source factory, and the tracker
 * is attached to it right after.
 */
package download;

import android.content.Context;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * The one download manager of the app, its cache, tracker and notification helper, and the data
 * source factory the player reads through; callers lock on this class.
 */
@UnstableApi
public final class DownloadUtil {
    public static DownloadManager downloadManager;
    public static DownloadNotificationHelper downloadNotificationHelper;
    public static DownloadTracker downloadTracker;
    public static DataSource.Factory dataSourceFactory;
    private static DefaultHttpDataSource.Factory httpDataSourceFactory;
    private static StandaloneDatabaseProvider databaseProvider;
    private static Cache downloadCache;

    public static synchronized DefaultHttpDataSource.Factory getHttpDataSourceFactory() {
        if (httpDataSourceFactory == null) {
            httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        }
        return httpDataSourceFactory;
    }

    /**
     * Built on the application context so the static holds no activity; the cache and the manager
     * share this one provider.
     */
    private static synchronized StandaloneDatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new StandaloneDatabaseProvider(context.getApplicationContext());
        }
        return databaseProvider;
    }

    // Downloads are kept in a cache folder of their own, never evicted
    public static synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            Context appContext = context.getApplicationContext();
            // Prefers the app's external files folder and falls back to internal storage when that
            // is null; either way the cache lives in its "downloads" subfolder.
            File dir = new File(appContext.getExternalFilesDir(null) != null
                    ? appContext.getExternalFilesDir(null) : appContext.getFilesDir(), "downloads");
            // NoOpCacheEvictor evicts nothing, so cached content is never dropped to free space.
            downloadCache = new SimpleCache(dir, new NoOpCacheEvictor(), getDatabaseProvider(appContext));
        }
        return downloadCache;
    }

    public static synchronized void ensureDownloadManagerInitialized(Context context) {
        // Repeat calls return here, so every entry point may call this before using the manager.
        if (downloadManager != null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        downloadManager = new DownloadManager(appContext, getDatabaseProvider(appContext), getDownloadCache(appContext),
                getHttpDataSourceFactory(), Executors.newFixedThreadPool(6));
        downloadTracker = new DownloadTracker(downloadManager);
    }
}
