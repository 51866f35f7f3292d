/*
 * Runs one deferred action on a stored target, with the kind index choosing both the action and
 * the type the target is cast to. Most kinds forward the target to a static helper on its own
 * class. A few do their work inline: clearing a directory fragment's refreshing indicator,
 * continuing a side-sheet settle, and closing an AutoCloseable while logging failures. Both fields
 * are final and set only in the constructor, so each instance always performs the same action.
 */
package androidx.compose.material.ripple;

import android.content.Context;

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.customview.widget.ViewDragHelper;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.paging.LivePagedList;
import androidx.room.InvalidationTracker;

import app.kotlin.s_2;

import com.file.picker.databinding.FragmentDirectoryBinding;
import com.file.picker.ui.DirectoryFragment;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.a0_2;
import com.google.common.util.concurrent.s0_2;
import com.heytap.common.b_2;
import com.heytap.common.n_2;
import com.heytap.httpdns.c_2;
import com.heytap.mspsdk.idmapping.impl.IdMappingImpl;
import com.heytap.nearx.tangramconfig.g_2;
import com.heytap.nearx.tangramconfig.i.g;

import app.widget.CsjRewardInteractionListener;
import app.widget.MusicPlayer;

import sheet.CustomController;

import java.util.HashMap;
import java.util.logging.Level;

/**
 * Runnable that dispatches to one of several actions, chosen by the kind index.
 */
public final class a_2 implements Runnable {
    /**
     * Selects the branch in run(); any value without its own case, including 10, 11, 13, 15 and
     * 16, reaches the default branch.
     */
    public final int b;
    /**
     * Held as Object and cast in run(), so the caller must pair each kind with a target of the
     * matching type or run() throws ClassCastException.
     */
    public final Object c;

    public a_2(Object target, int kind) {
        this.b = kind;
        this.c = target;
    }

    @Override
    public final void run() {
        int i = this.b;
        Object obj = this.c;
        switch (i) {
            case 0:
                RippleHostView.a((RippleHostView) obj);
                return;
            case 1:
                AndroidContentCaptureManager.a((AndroidContentCaptureManager) obj);
                return;
            case 2:
                TextInputServiceAndroid.a((TextInputServiceAndroid) obj);
                return;
            case 3:
                Carousel.a((Carousel) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.p((DefaultAnalyticsCollector) obj);
                return;
            case 5:
                SsMediaSource.a((SsMediaSource) obj);
                return;
            case 6:
                DefaultPreloadManager.g((DefaultPreloadManager) obj);
                return;
            case 7:
                PlaybackVideoGraphWrapper.b((PlaybackVideoGraphWrapper) obj);
                return;
            case 8:
                LivePagedList.a((LivePagedList) obj);
                return;
            case 9:
                ((InvalidationTracker) obj).onAutoCloseCallback$room_runtime_release();
                return;
            // Runs on a DirectoryFragment and turns off the refreshing state of its refreshLayout
            // through the fragment's binding.
            case 12:
                DirectoryFragment directoryFragment = (DirectoryFragment) obj;
                int i2 = DirectoryFragment.DEFAULT_INDEX;
                s_2.G(directoryFragment, "this$0");
                FragmentDirectoryBinding fragmentDirectoryBinding = directoryFragment.binding;
                // With a null binding, s_2.r0 is called and then throw null ends the branch; if r0
                // returns normally, that throw raises a NullPointerException.
                if (fragmentDirectoryBinding != null) {
                    fragmentDirectoryBinding.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    s_2.r0("binding");
                    throw null;
                }
            case 14:
                ((CarouselLayoutManager) obj).x();
                return;
            // Clears settlingPosted before doing anything else, so the flag is false again
            // whichever path below is taken.
            case 17:
                CustomController customController = (CustomController) obj;
                customController.settlingPosted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) customController.behavior;
                ViewDragHelper viewDragHelper = sideSheetBehavior.n;
                // While the drag helper still reports settling, the controller is asked to
                // continue toward targetState; a null helper counts as finished.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    customController.continueSettling(customController.targetState);
                    return;
                } else {
                    // Once settling has ended, the behavior's state moves to targetState only when
                    // field j equals 2; for any other value nothing changes.
                    if (sideSheetBehavior.j == 2) {
                        sideSheetBehavior.setStateInternal(customController.targetState);
                        return;
                    }
                    return;
                }
            case 18:
                ((CsjRewardInteractionListener) obj).onPositionChanged(true);
                return;
            case 19:
                MusicPlayer.onPlaybackEnded((MusicPlayer) obj);
                return;
            case 20:
                ((TextInputLayout) obj).e_3.requestLayout();
                return;
            case 21:
                AutoCloseable autoCloseable = (AutoCloseable) obj;
                s0_2 logger = a0_2.a;
                try {
                    // A successful close returns at once; only an exception reaches the handler
                    // below.
                    autoCloseable.close();
                    return;
                } catch (Exception e) {
                    // Catching InterruptedException as Exception clears the thread's interrupt
                    // status, so it is set again here for code further up the thread to see.
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    // The failure is logged at WARNING and swallowed, so run() itself never throws
                    // from close().
                    a0_2.a.get().log(Level.WARNING, "thrown by close()", e);
                    return;
                }
            case 22:
                b_2.b((b_2) obj);
                return;
            case 23:
                n_2.b((n_2) obj);
                return;
            case 24:
                c_2.c((i8.a_2) obj);
                return;
            case 25:
                c_2.d((c_2) obj);
                return;
            case 26:
                com.heytap.mspsdk.core.crash.a_2.f((Context) obj);
                return;
            case 27:
                IdMappingImpl.a((HashMap) obj);
                return;
            case 28:
                g_2.g((g_2) obj);
                return;
            // Casts the target to Runnable and passes it to g.d.c; any kind not listed above ends
            // up here.
            default:
                g.d.c((Runnable) obj);
                return;
        }
    }
}
