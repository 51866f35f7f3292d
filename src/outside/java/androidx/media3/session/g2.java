/*
 * Binds a MediaSessionLegacyStub to a kind code so that a SessionTask can later call one of eleven
 * static MediaSessionLegacyStub methods with the controller info passed to run(). Nothing is cast,
 * so no kind can fail on types; the kind changes only which method runs.
 */
package androidx.media3.session;

public final class g2 implements MediaSessionLegacyStub.SessionTask {
  // Selects the call made by run().
  public final int b;
  public final MediaSessionLegacyStub c;

  public g2(MediaSessionLegacyStub stub, int kind) {
    this.b = kind;
    this.c = stub;
  }

  @Override
  public final void run(MediaSession.ControllerInfo info) {
    int kind = this.b;
    MediaSessionLegacyStub stub = this.c;
    // Kinds 0 to 9 each map to one method; any other value, for example 10 or -1, calls v. Each
    // call takes the stub first and the info unchanged.
    switch (kind) {
      case 0:
        MediaSessionLegacyStub.u(stub, info);
        break;
      case 1:
        MediaSessionLegacyStub.s(stub, info);
        break;
      case 2:
        MediaSessionLegacyStub.n(stub, info);
        break;
      case 3:
        MediaSessionLegacyStub.p(stub, info);
        break;
      case 4:
        MediaSessionLegacyStub.B(stub, info);
        break;
      case 5:
        MediaSessionLegacyStub.t(stub, info);
        break;
      case 6:
        MediaSessionLegacyStub.c(stub, info);
        break;
      case 7:
        MediaSessionLegacyStub.i(stub, info);
        break;
      case 8:
        MediaSessionLegacyStub.g(stub, info);
        break;
      case 9:
        MediaSessionLegacyStub.d(stub, info);
        break;
      default:
        MediaSessionLegacyStub.v(stub, info);
        break;
    }
  }
}
