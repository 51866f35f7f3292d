/*
 * Final class whose listener setter discards its argument; the id getter always throws
 * NullPointerException.
 */
package app.media;

public final class MediaPlayerBridge {

    public void setMediaManagerListener(FileViewHolder listener) {}

    public int getMediaPlayerId() {
        throw null;
    }
}
