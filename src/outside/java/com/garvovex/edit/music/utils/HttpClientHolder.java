/*
 * Keeps one shared HttpClientWrapper around an OkHttpClient. getOkHttpClient builds it on first
 * use with 10-second connect and read timeouts and returns the stored instance afterwards.
 * setDownloadOkHttp replaces it for all later callers. getDownloadOkHttp returns whatever is
 * stored, which is null until one of the other two has run.
 */
package com.garvovex.edit.music.utils;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import network.HttpClientWrapper;
import okhttp3.OkHttpClient;

public final class HttpClientHolder {

    public static final HttpClientHolder INSTANCE = new HttpClientHolder();

    public static HttpClientWrapper downloadOkHttp;

    private final File getDownloadDir() {
        Context context = Utils.getApp();

        String externalStorageState = Environment.getExternalStorageState();

        // The result of kotlin.io.b.h on the storage state and MEDIA_MOUNTED picks an "update"
        // folder under either the external or the internal cache directory; the folder is created
        // when absent.
        File filesDir = kotlin.io.b.h(externalStorageState, Environment.MEDIA_MOUNTED) ? new File(context.getExternalCacheDir(), "update") : new File(context.getCacheDir(), "update");

        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        return filesDir;
    }

    public final HttpClientWrapper getDownloadOkHttp() {
        return downloadOkHttp;
    }

    public final HttpClientWrapper getOkHttpClient() {
        if (downloadOkHttp == null) {
            downloadOkHttp = new HttpClientWrapper(new OkHttpClient.Builder().connectTimeout(10000, TimeUnit.MILLISECONDS).readTimeout(10000, TimeUnit.MILLISECONDS).build());
        }
        HttpClientWrapper client = downloadOkHttp;
        return client;
    }

    public final void setDownloadOkHttp(HttpClientWrapper client) {
        downloadOkHttp = client;
    }
}
