/*
 * Pairs a future with a MediaBrowserServiceCompat.Result so that run() can hand them together to
 * one of three MediaLibraryServiceLegacyStub methods, chosen by kind.
 */
package androidx.media3.session;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.util.concurrent.ListenableFuture;

public final class l1_2 implements Runnable {
  // Selects the call made by run().
  public final int b;
  public final ListenableFuture c;
  public final MediaBrowserServiceCompat.Result d;

  /**
   * Parameter order is future, result, kind.
   */
  public l1_2(ListenableFuture future, MediaBrowserServiceCompat.Result result, int kind) {
    this.b = kind;
    this.c = future;
    this.d = result;
  }

  @Override
  public final void run() {
    int kind = this.b;
    MediaBrowserServiceCompat.Result result = this.d;
    ListenableFuture future = this.c;
    // Kind 0 calls d and kind 1 calls h; every other value calls b. The future is passed first in
    // each call.
    switch (kind) {
      case 0:
        MediaLibraryServiceLegacyStub.d(future, result);
        break;
      case 1:
        MediaLibraryServiceLegacyStub.h(future, result);
        break;
      default:
        MediaLibraryServiceLegacyStub.b(future, result);
        break;
    }
  }
}
