/*
 * Binds a MediaSessionStub and two ints so that one instance can act as either of two player task
 * types. No kind code is kept, so the interface the instance is called through picks the call.
 */
package androidx.media3.session;

import java.util.List;

public final class r2_2 implements MediaSessionStub.MediaItemPlayerTask, MediaSessionStub.ControllerPlayerTask {
  public final MediaSessionStub b;
  public final int c;
  public final int d;

  public r2_2(MediaSessionStub stub, int index, int count) {
    this.b = stub;
    this.c = index;
    this.d = count;
  }

  /**
   * Both run methods pass c then d, so callers must build the instance in the constructor's index,
   * count order.
   */
  @Override
  public final void run(PlayerWrapper wrapper, MediaSession.ControllerInfo info) {
    MediaSessionStub.r0(this.b, this.c, this.d, wrapper, info);
  }

  @Override
  public final void run(PlayerWrapper wrapper, MediaSession.ControllerInfo info, List list) {
    MediaSessionStub.P(this.b, this.c, this.d, wrapper, info, list);
  }
}
