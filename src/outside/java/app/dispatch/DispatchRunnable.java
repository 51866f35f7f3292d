/*
 * Runs one deferred action on a single object, chosen by type. The actions load ads, deliver a
 * Lottie load result to its listeners, step a bottom sheet's settle, click a view inside a
 * TextInputLayout, remove a download's URL entry, and drive a timed eased scroll of a sheet view.
 * Others nudge a RecyclerView, answer a router callback with success, or release a recording
 * session's tracks and extractor. The type and the class of target must agree, since each branch
 * casts target to its own type.
 */
package app.dispatch;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.customview.widget.ViewDragHelper;

import playback.RecordSession;
import playback.RecordStateMapping;
import playback.RecordTrack;

import com.blankj.utilcode.util.y0_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.garvovex.edit.music.databinding.ActivityComposeMusicBinding;
import com.garvovex.edit.music.musicbook.SheetMusic;
import com.garvovex.edit.music.ui.activity.ComposeMusicActivity;
import com.garvovex.edit.music.ui.fragment.UpdateDialogHelper;
import com.oplus.instant.router.callback.Callback;
import com.qq.e.mediation.interfaces.BaseBannerAd;
import com.qq.e.mediation.interfaces.BaseRewardAd;
import com.qq.e.mediation.interfaces.BaseSplashAd;

import callbacks.ResponseDispatcher;
import download.DownloadCallback;
import extractor.TrackExtractor;
import logging.Logger;
import midi.ItemClickListener;
import sessions.TrackSession;
import sheet.SettleTracker;

import java.util.ArrayList;
import java.util.Iterator;

import lottie.LoadResult;
import lottie.LoadTask;
import lottie.ResultListener;

