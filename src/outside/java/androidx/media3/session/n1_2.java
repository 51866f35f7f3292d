/*
 * Turns a library result into a new future through one of two MediaLibraryServiceLegacyStub
 * methods, using the stub bound at construction.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class n1_2 implements AsyncFunction {
  // Selects the call made by apply().
  public final int b;
  public final MediaLibraryServiceLegacyStub c;

  public n1_2(MediaLibraryServiceLegacyStub stub, int kind) {
    this.b = kind;
    this.c = stub;
  }

  @Override
  public final ListenableFuture apply(Object result) {
    int kind = this.b;
    MediaLibraryServiceLegacyStub stub = this.c;
    // Kind 0 calls g and any other value calls p. The input is cast to LibraryResult in both, so
    // input of another type throws.
    switch (kind) {
      case 0:
        return MediaLibraryServiceLegacyStub.g(stub, (LibraryResult) result);
      default:
        return MediaLibraryServiceLegacyStub.p(stub, (LibraryResult) result);
    }
  }
}
