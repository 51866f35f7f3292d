/*
 * Pass-through okio source: read hands every request straight to the wrapped source, so the stream
 * built on it yields exactly the delegate's bytes.
 */
package download;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

public final class ForwardingBufferedSource extends ForwardingSource {
    public ForwardingBufferedSource(BufferedSource bufferedSource) {
        super(bufferedSource);
    }

    @Override // okio.ForwardingSource, okio.Source
    public final long read(Buffer buffer, long byteCount) throws IOException {
        return super.read(buffer, byteCount);
    }
}
