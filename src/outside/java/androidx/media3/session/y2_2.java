/*
 * Carries a media id and library params into a SessionTask whose run() forwards them, with the
 * session, controller and sequence, to one of two MediaSessionStub methods.
 */
package androidx.media3.session;

public final class y2_2 implements MediaSessionStub.SessionTask {
  // Selects the call made by run().
  public final int b;
  public final String c;
  public final MediaLibraryService.LibraryParams d;

  /**
   * Kind sits between the id and the params in the argument list.
   */
  public y2_2(String mediaId, int kind, MediaLibraryService.LibraryParams params) {
    this.b = kind;
    this.c = mediaId;
    this.d = params;
  }

  @Override
  public final Object run(MediaSessionImpl impl, MediaSession.ControllerInfo info, int sequence) {
    int kind = this.b;
    String mediaId = this.c;
    MediaLibraryService.LibraryParams params = this.d;
    // Both branches cast impl to MediaLibrarySessionImpl; kind 0 calls p and any other value calls
    // X.
    switch (kind) {
      case 0:
        return MediaSessionStub.p(mediaId, params, (MediaLibrarySessionImpl) impl, info, sequence);
      default:
        return MediaSessionStub.X(mediaId, params, (MediaLibrarySessionImpl) impl, info, sequence);
    }
  }
}
