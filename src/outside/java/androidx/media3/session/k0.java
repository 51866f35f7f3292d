/*
 * Wraps one of four no-argument actions on a single stored object as a Runnable, with the action
 * picked by a kind code.
 */
package androidx.media3.session;

import android.os.HandlerThread;

public final class k0 implements Runnable {
  // Selects the call made by run().
  public final int b;
  public final Object c;

  public k0(Object target, int kind) {
    this.b = kind;
    this.c = target;
  }

  @Override
  public final void run() {
    int kind = this.b;
    Object target = this.c;
    switch (kind) {
      case 0:
        MediaControllerImplBase.d1((MediaControllerImplBase) target);
        break;
      case 1:
        ((SequencedFutureManager) target).release();
        break;
      case 2:
        MediaSessionService.a((MediaSessionService) target);
        break;
      // Any kind other than 0, 1 or 2 reaches here, so c must then be a HandlerThread; quit()
      // stops its looper without running messages still pending.
      default:
        ((HandlerThread) target).quit();
        break;
    }
  }
}
