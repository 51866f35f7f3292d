/*
 * Packs a kind code and three untyped values so that one instance can serve as a Consumer, a
 * RemoteSessionTask, a ListenerSet event, a legacy SessionTask or an AsyncFunction. Each method
 * passes the stored values plus its own argument to one static call. The kind is read only by
 * accept, apply and run(IMediaSession, int), and each of those reads it on its own scale, so the
 * same code picks different calls in different methods.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class j_2 implements Consumer, MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, MediaSessionLegacyStub.SessionTask, AsyncFunction {
  // Selects the call made by each method.
  public final int b;
  public final Object d;
  public final Object c;
  public final Object e;

  /**
   * The constructor stores owner in d, value in c and extra in e, which is not the field
   * declaration order.
   */
  public j_2(int kind, Object owner, Object value, Object extra) {
    this.b = kind;
    this.d = owner;
    this.c = value;
    this.e = extra;
  }

  @Override
  public final void accept(Object listener) {
    int kind = this.b;
    Object extra = this.e;
    Object value = this.c;
    Object owner = this.d;
    // Kinds 0 and 1 have their own cases, and any other value reaches the ControllerCompatCallback
    // call. That call casts extra to Bundle, as kind 1 does, while kind 0 expects a List.
    switch (kind) {
      case 0:
        MediaBrowserImplLegacy$2.a((MediaBrowserImplLegacy$2) owner, (String) value, (List) extra, (MediaBrowser.Listener) listener);
        break;
      case 1:
        MediaBrowserImplLegacy.SubscribeCallback.a((MediaBrowserImplLegacy.SubscribeCallback) owner, (String) value, (Bundle) extra, (MediaBrowser.Listener) listener);
        break;
      default:
        MediaControllerImplLegacy.ControllerCompatCallback.c((MediaControllerImplLegacy.ControllerCompatCallback) owner, (String) value, (Bundle) extra, (MediaController.Listener) listener);
        break;
    }
  }

  @Override
  public final ListenableFuture apply(Object input) {
    int kind = this.b;
    Object extra = this.e;
    Object value = this.c;
    Object owner = this.d;
    switch (kind) {
      // Only 7 is matched here. Any other kind, including values that mean something in accept,
      // takes the MediaItemPlayerTask path with input cast to List.
      case 7:
        return MediaSessionStub.v((MediaSessionImpl) owner, (MediaSession.ControllerInfo) value, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) extra, (MediaSession.MediaItemsWithStartPosition) input);
      default:
        return MediaSessionStub.m0((MediaSessionImpl) owner, (MediaSession.ControllerInfo) value, (MediaSessionStub.MediaItemPlayerTask) extra, (List) input);
    }
  }

  @Override
  public final void invoke(Object listener) {
    // Ignores the kind: d and c are read as two MediaControllerImplLegacy.ControllerInfo values
    // and e as an Integer.
    MediaControllerImplLegacy.u((MediaControllerImplLegacy.ControllerInfo) d, (MediaControllerImplLegacy.ControllerInfo) c, (Integer) e, (Player.Listener) listener);
  }

  @Override
  public final void run(IMediaSession session, int sequence) {
    int kind = this.b;
    Object extra = this.e;
    Object value = this.c;
    Object owner = this.d;
    switch (kind) {
      // Kind 2 passes the String in c and the Rating in e; any other value passes the
      // SessionCommand in c with the Bundle in e.
      case 2:
        MediaControllerImplBase.g0((MediaControllerImplBase) owner, (String) value, (Rating) extra, session, sequence);
        break;
      default:
        MediaControllerImplBase.Q0((MediaControllerImplBase) owner, (SessionCommand) value, (Bundle) extra, session, sequence);
        break;
    }
  }

  @Override
  public final void run(MediaSession.ControllerInfo info) {
    // Like invoke, this ignores the kind and reads d as the stub, c as the command and e as the
    // Bundle.
    MediaSessionLegacyStub.o((MediaSessionLegacyStub) d, (SessionCommand) c, (Bundle) e, info);
  }
}
