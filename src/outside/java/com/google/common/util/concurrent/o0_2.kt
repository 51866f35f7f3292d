/*
 * Runs one of many small actions picked by the integer b_3, reading the stored objects c and d as
 * a different pair of types in each branch. The casts happen only inside the branches, so a
 * pairing that does not fit the chosen b_3 fails with a ClassCastException when run is called, not
 * at construction. Values 0 through 19 each select their own branch, and any other value goes to
 * the final select branch. The branches deliver a finished future or task to a callback, close out
 * a download through MapRemoval, repost an animation frame, register a Bugly broadcast receiver,
 * process a trace dump or drain a queue of runnables. Cases 7 and 19 can schedule this same
 * instance again, and case 19 overwrites c as it goes, so one object may run many times with
 * changing state.
 */
package com.google.common.util.concurrent

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import com.tencent.bugly.BuglyStrategy
import com.tencent.bugly.crashreport.crash.anr.TraceFileHelper
import com.tencent.bugly.proguard.ag
import com.tencent.bugly.proguard.ai
import com.tencent.bugly.proguard.al
import com.tencent.bugly.proguard.aq
import com.xiaomi.gamecenter.sdk.robust.MiPatchInfoProvider
import com.xiaomi.gamecenter.sdk.robust.OneTrackImpl
import download.MapRemoval
import futures.FailureAccessFuture
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.selects.OnTimeout
import okhttp3.Response
import reactive.CompletionObserver
import taskimpl.CompletionListener
import tasks.FailureListener
import tasks.SuccessListener
import tasks.Task
import java.io.File
import java.io.IOException
import java.lang.ref.Reference
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * Runnable holding two values; [b_3] selects the action that [run] performs with them.
 */
class o0_2(@JvmField var c: Any?, @JvmField val d: Any?, @JvmField val b_3: Int) : Runnable {

    /** Takes [d] before [c]; the last argument only tells this constructor apart. */
    constructor(d: Any?, c: Any?, b_3: Int, marker: Int) : this(c, d, b_3)

    /**
     * Only b_3 == 0 gets a custom description; every other case falls back to the default object
     * string.
     */
    override fun toString(): String {
        return when (b_3) {
            0 -> {
                val helper = com.google.common.base.a0_2.G(this)
                val callback = d as n0_2<*>
                val holder = coil.request.n_2()
                // The new holder carrying callback d is linked after the current helper.c and then
                // becomes helper.c, so the helper's string includes the callback.
                helper.c.c = holder
                helper.c = holder
                holder.b_3 = callback
                helper.toString()
            }
            else -> super.toString()
        }
    }

