/*
 * Streams an HTTP resource by URL for the proxy cache. It keeps a SourceInfo (url, length, mime)
 * that is first taken from SourceInfoCache, or else built with length Integer.MIN_VALUE as an
 * "unknown" marker. getLength and getMimeType fetch that info lazily through a short probe
 * request. open sends the real request from a byte offset and keeps a buffered stream for read.
 * Both open and the probe go through openConnection2, which follows redirects, and both write the
 * resolved info back to the cache. close disconnects the connection that open made.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.ad.videocache.ProxyCacheException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import format.DecodingCountAppender;
import mimo.strings.codec.StringDecoder;
import text.DecodingAppender;

public class HttpSource implements Source {

    /**
     * Counted per redirect response. With 5, five redirects are followed and the sixth throws.
     */
    private static final int MAX_REDIRECTS = 5;
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;
    private static final int DEFAULT_TIMEOUT = 1000 * 20;

    private SourceInfo sourceInfo;
    private final SourceInfoCache cache;
    private final HeaderInjector headerInjector;
    private HttpURLConnection connection;
    private InputStream inputStream;
    public HttpSource(String url) {
        this(url, CacheFactory.newSourceInfoCache());
    }
    public HttpSource(String url, SourceInfoCache sourceInfoCache) {
        this(url, sourceInfoCache, new DefaultHeaderInjector());
    }
    /**
     * A cached entry for the URL wins. Otherwise the length is the MIN_VALUE marker and the mime
     * type is guessed from the URL.
     */
    public HttpSource(String url, SourceInfoCache sourceInfoCache,HeaderInjector headerInjector) {
        this.cache = Checks.checkNotNull(sourceInfoCache);
        this.headerInjector = Checks.checkNotNull(headerInjector);
        SourceInfo sourceInfo = sourceInfoCache.get(url);
        this.sourceInfo =
                sourceInfo != null ?
                        sourceInfo : new SourceInfo(
                        url,
                        Integer.MIN_VALUE,
                        IoUtils2.guessMimeType(url));
    }

    /**
     * Shares the SourceInfo, cache and injector but not the connection or stream, so the copy must
     * call open before read.
     */
    public HttpSource(HttpSource source) {
        this.sourceInfo = source.sourceInfo;
        this.cache = source.cache;
        this.headerInjector = source.headerInjector;
    }

    @Override
    public synchronized long getLength() throws ProxyCacheException {
        // If the probe fails with an IOException, the marker stays and MIN_VALUE is returned. A
        // probe whose response has no length header stores -1.
        if (sourceInfo.length == Integer.MIN_VALUE) {
            fetchSourceInfo();
        }
        return sourceInfo.length;
    }

    @Override
    public void open(long offset) throws ProxyCacheException {
        try {
            // A timeout of -1 selects the 15 s connect and 30 s read defaults, and a null method
            // leaves HttpURLConnection's default GET.
            connection = openConnection2(offset, -1, null);
            String mime = connection.getContentType();
            inputStream = new BufferedInputStream(connection.getInputStream(), 8192);
            long length = resolveLength(connection, offset, connection.getResponseCode());
            this.sourceInfo = new SourceInfo(sourceInfo.url, length, mime);
            this.cache.put(sourceInfo.url, sourceInfo);
        } catch (Exception e) {
            // Any failure, including a redirect-limit ProxyCacheException, is wrapped with the URL
            // and offset.
            throw new ProxyCacheException(StringDecoder.decode(new byte[]{}, "") + sourceInfo.url + StringDecoder.decode(new byte[]{}, "") + offset, e);
        }
    }

    @Override
    public void close() throws ProxyCacheException {
        try {
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Failures here surface as RuntimeException, not ProxyCacheException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public int read(byte[] buffer) throws ProxyCacheException {
        // read is only valid after a successful open.
        if (inputStream == null) {
            StringBuilder builder = new StringBuilder()
                    .append(StringDecoder.decode(new byte[]{}, "")).append(sourceInfo.url);
            throw new ProxyCacheException(DecodingAppender.decodeAndAppend(new byte[]{}, "", builder));
        }
        try {
            // Passes through InputStream's result: the byte count, or -1 at end of stream.
            return inputStream.read(buffer, 0, buffer.length);
        } catch (Exception e) {
            throw new ProxyCacheException(StringDecoder.decode(new byte[]{}, "") + sourceInfo.url, e);
        }
    }

    public synchronized String getMimeType() throws ProxyCacheException {
        // A null or empty mime type triggers the same probe as an unknown length.
        if (TextUtils.isEmpty(sourceInfo.mimeType)) {
            fetchSourceInfo();
        }
        return sourceInfo.mimeType;
    }

    public String getUrl() {
        return sourceInfo.url;
    }

    private HttpURLConnection openConnection2(long offset, int timeout, String s) throws IOException, ProxyCacheException {
        HttpURLConnection connection;
        boolean redirected;
        int redirectCount = 0;
        String url = this.sourceInfo.url;
        do {
            connection = (HttpURLConnection) new URL(url).openConnection();
            applyHeaders(connection, url);
            // An offset of 0 sends no extra header, so only positive offsets add the offset-based
            // request property.
            if (offset > 0) {
                StringBuilder builder = new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, "")).append(offset);
                String value = DecodingAppender.decodeAndAppend(new byte[]{}, "", builder);
                connection.setRequestProperty(StringDecoder.decode(new byte[]{}, ""), value);
            }
            // A positive timeout replaces both the connect and read defaults.
            if (timeout > 0) {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
            } else {
                connection.setConnectTimeout(CONNECT_TIMEOUT);
                connection.setReadTimeout(READ_TIMEOUT);
            }
            if (s != null) {
                connection.setRequestMethod(s);
            }
            int code = connection.getResponseCode();
            // Only 301, 302 and 303 are followed. Any other status, including 307 and 308, ends
            // the loop and that connection is returned.
            redirected = code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_SEE_OTHER;
            if (redirected) {
                // The next URL is read from a response header before the old connection is
                // dropped.
                url = connection.getHeaderField(StringDecoder.decode(new byte[]{}, ""));
                redirectCount++;
                connection.disconnect();
            }
            if (redirectCount > MAX_REDIRECTS) {
                throw new ProxyCacheException(DecodingCountAppender.decodeAndAppend(new byte[]{}, "", new StringBuilder(), redirectCount));
            }
        } while (redirected);

        return connection;
    }

    private void applyHeaders(HttpURLConnection connection, String url) {
        Map<String, String> headers = headerInjector.getHeaders(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
    }

    /**
     * Probes with a 10 s timeout. An IOException leaves sourceInfo unchanged, but a redirect-limit
     * ProxyCacheException still reaches the caller.
     */
    private void fetchSourceInfo() throws ProxyCacheException {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            connection = openConnection2(0, 10000, null);
            long length = getContentLength(connection);
            String mime = connection.getContentType();
            // The stream is opened only so that the finally block can close it along with the
            // connection.
            inputStream = connection.getInputStream();
            this.sourceInfo = new SourceInfo(sourceInfo.url, length, mime);
            this.cache.put(sourceInfo.url, sourceInfo);
        } catch (IOException e) {
            // source info stays unchanged when the request fails
        } finally {
            IoUtils2.closeQuietly(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private long getContentLength(HttpURLConnection connection) {
        String contentLengthValue = connection.getHeaderField(StringDecoder.decode(new byte[]{}, ""));
        // Returns -1 when the header is absent.
        return contentLengthValue == null ? -1 : Long.parseLong(contentLengthValue);
    }

    private long resolveLength(HttpURLConnection connection, long offset, int responseCode) throws IOException {
        long length = getContentLength(connection);
        // For 200 the header already gives the full size. For 206 it gives the remainder, so with
        // offset 1000 and a header of 4000 the total is 5000. Any other status keeps the previous
        // length.
        switch (responseCode) {
            case HttpURLConnection.HTTP_OK:
                break;
            case HttpURLConnection.HTTP_PARTIAL:
                length += offset;
                break;
            default:
                length = sourceInfo.length;
                break;
        }
        return length;
    }


}
