/*
 * Stand-in for media3-exoplayer-rtsp (not served): the factory takes the RTSP settings the player
 * passes and hands the item to media3's progressive source over HTTP with that user agent; there
 * is no RTSP transport here, so an rtsp:// uri fails to play as it would offline.
 */
package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

@UnstableApi
public final class RtspMediaSource {
    private RtspMediaSource() {
    }

    public static final class Factory {
        private String userAgent;
        private int timeoutMs = 8000;

        public Factory setForceUseRtpTcp(boolean forceUseRtpTcp) {
            return this;
        }

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Factory setTimeoutMs(long timeoutMs) {
            this.timeoutMs = (int) timeoutMs;
            return this;
        }

        public Factory setDebugLoggingEnabled(boolean debugLoggingEnabled) {
            return this;
        }

        public MediaSource createMediaSource(MediaItem mediaItem) {
            DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                    .setConnectTimeoutMs(timeoutMs)
                    .setReadTimeoutMs(timeoutMs);
            if (userAgent != null) {
                http.setUserAgent(userAgent);
            }
            return new ProgressiveMediaSource.Factory(http).createMediaSource(mediaItem);
        }
    }
}
