/*
 * Consumes a future result for a controller at a fixed int position, forwarding it to one of two
 * MediaSessionStub methods.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

import com.google.common.util.concurrent.ListenableFuture;

public final class q2_2 implements Consumer {
  // Selects the call made by accept().
  public final int b;
  public final MediaSession.ControllerInfo c;
  public final int d;

  /**
   * The second argument is the position and the third is the kind.
   */
  public q2_2(MediaSession.ControllerInfo info, int position, int kind) {
    this.b = kind;
    this.c = info;
    this.d = position;
  }

  @Override
  public final void accept(Object result) {
    int kind = this.b;
    MediaSession.ControllerInfo info = this.c;
    int position = this.d;
    // Kind 0 calls S and any other value calls J; the accepted value is cast to ListenableFuture
    // in both.
    switch (kind) {
      case 0:
        MediaSessionStub.S(info, position, (ListenableFuture) result);
        break;
      default:
        MediaSessionStub.J(info, position, (ListenableFuture) result);
        break;
    }
  }
}
