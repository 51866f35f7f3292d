/*
 * Defers one of two MediaLibrarySessionImpl calls that take the session implementation, a future
 * and controller info, all bound at construction.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class r1_2 implements Runnable {
  // Selects the call made by run().
  public final int b;
  public final MediaLibrarySessionImpl c;
  public final ListenableFuture d;
  public final MediaSession.ControllerInfo e;

  /**
   * Kind is the last argument, after impl, future and info.
   */
  public r1_2(MediaLibrarySessionImpl impl, ListenableFuture future, MediaSession.ControllerInfo info, int kind) {
    this.b = kind;
    this.c = impl;
    this.d = future;
    this.e = info;
  }

  @Override
  public final void run() {
    int kind = this.b;
    MediaLibrarySessionImpl impl = this.c;
    MediaSession.ControllerInfo info = this.e;
    ListenableFuture future = this.d;
    // Kind 0 calls S; every other value calls L. Both receive impl, future and info in that order.
    switch (kind) {
      case 0:
        MediaLibrarySessionImpl.S(impl, future, info);
        break;
      default:
        MediaLibrarySessionImpl.L(impl, future, info);
        break;
    }
  }
}