import loader.DelayedTask;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Loop index used only by the default branch.
        int i = 0;
        switch (this.type) {
            case 0:
                BaseBannerAd baseBannerAd = (BaseBannerAd) this.target;
                baseBannerAd.loadAD();
                return;
            case 1:
                ((BaseRewardAd) this.target).loadAD();
                return;
            case 2:
                ((BaseSplashAd) this.target).fetchAdOnly();
                return;
            case 3:
                // A null result means nothing has loaded yet, so no listener is called.
                if (((LoadTask) this.target).result != null) {
                    LoadResult loadResult = ((LoadTask) this.target).result;
                    // A non-null value goes to the success listeners. Otherwise the exception goes
                    // to the failure listeners.
                    if (loadResult.getValue() != null) {
                        LoadTask loadTask = (LoadTask) this.target;
                        Object value = loadResult.getValue();
                        synchronized (loadTask) {
                            // The listeners are copied before iterating, so a listener that adds
                            // or removes listeners inside onResult cannot break the loop.
                            Iterator it = new ArrayList(loadTask.successListeners).iterator();
                            while (it.hasNext()) {
                                ((ResultListener) it.next()).onResult(value);
                            }
                        }
                        return;
                    }
                    LoadTask failedTask = (LoadTask) this.target;
                    Throwable exception = loadResult.getException();
                    synchronized (failedTask) {
                        ArrayList arrayList = new ArrayList(failedTask.failureListeners);
                        // With no failure listener, the error is only logged as a warning.
                        if (arrayList.isEmpty()) {
                            Logger.warning("Lottie encountered an error but no failure listener was added:", exception);
                            return;
                        } else {
                            Iterator it2 = arrayList.iterator();
                            while (it2.hasNext()) {
                                ((ResultListener) it2.next()).onResult(exception);
                            }
                            return;
                        }
                    }
                } else {
                    return;
                }
            case 4:
                SettleTracker settleTracker = (SettleTracker) this.target;
                int i3 = settleTracker.targetState;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settleTracker.behavior;
                // Cleared first, marking that no settle step is pending while this one runs.
                settleTracker.settlingPosted = false;
                ViewDragHelper viewDragHelper = bottomSheetBehavior.S;
                // When the drag helper is missing or has stopped settling, the state is applied
                // only if Q still equals 2. Otherwise continueSettling is called again with the
                // same target state.
                if (viewDragHelper == null || !viewDragHelper.continueSettling(true)) {
                    BottomSheetBehavior bottomSheetBehavior2 = (BottomSheetBehavior) settleTracker.behavior;
                    if (bottomSheetBehavior2.Q == 2) {
                        bottomSheetBehavior2.setStateInternal(i3);
                        return;
                    }
                    return;
                }
                settleTracker.continueSettling(i3);
                return;
            case 5:
                View view = ((TextInputLayout) this.target).d_3.h;
                // jumpDrawablesToCurrentState skips drawable transition animations, so the view
                // shows its post-click state at once.
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            case 6:
                // Unlike the CallbackRunnable download branches, this one shows nothing. It only
                // removes the URL entry when headers exists and the URL is non-empty.
                DownloadCallback downloadCallback = (DownloadCallback) this.target;
                UpdateDialogHelper updateDialogHelper = downloadCallback.fragment;
                if (downloadCallback.headers != null && !TextUtils.isEmpty(downloadCallback.url)) {
                    downloadCallback.headers.remove(downloadCallback.url);
                    return;
                }
                return;
            case 7:
                long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                ItemClickListener itemClickListener = (ItemClickListener) this.target;
                // f is the elapsed fraction of a 3000 ms window. Once it reaches 1, the branch
                // returns without scrolling or posting again.
                float f = (currentAnimationTimeMillis - itemClickListener.startTimeMillis) / 3000.0f;
                if (f >= 1.0f) {
                    return;
                }
                // Eased step that shrinks towards the end of the 3 second scroll.
                float progress = (float) (1.0 - Math.pow(Math.E, 2.0f * f - 2.0f));
                // Example: with scrollDistance 1000 and f 0, progress is 1 - e^-2 ≈ 0.865 and the
                // step is (int)(1000 * 0.865 / 50) = 17. At f 0.9, progress is 1 - e^-0.2 ≈ 0.181
                // and the step is 3.
                int i4 = (int) (itemClickListener.scrollDistance * progress * 1.0f / 50.0f);
                // scrollForward decides which scrollSheet argument gets the step. The other
                // argument is 0.
                if (itemClickListener.scrollForward) {
                    ((SheetMusic) itemClickListener.sheetView).scrollSheet(0, i4);
                } else {
                    ((SheetMusic) itemClickListener.sheetView).scrollSheet(i4, 0);
                }
                // Always true here, since f >= 1 returned earlier. scrollRunnable is posted again
                // after 50 ms.
                if (f < 1.0f) {
                    itemClickListener.mainHandler.postDelayed(itemClickListener.scrollRunnable, 50L);
                    return;
                }
                return;
            case 8:
                ((ActivityComposeMusicBinding) ((ComposeMusicActivity) this.target).getBinding()).recyclerView2.smoothScrollBy(1, 0, new LinearInterpolator(), 1);
                return;
            case 9:
                // Answers the router callback held in field e with code 1 and the message
                // "success". CallbackRunnable uses code -8 for failures.
                Callback callback = (Callback) ((y0_2) this.target).e;
                Handler handler = ResponseDispatcher.handler;
                Callback.Response response = new Callback.Response();
                response.setCode(1);
                response.setMsg("success");
                callback.onResponse(response);
                return;
            default:
                // Resets each track. A track with a sink releases its token there and drops both
                // its sink and pending values. The extractor, if present, is then released and
                // cleared along with the listener, so a second run finds nothing left to release.
                RecordSession recordSession = (RecordSession) ((DelayedTask) this.target);
                RecordTrack[] recordTrackArr = recordSession.tracks;
                int length = recordTrackArr.length;
                while (i < length) {
                    RecordTrack recordTrack = recordTrackArr[i];
                    recordTrack.reset(true);
                    TrackSession session = recordTrack.sink;
                    if (session != null) {
                        session.release(recordTrack.token);
                        recordTrack.sink = null;
                        recordTrack.pending = null;
                    }
                    i++;
                }
                RecordStateMapping recordStateMapping = recordSession.state;
                TrackExtractor extractor = recordStateMapping.recorder;
                if (extractor != null) {
                    extractor.release();
                    recordStateMapping.recorder = null;
                }
                recordStateMapping.listener = null;
                return;
        }
    }
}
