/*
 * Defers one of two MediaControllerImplBase calls as a RemoteSessionTask: the controller and item
 * list are bound at construction, and run() adds the session and sequence number it is given.
 */
package androidx.media3.session;

import java.util.List;

public final class g0 implements MediaControllerImplBase.RemoteSessionTask {
  // Selects the call made by run().
  public final int b;
  public final MediaControllerImplBase c;
  public final List d;

  /**
   * Parameter order is kind, list, controller, unlike the field order.
   */
  public g0(int kind, List items, MediaControllerImplBase controller) {
    this.b = kind;
    this.c = controller;
    this.d = items;
  }

  @Override
  public final void run(IMediaSession session, int sequence) {
    int kind = this.b;
    List items = this.d;
    MediaControllerImplBase controller = this.c;
    switch (kind) {
      // Kind 0 calls b1; every other value, not only 1, calls A.
      case 0:
        MediaControllerImplBase.b1(controller, items, session, sequence);
        break;
      default:
        MediaControllerImplBase.A(controller, items, session, sequence);
        break;
    }
  }
}
