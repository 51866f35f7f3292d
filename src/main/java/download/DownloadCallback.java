/*
 * Receives the asynchronous result of an OkHttp download call and streams the response body into a
 * file, resuming at a saved offset when the server answers with a Content-Range header. Bytes are
 * copied in 4 KB chunks on the OkHttp callback thread. After every chunk a
 * DownloadProgressRunnable is posted to the main-thread handler to move the dialog's progress bar.
 * Completion, HTTP errors, cancellation and I/O failures all reach the fragment's callback on the
 * main thread through that same handler.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import com.garvovex.edit.music.ui.fragment.UpdateDialogHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadCallback implements Callback {
    /**
     * Static, so every instance posts its progress, finish and error work to the one main-looper
     * handler.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final UpdateDialogHelper fragment;
    public final String filePath;
    public final HashMap headers;
    public final String url;
    /**
     * Byte position where writing resumes; onResponse resets it to 0 when the response carries no
     * Content-Range, so the body is then written from the file's start.
     */
    public Long downloadedOffset;

    public DownloadCallback(UpdateDialogHelper fragment, String filePath, Long downloadedOffset, HashMap headers, String url) {
        this.fragment = fragment;
        this.filePath = filePath;
        this.downloadedOffset = downloadedOffset;
        this.headers = headers;
        this.url = url;
    }

    public final void writeResponseToFile(Response response, String path, Long offset) throws IOException {
        byte[] buffer = new byte[4096];
        InputStream byteStream = null;
        RandomAccessFile randomAccessFile = null;
        try {
            byteStream = response.body().byteStream();
            // Mode "rwd" writes each chunk's content synchronously to storage; opening the file
            // this way does not truncate it.
            randomAccessFile = new RandomAccessFile(path, "rwd");
            long written = 0;
            if (offset.longValue() > 0) {
                randomAccessFile.seek(offset.longValue());
            }
            // This is the length of this response only, and -1 when unknown; for a partial
            // response it is the remaining range, and written likewise counts only this response's
            // bytes.
            long contentLength = response.body().contentLength();
            while (true) {
                int read = byteStream.read(buffer);
                if (read == -1) {
                    break;
                }
                randomAccessFile.write(buffer, 0, read);
                written += read;
                // One post per read call, so a 4096-byte buffer gives roughly one progress update
                // for each 4 KB received.
                mainHandler.post(new DownloadProgressRunnable(this, written, contentLength));
            }
        } finally {
            if (byteStream != null) {
                try {
                    byteStream.close();
                } catch (IOException ignored) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException exception) {
        mainHandler.post(() -> fragment.callback.onError(exception.getMessage()));
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        String path = this.filePath;
        try {
            if (response.isSuccessful()) {
                try {
                    // A missing or empty Content-Range means the body is not a partial range, so
                    // writing restarts at byte 0 instead of at the saved offset.
                    if (response.header("Content-Range") == null || response.header("Content-Range").length() == 0) {
                        this.downloadedOffset = 0L;
                    }
                    writeResponseToFile(response, path, this.downloadedOffset);
                    File file = new File(path);
                    mainHandler.post(() -> fragment.callback.onFinish(file));
                } catch (Exception e) {
                    // An exception that follows cancellation is reported as "canceled" rather than
                    // with its own message.
                    if (call.isCanceled()) {
                        mainHandler.post(() -> fragment.callback.onError("canceled"));
                        return;
                    } else {
                        mainHandler.post(() -> fragment.callback.onError(e.getMessage()));
                        return;
                    }
                }
            } else {
                mainHandler.post(() -> fragment.callback.onError(response.message()));
            }
        } finally {
            // Runs on every path, including the early returns inside the catch block, so the body
            // is always released.
            if (body != null) {
                body.close();
            }
        }
    }
}
