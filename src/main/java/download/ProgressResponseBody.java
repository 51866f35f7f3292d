/*
 * Wraps another ResponseBody, passing its length and media type through and exposing its bytes
 * through a ForwardingBufferedSource.
 */
package download;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public final class ProgressResponseBody extends ResponseBody {
    public BufferedSource bufferedSource;
    public final ResponseBody delegate;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.delegate = responseBody;
    }

    @Override // okhttp3.ResponseBody
    public final long contentLength() {
        return this.delegate.contentLength();
    }

    @Override // okhttp3.ResponseBody
    public final MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override // okhttp3.ResponseBody
    public final BufferedSource source() {
        // Built on the first call and reused afterwards, so repeated source() calls share one
        // buffer and continue where the previous read stopped.
        if (this.bufferedSource == null) {
            this.bufferedSource = Okio.buffer(new ForwardingBufferedSource(this.delegate.source()));
        }
        return this.bufferedSource;
    }
}
