/*
 * Static helpers that forward to window inset and surface control platform calls; the class is
 * abstract and its methods need no instance.
 */
package androidx.media3.session;

import android.view.AttachedSurfaceControl;
import android.view.RoundedCorner;
import android.view.SurfaceControl;
import android.view.WindowInsets;

public abstract class k2_2 {
    // Top-left rounded corner.
    public static RoundedCorner c(WindowInsets windowInsets) {
        // getRoundedCorner returns null when the display reports no rounded corner at that
        // position, so callers need a null check.
        return windowInsets.getRoundedCorner(0);
    }

    // Top-right rounded corner.
    public static RoundedCorner g(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }

    /**
     * The transaction is applied together with the next frame drawn for the attached surface.
     */
    public static void e(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }
}
