/*
 * Binds a SessionError to a RemoteControllerTask so that run() reports it to a controller callback
 * with a sequence number, through one of three MediaSessionImpl methods.
 */
package androidx.media3.session;

public final class z1 implements MediaSessionImpl.RemoteControllerTask {
  // Selects the call made by run().
  public final int b;
  public final SessionError c;

  public z1(int kind, SessionError error) {
    this.b = kind;
    this.c = error;
  }

  @Override
  public final void run(MediaSession.ControllerCb cb, int sequence) {
    int kind = this.b;
    SessionError error = this.c;
    // Kind 0 calls g, kind 1 calls n, and any other value calls q.
    switch (kind) {
      case 0:
        MediaSessionImpl.g(error, cb, sequence);
        break;
      case 1:
        MediaSessionImpl.n(error, cb, sequence);
        break;
      default:
        MediaSessionImpl.q(error, cb, sequence);
        break;
    }
  }
}
