/*
 * Packs one of fifteen deferred calls into a Runnable. The constructor stores a kind code and two
 * untyped objects. run() casts the objects to the types the chosen call needs and passes them on.
 * Codes 0 to 13 each have their own case, and every other value falls to the default, which calls
 * MediaBrowser.b.
 */
package androidx.media3.session;

import android.content.Intent;
import android.os.ResultReceiver;

import androidx.media3.common.util.Consumer;
import androidx.media3.session.legacy.MediaSessionCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.e1_2;

import java.util.List;

public final class g implements Runnable {
  // Selects the call made by run().
  public final int b;
  public final Object c;
  public final Object d;

  /**
   * Arguments arrive as target, argument, kind, but the fields are b for kind, c for target and d
   * for argument, so keep this mapping when adding a kind.
   */
  public g(Object target, Object argument, int kind) {
    this.b = kind;
    this.c = target;
    this.d = argument;
  }

  @Override
  public final void run() {
    int kind = this.b;
    Object argument = this.d;
    Object target = this.c;
    // The casts are checked only here, so an object of the wrong type for its kind throws
    // ClassCastException when run() executes, not when the instance is built.
    switch (kind) {
      case 0:
        MediaBrowser.Builder.a((MediaControllerHolder) target, (MediaBrowser) argument);
        break;
      case 1:
        MediaControllerImplLegacy.b((MediaControllerImplLegacy) target, (MediaSessionCompat.Token) argument);
        break;
      case 2:
        MediaControllerStub.k((MediaControllerImplBase) target, (MediaControllerStub.ControllerTask) argument);
        break;
      case 3:
        MediaLibraryServiceLegacyStub.k((e1_2) target, (ListenableFuture) argument);
        break;
      case 4:
        MediaLibraryServiceLegacyStub.e((e1_2) target, (List) argument);
        break;
      case 5:
        MediaLibraryServiceLegacyStub.BrowserLegacyCb.a((MediaLibraryServiceLegacyStub.BrowserLegacyCb) target, (List) argument);
        break;
      case 6:
        MediaSessionImpl.z((MediaSessionImpl) target, (PlayerWrapper) argument);
        break;
      case 7:
        MediaSessionImpl.r((MediaSessionImpl) target, (e1_2) argument);
        break;
      case 8:
        MediaSessionLegacyStub.q((ListenableFuture) target, (ResultReceiver) argument);
        break;
      case 9:
        MediaSessionLegacyStub.A((MediaSessionLegacyStub.SessionTask) target, (MediaSession.ControllerInfo) argument);
        break;
      case 10:
        MediaSessionService.c((MediaNotificationManager) target, (MediaSession) argument);
        break;
      case 11:
        MediaSessionService.b((MediaSessionImpl) target, (Intent) argument);
        break;
      case 12:
        MediaSessionStub.c((MediaSessionStub) target, (IMediaController) argument);
        break;
      case 13:
        MediaSessionStub.t((MediaSessionStub) target, (MediaSession.ControllerInfo) argument);
        break;
      // Any kind outside 0 to 13, such as 14 or -1, lands here, so c must then be a Consumer and d
      // a MediaBrowser.Listener.
      default:
        MediaBrowser.b((Consumer) target, (MediaBrowser.Listener) argument);
        break;
    }
  }
}
