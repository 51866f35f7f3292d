/*
 * Holds a controller and a media item so that run(), given a session and sequence number, can make
 * one of two MediaControllerImplBase calls with all four values.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class i0 implements MediaControllerImplBase.RemoteSessionTask {
  // Selects the call made by run().
  public final int b;
  public final MediaControllerImplBase c;
  public final MediaItem d;

  /**
   * Kind is the last constructor argument, after controller and item.
   */
  public i0(MediaControllerImplBase controller, MediaItem item, int kind) {
    this.b = kind;
    this.c = controller;
    this.d = item;
  }

  @Override
  public final void run(IMediaSession session, int sequence) {
    int kind = this.b;
    MediaItem item = this.d;
    MediaControllerImplBase controller = this.c;
    switch (kind) {
      // Kind 0 calls u; any other value calls p0.
      case 0:
        MediaControllerImplBase.u(controller, item, session, sequence);
        break;
      default:
        MediaControllerImplBase.p0(controller, item, session, sequence);
        break;
    }
  }
}
