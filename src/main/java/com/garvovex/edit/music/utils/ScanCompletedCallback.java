/*
 * Adapts a no-argument callback to MediaScannerConnection's scan listener: when a scan completes,
 * the callback runs and the scanned path and content Uri are discarded.
 */
package com.garvovex.edit.music.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

import callback.FailedCallback;

public final class ScanCompletedCallback implements MediaScannerConnection.OnScanCompletedListener {

    public final FailedCallback callback;

    public ScanCompletedCallback(FailedCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        FailedCallback callback = this.callback;
        callback.invoke();
    }
}
