/*
 * Defers a MediaLibrarySessionImpl call that needs a future, controller info and an int index, all
 * fixed at construction.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class p1_2 implements Runnable {
  // Selects the call made by run().
  public final int b;
  public final MediaLibrarySessionImpl c;
  public final ListenableFuture d;
  public final MediaSession.ControllerInfo e;
  public final int f;

  /**
   * The int index comes just before kind, so the two ints are easy to swap; a swap would send the
   * wrong index and pick a different branch.
   */
  public p1_2(MediaLibrarySessionImpl impl, ListenableFuture future, MediaSession.ControllerInfo info, int index, int kind) {
    this.b = kind;
    this.c = impl;
    this.d = future;
    this.e = info;
    this.f = index;
  }

  @Override
  public final void run() {
    int kind = this.b;
    ListenableFuture future = this.d;
    MediaLibrarySessionImpl impl = this.c;
    int index = this.f;
    MediaSession.ControllerInfo info = this.e;
    switch (kind) {
      // Kind 0 calls Q; any other value calls O with the same four values.
      case 0:
        MediaLibrarySessionImpl.Q(impl, future, info, index);
        break;
      default:
        MediaLibrarySessionImpl.O(impl, future, info, index);
        break;
    }
  }
}
