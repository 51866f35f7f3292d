/*
 * Binds a kind code and three untyped values into a Runnable. run() casts them for one of six
 * static calls across the library stub, library session, play-pause handler, service and session
 * stub. The meaning of c, d and e changes with the kind, so the builder must pass values whose
 * types match the case it selects.
 */
package androidx.media3.session;

import android.view.KeyEvent;

import androidx.media3.common.MediaItem;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.e1_2;

public final class m1_2 implements Runnable {
  // Selects the call made by run().
  public final int b;
  public final Object c;
  public final Object d;
  public final Object e;

  public m1_2(int kind, Object target, Object second, Object third) {
    this.b = kind;
    this.c = target;
    this.d = second;
    this.e = third;
  }

  @Override
  public final void run() {
    int kind = this.b;
    Object third = this.e;
    Object second = this.d;
    Object target = this.c;
    // A mismatch between the kind and the value types throws ClassCastException only when run()
    // executes.
    switch (kind) {
      case 0:
        MediaLibraryServiceLegacyStub.f((ListenableFuture) target, (e1_2) second, (MediaItem) third);
        break;
      case 1:
        MediaLibraryServiceLegacyStub.m((MediaLibraryServiceLegacyStub) target, (MediaSession.ControllerInfo) second, (String) third);
        break;
      case 2:
        MediaLibrarySessionImpl.M((MediaLibrarySessionImpl) target, (MediaSession.ControllerInfo) second, (String) third);
        break;
      case 3:
        MediaSessionImpl.MediaPlayPauseKeyHandler.a((MediaSessionImpl.MediaPlayPauseKeyHandler) target, (MediaSession.ControllerInfo) second, (KeyEvent) third);
        break;
      case 4:
        MediaSessionService.d((MediaSessionService) target, (MediaNotificationManager) second, (MediaSession) third);
        break;
      // Kinds 5 and up, and negative kinds, land here with c read as a MediaSessionImpl.
      default:
        MediaSessionStub.C((MediaSessionImpl) target, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) second, (MediaSession.MediaItemsWithStartPosition) third);
        break;
    }
  }
}