    override fun run() {
        when (b_3) {
            0 -> {
                // The fast path first asks a FailureAccessFuture for a stored failure, so a failed
                // future reaches onFailure without going through c1.d.
                val future = c as Future<*>?
                if (future is FailureAccessFuture) {
                    val failure: Throwable? = future.tryInternalFastPathGetFailure()
                    if (failure != null) {
                        (d as n0_2<Any?>).onFailure(failure)
                        return
                    }
                }
                // The value is assigned inside the try, but onSuccess runs after it, so an
                // exception thrown by the success callback is never passed to onFailure. An
                // ExecutionException is unwrapped to its cause, while any other Throwable is
                // passed on as it is.
                val value: Any?
                try {
                    value = c1.d(c as Future<*>?)
                } catch (e: ExecutionException) {
                    (d as n0_2<Any?>).onFailure(e.cause)
                    return
                } catch (t: Throwable) {
                    (d as n0_2<Any?>).onFailure(t)
                    return
                }
                (d as n0_2<Any?>).onSuccess(value)
            }
            1 -> {
                // The listener is read and called while holding the CompletionListener's own lock
                // object, and a null listener is skipped, so nothing is delivered.
                synchronized(((d as CompletionListener).lock)) {
                    val listener = (d as CompletionListener).listener as FailureListener?
                    listener?.onFailure((c as Task<*>).exception)
                }
            }
            2 -> {
                // Same pattern as case 1, but it hands the task's result to a SuccessListener
                // instead of its exception.
                synchronized(((d as CompletionListener).lock)) {
                    val listener = (d as CompletionListener).listener as SuccessListener<Any?>?
                    listener?.onSuccess((c as Task<*>).result)
                }
            }
            3 -> {
                (d as MapRemoval).callback?.Y((c as IOException).toString())
                // After the error callback, the entry is removed from activeDownloads only when
                // the map exists and downloadKey is not empty, so a download without a key is
                // never removed.
                if ((d as MapRemoval).activeDownloads != null) {
                    if (!(TextUtils.isEmpty(((d as MapRemoval).downloadKey)))) {
                        (d as MapRemoval).activeDownloads!!.remove(
                                (d as MapRemoval).downloadKey
                        )
                    }
                }
            }
            // Success path: the downloaded File goes to callback.Z, and then the same cleanup of
            // activeDownloads runs.
            4 -> {
                (d as MapRemoval).callback?.Z(c as File)
                if ((d as MapRemoval).activeDownloads != null) {
                    if (!(TextUtils.isEmpty(((d as MapRemoval).downloadKey)))) {
                        (d as MapRemoval).activeDownloads!!.remove(
                                (d as MapRemoval).downloadKey
                        )
                    }
                }
            }
            5 -> {
                (d as MapRemoval).callback?.Y(
                        "onResponse saveFile fail." + (c as Exception).toString()
                )
                if ((d as MapRemoval).activeDownloads != null) {
                    if (!(TextUtils.isEmpty(((d as MapRemoval).downloadKey)))) {
                        (d as MapRemoval).activeDownloads!!.remove(
                                (d as MapRemoval).downloadKey
                        )
                    }
                }
            }
            // A failed HTTP response is reported with its status code, so code 404 yields the text
            // "fail status=404".
            6 -> {
                (d as MapRemoval).callback?.Y("fail status=" + (c as Response).code)
                if ((d as MapRemoval).activeDownloads != null) {
                    if (!(TextUtils.isEmpty(((d as MapRemoval).downloadKey)))) {
                        (d as MapRemoval).activeDownloads!!.remove(
                                (d as MapRemoval).downloadKey
                        )
                    }
                }
            }
            7 -> {
                val animation = (c as com.mikepenz.iconics.animation.c_2).b_3
                // The frame repeats only while the flag animation.a is true, the reference
                // animation.b still holds a View and c is non-null. Once any check fails, the
                // frame is not posted again and the loop stops.
                if (animation.a) {
                    val viewRef: Reference<*>? = animation.b
                    if ((viewRef?.get() as View?) != null) {
                        val drawable: com.mikepenz.iconics.animation.e_2? = (c as com.mikepenz.iconics.animation.c_2).b_3.c
                        if (drawable != null) {
                            val view = (d as View)
                            view.invalidateDrawable(drawable)
                            // Posting this same Runnable for the next animation frame gives a loop
                            // of one invalidate per frame.
                            ViewCompat.postOnAnimation(view, this)
                        }
                    }
                }
            }
            8 -> {
                ag.c(c as List<ag>)
            }
            9 -> {
                (c as Runnable).run()
                // The wrapped runnable runs first, and only afterwards is ai.b called while
                // holding the monitor returned by ai.a.
                synchronized(ai.a((d as ai))) {
                    ai.b((d as ai))
                }
            }
            10 -> {
                try {
                    // Failures during registration are printed and swallowed, so run never throws
                    // from this branch.
                    al.a(aq.b().javaClass, "Register broadcast receiver of Bugly.")
                    synchronized((c as aq)) {
                        aq.b((d as aq)).registerReceiver(aq.b(), aq.a((d as aq)), "com.tencent.bugly.BuglyBroadcastReceiver.permission", null)
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            11 -> {
                val t: com.tencent.bugly.proguard.c1 = (d as com.tencent.bugly.proguard.c1)
                val stackInfo = c as String
                val handler = t.b
                // Nothing is read unless handler.a(true) returns true.
                if (handler.a(true)) {
                    try {
                        al.c("read trace first dump for create time!")
                        val firstInfo: TraceFileHelper.a_2? = TraceFileHelper.readFirstDumpInfo(stackInfo, false)
                        // If there is no first dump info, the sentinel -1 is replaced by the
                        // current time. For example, a null result from readFirstDumpInfo gives
                        // nativeFCts = System.currentTimeMillis().
                        var nativeFCts = if (firstInfo != null) firstInfo.c else -1L
                        if (nativeFCts == -1L) {
                            al.d("trace dump fail could not get time!")
                            nativeFCts = System.currentTimeMillis()
                        }
                        // handler.a(nativeFCts, stackInfo) runs only when handler.a(nativeFCts)
                        // returns false for that time.
                        if (!handler.a(nativeFCts)) {
                            handler.a(nativeFCts, stackInfo)
                        }
                    } catch (ex: Throwable) {
                        // The stack trace is printed only when al.a(ex) returns false, but the
                        // error class name is always logged.
                        if (!al.a(ex)) {
                            ex.printStackTrace()
                        }
                        al.e("handle anr error %s", ex.javaClass.toString())
                    }
                }
            }
            12 -> {
                val strategy: BuglyStrategy = (d as BuglyStrategy)
                com.tencent.bugly.proguard.s_2.b((c as Context), strategy)
            }
            13 -> {
                OneTrackImpl.`_lambda$init$0`((c as Context), (d as MiPatchInfoProvider))
            }
            14 -> {
                (d as com.zlw.main.recorderlib.recorder.c_2).b_3.onError((c as String))
            }
            15 -> {
                // The finally block makes sure onComplete is called even if d throws, and the
                // exception still propagates afterwards.
                try {
                    (d as Runnable).run()
                } finally {
                    (c as CompletionObserver).onComplete()
                }
            }
            16 -> {
                (c as io.reactivex.internal.schedulers.s_2<*>)
                (d as io.reactivex.internal.schedulers.t_2).javaClass
                throw NullPointerException()
            }
            // Here d is the receiver and c the argument, which is the reverse of case 18.
            17 -> {
                (d as kotlinx.coroutines.i_2<*>).e(c as kotlinx.coroutines.w_2)
            }
            18 -> {
                (c as kotlinx.coroutines.i_2<*>).e(d as kotlinx.coroutines.android.d)
            }
            19 -> {
                val queue: kotlinx.coroutines.internal.g_2 = (d as kotlinx.coroutines.internal.g_2)
                // taskInvocations counts the tasks polled from the queue after the first runnable,
                // so it decides when this loop yields the thread.
                var taskInvocations: Int = 0
                var task: Runnable?
                do {
                    try {
                        (c as Runnable).run()
                    } catch (e: Throwable) {
                        // A throwing task is passed to kotlin.io.b.V and does not stop the loop,
                        // so later queued tasks still run.
                        kotlin.io.b.V(EmptyCoroutineContext, e)
                    }
                    // A null from queue.s() ends the loop, and the branch returns normally.
                    task = queue.s()
                    if (task == null) {
                        break
                    }
                    // c is overwritten with the polled task, which is why c is a var; the
                    // instance's c no longer holds the original runnable afterwards.
                    c = task
                    taskInvocations++
                    if (taskInvocations >= 16) {
                        // The counter is never reset, so once it reaches 16 this check repeats
                        // after every further task until a dispatch is needed. The rest of the
                        // queue then continues in a new run of this same object.
                        if (queue.b.isDispatchNeeded(queue)) {
                            // reschedule when processed too many tasks
                            queue.b.dispatch(queue, this)
                            return
                        }
                    }
                } while (true)
                return
            }
            else -> {
                (c as kotlinx.coroutines.selects.k_2).d((d as OnTimeout), kotlin.n_2.a)
            }
        }
    }
}
