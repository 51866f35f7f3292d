/*
 * Holds four untyped values for use as a Consumer, a legacy SessionTask or an AsyncFunction, and
 * each method forwards them with its own argument to one static call. The two constructors fill
 * the fields differently. An instance is therefore usable only through the methods that match the
 * layout its constructor produced.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.media3.common.util.Consumer;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class k_2 implements Consumer, MediaSessionLegacyStub.SessionTask, AsyncFunction {
    public final Object b;
    public final Object d;
    public final Object c;
    public final Object e;

    /**
     * Layout read by apply: b holds the controller info, d the library session, c the media id and
     * e the params.
     */
    public k_2(MediaLibraryService.MediaLibrarySession session, MediaSession.ControllerInfo info, String mediaId, MediaLibraryService.LibraryParams params) {
        this.b = info;
        this.d = session;
        this.c = mediaId;
        this.e = params;
    }

    /**
     * Layout read by accept and run: b is the owner, c and d are passed on in that order, and e
     * comes last. run reads these as SessionCommand, Bundle and ResultReceiver, while accept reads
     * them as String, List and params.
     */
    public k_2(Object owner, Object mediaId, Object list, Object params) {
        this.b = owner;
        this.c = mediaId;
        this.d = list;
        this.e = params;
    }

    @Override
    public final void accept(Object listener) {
        MediaBrowserImplLegacy.SubscribeCallback.b((MediaBrowserImplLegacy.SubscribeCallback) this.b, (String) this.c, (List) this.d, (androidx.media3.session.MediaLibraryService.LibraryParams) this.e, (MediaBrowser.Listener) listener);
    }

    @Override
    public final ListenableFuture apply(Object input) {
        // The session from the first constructor sits in d, not b, which is why these casts differ
        // from accept's.
        return MediaLibraryService.MediaLibrarySession.Callback.b((MediaSession.ControllerInfo) this.b, (MediaLibraryService.MediaLibrarySession) this.d, (String) this.c, (MediaLibraryService.LibraryParams) this.e, (LibraryResult) input);
    }

    @Override
    public final void run(MediaSession.ControllerInfo info) {
        MediaSessionLegacyStub.k((MediaSessionLegacyStub) this.b, (SessionCommand) this.c, (Bundle) this.d, (ResultReceiver) this.e, info);
    }
}
