/*
 * Wraps another SessionTask so that run() passes it, with the session, controller and sequence, to
 * one of two MediaSessionStub methods and returns their result.
 */
package androidx.media3.session;

public final class w2_2 implements MediaSessionStub.SessionTask {
  // Selects the call made by run().
  public final int b;
  public final MediaSessionStub.SessionTask c;

  public w2_2(MediaSessionStub.SessionTask task, int kind) {
    this.b = kind;
    this.c = task;
  }

  @Override
  public final Object run(MediaSessionImpl impl, MediaSession.ControllerInfo info, int sequence) {
    int kind = this.b;
    MediaSessionStub.SessionTask task = this.c;
    switch (kind) {
      case 0:
        return MediaSessionStub.L(task, impl, info, sequence);
      // Any kind but 0 casts impl to MediaLibrarySessionImpl, so it throws unless the session is a
      // library session.
      default:
        return MediaSessionStub.U(task, (MediaLibrarySessionImpl) impl, info, sequence);
    }
  }
}
