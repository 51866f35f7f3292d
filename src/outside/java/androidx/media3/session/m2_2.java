/*
 * Supplies an AsyncCommand that does no work and returns the future held in q0_2.c at call time.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.q0_2;

public final class m2_2 implements ConnectedControllersManager.AsyncCommand {
  @Override
  public final ListenableFuture run() {
    return q0_2.c;
  }
}
