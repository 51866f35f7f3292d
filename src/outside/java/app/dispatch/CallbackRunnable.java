/*
 * Packs many unrelated deferred callbacks into one Runnable. The int type picks a branch in run,
 * and target and callbackArg carry that branch's two inputs, cast to whatever the branch expects.
 * The branches show ads, report FFmpeg session completion to the per-session and global callbacks,
 * and turn a Future into a success or failure callback. Others fire task listeners under their
 * lock, report download outcomes, re-post an icon animation frame and drain a coroutine
 * dispatcher's queue. A type paired with objects of the wrong classes fails only when run
 * executes, with a ClassCastException.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import playback.Checks;

import app.widget.AttachStateListener;

import coil.request.o_2;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.blankj.utilcode.util.w0_2;
import com.google.common.base.b0;
import com.google.common.util.concurrent.b1_2;
import com.google.common.util.concurrent.n0_2;
import com.garvovex.edit.music.databinding.DialogFragmnetUpdateBinding;
import com.garvovex.edit.music.ui.fragment.UpdateDialogFragment;
import com.garvovex.edit.music.ui.fragment.UpdateDialogHelper;
import com.garvovex.edit.music.utils.FFmpegCallback;
import com.oplus.instant.router.callback.Callback;
import com.qq.e.mediation.interfaces.BaseRewardAd;
import com.qq.e.mediation.interfaces.BaseSplashAd;

import callbacks.ResponseDispatcher;
import download.DownloadCallback;
import errors.StackTraces;
import futures.FailureAccessFuture;
import ids.IdProvider;
import listeners.ListenerRecord;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.l_2;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.i_2;
import kotlinx.coroutines.selects.OnTimeout;
import kotlinx.coroutines.w_2;

import okhttp3.Response;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.Task;

public final class CallbackRunnable implements Runnable {
    /**
     * Selects the branch in run and toString. Types 0 to 16 have their own cases, and any other
     * value falls to the default branch.
     */
    public final int type;
    /**
     * Not final because the case 15 loop replaces it with each task it fetches. A re-dispatched
     * instance therefore starts with a task that was fetched but not yet run.
     */
    public Object target;
    public final Object callbackArg;

    /**
     * Stores obj as target and obj2 as callbackArg. The four-argument constructor takes them in
     * the opposite order.
     */
    public CallbackRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.callbackArg = obj2;
    }

    /**
     * Builds the type 2 runnable and reads the session's completion callback once, here, instead
     * of when run executes.
     */
    public CallbackRunnable(com.arthenica.ffmpegkit.c cVar) {
        this.type = 2;
        this.target = cVar;
        this.callbackArg = cVar.getCompleteCallback();
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Counts the follow-up tasks in the case 15 loop. It starts at 0 on every run, including a
        // re-dispatched one.
        int i = 0;
        switch (this.type) {
            case 0:
                Activity activity = (Activity) this.target;
                BaseRewardAd baseRewardAd = (BaseRewardAd) this.callbackArg;
                // A null activity falls back to the no-argument showAD overload.
                if (activity != null) {
                    baseRewardAd.showAD(activity);
                    return;
                } else {
                    baseRewardAd.showAD();
                    return;
                }
            case 1:
                ((BaseSplashAd) this.target).showAd((ViewGroup) this.callbackArg);
                return;
            case 2:
                FFmpegKitConfig.c((com.arthenica.ffmpegkit.c) this.target);
                Object obj = this.callbackArg;
                if (obj != null) {
                    // Exceptions from the session callback are only logged, so the global callback
                    // below still runs.
                    try {
                        ((FFmpegCallback) obj).a((com.arthenica.ffmpegkit.c) this.target);
                    } catch (Exception e) {
                        Log.e("ffmpeg-kit", String.format("Exception thrown inside session complete callback.%s", StackTraces.asString(e)));
                    }
                }
                // The global callback always comes after the per-session one, and its exceptions
                // are also logged, not rethrown.
                com.arthenica.ffmpegkit.d fFmpegSessionCompleteCallback = FFmpegKitConfig.getFFmpegSessionCompleteCallback();
                if (fFmpegSessionCompleteCallback != null) {
                    try {
                        ((FFmpegCallback) fFmpegSessionCompleteCallback).a((com.arthenica.ffmpegkit.c) this.target);
                        return;
                    } catch (Exception e) {
                        Log.e("ffmpeg-kit", String.format("Exception thrown inside global complete callback.%s", StackTraces.asString(e)));
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                Future future = (Future) this.target;
                n0_2 futureCallback = (n0_2) this.callbackArg;
                // Fast path: a FailureAccessFuture can report its failure directly. A non-null
                // failure goes straight to onFailure without reading the result.
                Throwable internalFastPathGetFailure = future instanceof FailureAccessFuture ? ((FailureAccessFuture) future).tryInternalFastPathGetFailure() : null;
                if (internalFastPathGetFailure != null) {
                    futureCallback.onFailure(internalFastPathGetFailure);
                    return;
                }
                Object result;
                try {
                    // An ExecutionException is unwrapped to its cause. Any other Throwable,
                    // including unchecked ones, is passed on unchanged.
                    result = b1_2.d((Future) this.target);
                } catch (ExecutionException e) {
                    futureCallback.onFailure(e.getCause());
                    return;
                } catch (Throwable throwable) {
                    futureCallback.onFailure(throwable);
                    return;
                }
                // Called outside the try, so an exception thrown by onSuccess is not turned into
                // an onFailure call.
                futureCallback.onSuccess(result);
                return;
            case 4:
                // The null check and the call both happen under the record's lock. A listener
                // cleared under that same lock is therefore either called in full or skipped.
                synchronized (((ListenerRecord) this.callbackArg).lock) {
                    if (((OnFailureListener) ((ListenerRecord) this.callbackArg).listener) != null) {
                        ((OnFailureListener) ((ListenerRecord) this.callbackArg).listener).onFailure(((Task) this.target).getException());
                    }
                }
                return;
            case 5:
                // Same locking as case 4, but it passes the task's result instead of its
                // exception.
                synchronized (((ListenerRecord) this.callbackArg).lock) {
                    if (((OnSuccessListener) ((ListenerRecord) this.callbackArg).listener) != null) {
                        ((OnSuccessListener) ((ListenerRecord) this.callbackArg).listener).onSuccess(((Task) this.target).getResult());
                    }
                }
                return;
            // IOException branch: shows the exception text through the helper only when the
            // callback still has one, then drops the URL entry.
            case 6:
                DownloadCallback downloadCallback = (DownloadCallback) this.callbackArg;
                UpdateDialogHelper updateDialogHelper = downloadCallback.fragment;
                if (updateDialogHelper != null) {
                    UpdateDialogHelper.showError(((IOException) this.target).toString());
                }
                // The URL entry is removed only when headers exists and the URL is non-empty. Each
                // download branch, 6 to 9, ends this way.
                if (downloadCallback.headers != null && !TextUtils.isEmpty(downloadCallback.url)) {
                    downloadCallback.headers.remove(downloadCallback.url);
                    return;
                }
                return;
            // Success branch: target is the downloaded File. The toast, progress and install steps
            // run only while a helper is attached.
            case 7:
                DownloadCallback downloadCallback2 = (DownloadCallback) this.callbackArg;
                UpdateDialogHelper updateDialogHelper2 = downloadCallback2.fragment;
                if (updateDialogHelper2 != null) {
                    File file = (File) this.target;
                    Checks.checkNotNull(file, "downloadFile");
                    Toast.makeText(w0_2.getApp(), 2132082876, 0).show();
                    ProgressBar progressBar = ((DialogFragmnetUpdateBinding) updateDialogHelper2.fragment.getBinding()).progressBar;
                    // The binding's progressBar may be null, so the bar is set to full only when
                    // it exists.
                    if (progressBar != null) {
                        progressBar.setProgress(100);
                    }
                    // If starting the install intent throws, the exception is printed and a second
                    // toast is shown instead of the error propagating.
                    try {
                        w0_2.getApp().startActivity(UpdateDialogFragment.createInstallIntent(file));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(w0_2.getApp(), 2132082882, 0).show();
                    }
                }
                if (downloadCallback2.headers != null && !TextUtils.isEmpty(downloadCallback2.url)) {
                    downloadCallback2.headers.remove(downloadCallback2.url);
                    return;
                }
                return;
            // Save-failure branch: the message gets a fixed prefix, which tells it apart from the
            // plain IOException case.
            case 8:
                DownloadCallback downloadCallback3 = (DownloadCallback) this.callbackArg;
                UpdateDialogHelper updateDialogHelper3 = downloadCallback3.fragment;
                if (updateDialogHelper3 != null) {
                    UpdateDialogHelper.showError("onResponse saveFile fail." + ((Exception) this.target).toString());
                }
                if (downloadCallback3.headers != null && !TextUtils.isEmpty(downloadCallback3.url)) {
                    downloadCallback3.headers.remove(downloadCallback3.url);
                    return;
                }
                return;
            // Non-success HTTP branch: reports only the status code, for example "fail
            // status=404".
            case 9:
                DownloadCallback downloadCallback4 = (DownloadCallback) this.callbackArg;
                UpdateDialogHelper updateDialogHelper4 = downloadCallback4.fragment;
                if (updateDialogHelper4 != null) {
                    UpdateDialogHelper.showError("fail status=" + ((Response) this.target).code());
                }
                if (downloadCallback4.headers != null && !TextUtils.isEmpty(downloadCallback4.url)) {
                    downloadCallback4.headers.remove(downloadCallback4.url);
                    return;
                }
                return;
            // Keeps an icon animation going frame by frame. It invalidates the drawable on
            // callbackArg and re-posts this same runnable for the next animation frame only while
            // the owner's field a is true, the weak reference still holds a view and c holds a
            // drawable. If any check fails, the chain ends.
            case 10:
                if (((com.mikepenz.iconics.animation.c) ((AttachStateListener) this.target).owner).a) {
                    com.mikepenz.iconics.animation.c animation = (com.mikepenz.iconics.animation.c) ((AttachStateListener) this.target).owner;
                    Reference reference = (WeakReference) animation.b;
                    View view = reference != null ? (View) reference.get() : null;
                    if (view != null) {
                        com.mikepenz.iconics.animation.d drawable = (com.mikepenz.iconics.animation.d) ((com.mikepenz.iconics.animation.c) ((AttachStateListener) this.target).owner).c;
                        if (drawable != null) {
                            View targetView = (View) this.callbackArg;
                            targetView.invalidateDrawable(drawable);
                            ViewCompat.postOnAnimation(targetView, this);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Reports a failure to the router callback with code -8. The message is the
            // throwable's message, which may be null.
            case 11:
                Callback callback = (Callback) this.target;
                Throwable error = (Throwable) this.callbackArg;
                Handler handler = ResponseDispatcher.handler;
                Callback.Response response = new Callback.Response();
                response.setCode(-8);
                response.setMsg(error.getMessage());
                callback.onResponse(response);
                return;
            case 12:
                ((com.zlw.main.recorderlib.recorder.c) this.callbackArg).b.onError((String) this.target);
                return;
            case 13:
                ((i_2) this.callbackArg).e((w_2) this.target);
                return;
            // Unlike case 13, here the i_2 is held in target and the argument in callbackArg.
            case 14:
                ((i_2) this.target).e((kotlinx.coroutines.android.d) this.callbackArg);
                return;
            case 15:
                // Runs queued tasks, handing back to the dispatcher after 16 in a row if it asks for it.
                while (true) {
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable throwable) {
                        // A throwing task is handed to d0_2.v with the empty context, and the loop
                        // goes on with the next task instead of stopping.
                        d0_2.v(EmptyCoroutineContext.INSTANCE, throwable);
                    }
                    kotlinx.coroutines.internal.g dispatcher = (kotlinx.coroutines.internal.g) this.callbackArg;
                    // t() supplies the next queued task. Null ends the loop, and the runnable
                    // returns without re-dispatching.
                    Runnable next = dispatcher.t();
                    if (next != null) {
                        this.target = next;
                        i++;
                        // Example: after the 16th follow-up task is fetched, if isDispatchNeeded
                        // is true, this instance is dispatched again holding that unrun task, and
                        // the new run counts from 0. If it is false, the loop continues and checks
                        // again after every later task, since i stays at 16 or more.
                        if (i >= 16 && dispatcher.b.isDispatchNeeded(dispatcher)) {
                            dispatcher.b.dispatch(dispatcher, this);
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 16:
                ((kotlinx.coroutines.selects.k_2) this.target).d((OnTimeout) this.callbackArg, l_2.a);
                return;
            default:
                // Any other type requests the OUID identifier from the IdProvider, then removes
                // OUID from its requested set. The removal follows fetch in the same call.
                ArrayList arrayList = new ArrayList();
                arrayList.add("OUID");
                IdProvider idProvider = (IdProvider) this.callbackArg;
                idProvider.fetch((Context) this.target, arrayList, true);
                idProvider.requested.remove("OUID");
                return;
        }
    }

    /**
     * Only type 3 gets a descriptive string. It links a holder carrying the future callback after
     * the helper's current tail, makes that holder the new tail, then renders the helper. Every
     * other type uses Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.type) {
            case 3:
                com.google.common.base.w_2 helper = b0.G(this);
                n0_2 futureCallback = (n0_2) this.callbackArg;
                o_2 holder = new o_2(3);
                helper.c.e_3 = holder;
                helper.c = holder;
                holder.d_3 = futureCallback;
                return helper.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Takes callbackArg first and target second. The extra int is never read and only tells this
     * overload apart from the three-argument one.
     */
    public CallbackRunnable(Object obj, Object obj2, int i, int i2) {
        this.type = i;
        this.callbackArg = obj;
        this.target = obj2;
    }
}
