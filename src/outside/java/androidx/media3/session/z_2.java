/*
 * Stores one object and a long so that an instance can serve as either a session-side or a
 * controller-side task; the run method that is called decides how c is cast.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class z_2 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionStub.SessionTask {
  public final Object c;
  public final long b;

  public z_2(Object target, long position) {
    this.c = target;
    this.b = position;
  }

  @Override
  public final Object run(MediaSessionImpl impl, MediaSession.ControllerInfo info, int sequence) {
    // Here c must be a MediaItem, while the other run needs a MediaControllerImplBase, so one
    // instance works through only one of the two.
    return MediaSessionStub.n((MediaItem) this.c, this.b, impl, info, sequence);
  }

  @Override
  public final void run(IMediaSession session, int sequence) {
    MediaControllerImplBase.Y((MediaControllerImplBase) this.c, this.b, session, sequence);
  }
}
