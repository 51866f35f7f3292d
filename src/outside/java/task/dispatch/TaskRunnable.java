/*
 * Deferred task that packs one call into a Runnable, so it can be handed to an executor or handler
 * and run later. The int type picks a switch branch, and that branch casts target and argument to
 * the types it expects before invoking a handler, callback or listener. Callers must pair each
 * type code with matching objects, or run() fails with a ClassCastException.
 * SessionTracker.dispatchEvent is one producer, using type 15.
 */
package task.dispatch;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

import androidx.media3.common.util.b_2;

import app.midi.ReadBuffer;

import com.blankj.utilcode.util.d0_2;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationCreateTaskResp;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;
import com.huawei.hms.audioeditor.ui.p.F;
import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.Request;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.core.f.j_2;
import com.garvovex.edit.music.utils.CommandCallback;
import com.garvovex.edit.music.utils.FFmpegCommandRunner;
import com.oplus.tbl.exoplayer2.at;
import com.oplus.tbl.exoplayer2.util.k$c;
import com.oplus.tblplayer.u_2;

import common.NullChecks;
import common.ProgressivePeriod;

import app.file.Assertions2;
import app.file.EmulatorDetector;
import app.file.GraphNode;
import app.file.SingleInputVideoGraph;

import extractor.SeekInfo;
import extractor.VideoRenderer;

import floating.FloatCallback;
import floating.FloatManager;
import floating.FloatWrapper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import message.MessageDispatcher;
import message.MessageItem;

import notify.Notice;
import notify.Notifier;

import playback.PlaybackHandler;

import player.MusicPlayer;

import render.RenderResult;
import render.RendererUtil;

import app.tracking.SessionTracker;

import video.CustomController;
import video.ItemClickListener;
import video.LengthInputFilter;
import video.RendererEvent;

import worker.DeferredWorker;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch branch in run(); each code stands for one fixed call.
     */
    public final int type;
    /**
     * Object the call acts on; its cast depends on type.
     */
    public final Object target;
    /**
     * Payload passed to that call, such as an event, message, list or latch.
     */
    public final Object argument;

    public TaskRunnable(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Type 19 and any code without its own case fall through to the default branch, which
        // treats the objects as a MessageDispatcher and a MessageItem.
        switch (this.type) {
            case 0:
                // Cases 0 through 6 only forward the argument to a static helper on the target's
                // class.
                com.huawei.hms.audioeditor.sdk.k.y_2.a((com.huawei.hms.audioeditor.sdk.k.y_2) this.target, (SeparationCreateTaskResp) this.argument);
                return;
            case 1:
                AudioClipsActivity.t((AudioClipsActivity) this.target, (List) this.argument);
                return;
            case 2:
                AudioExportActivity.l((AudioExportActivity) this.target, (HAEAudioProperty) this.argument);
                return;
            case 3:
                F.a((F) this.target, (String) this.argument);
                return;
            case 4:
                j_2.a((j_2) this.target, (Progress) this.argument);
                return;
            case 5:
                j_2.c((j_2) this.target, (Request) this.argument);
                return;
            case 6:
                j_2.e((j_2) this.target, (Response) this.argument);
                return;
            case 7:
                FloatCallback floatCallback = (FloatCallback) this.target;
                FloatWrapper floatWrapper = (FloatWrapper) this.argument;
                NullChecks.checkParameter(floatCallback, "$callback");
                NullChecks.checkParameter(floatWrapper, "this$0");
                // The window helper is registered under the config's float tag only when window
                // creation succeeds; on failure nothing is recorded.
                if (floatWrapper.createWindow()) {
                    Map windowMap = FloatManager.INSTANCE.getWindowMap();
                    String floatTag = floatCallback.config.getFloatTag();
                    // A missing float tag throws here, before the map is changed.
                    NullChecks.checkNotNull(floatTag);
                    windowMap.put(floatTag, floatCallback.windowHelper);
                    return;
                }
                return;
            case 8:
                CommandCallback commandCallback = (CommandCallback) this.target;
                String errorMessage = (String) this.argument;
                Handler handler = FFmpegCommandRunner.mainHandler;
                NullChecks.checkParameter(commandCallback, "$callback");
                NullChecks.checkParameter(errorMessage, "$message");
                // Hands the error text to the callback's onError function.
                commandCallback.getOnError().invoke(errorMessage);
                return;
            case 9:
                ((ReadBuffer) this.target).flushAndClear((Context) this.argument);
                return;
            case 10:
                MusicPlayer musicPlayer = (MusicPlayer) this.target;
                String str = (String) this.argument;
                musicPlayer.getClass();
                int releaseSdkInt = RendererUtil.SDK_INT;
                // The player's listener is told of the release along with the string argument.
                musicPlayer.listener.onReleased(str);
                return;
            case 11:
                MusicPlayer musicPlayer2 = (MusicPlayer) this.target;
                Exception exc = (Exception) this.argument;
                musicPlayer2.getClass();
                int errorSdkInt = RendererUtil.SDK_INT;
                // The exception is forwarded to the player's listener as an error.
                musicPlayer2.listener.onError(exc);
                return;
            case 12:
                DeferredWorker deferredWorker = (DeferredWorker) this.target;
                deferredWorker.getClass();
                throw null;
            case 13:
                GraphNode graphNode = (GraphNode) this.target;
                InterruptedException cause = (InterruptedException) this.argument;
                graphNode.getClass();
                at.a(cause);
                graphNode.getClass();
                throw null;
            case 14:
                GraphNode graphNode2 = (GraphNode) this.target;
                d0_2 utilHolder = (d0_2) this.argument;
                graphNode2.getClass();
                int value = utilHolder.c;
                graphNode2.getClass();
                throw null;
            case 15:
                SessionTracker sessionTracker = (SessionTracker) this.target;
                at event = (at) this.argument;
                // Second hop for SessionTracker.dispatchEvent: the tracker's graph exposes its
                // input configuration as an ItemClickListener, and the event is queued again on
                // that listener's own executor together with its controller.
                ItemClickListener itemClickListener = (ItemClickListener) ((SingleInputVideoGraph) sessionTracker.host).inputConfig;
                CustomController customController = itemClickListener.controller;
                itemClickListener.executor.execute(new b_2(20, itemClickListener, customController, event));
                return;
            case 16:
                EmulatorDetector emulatorDetector = (EmulatorDetector) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                int flags = EmulatorDetector.FLAGS;
                emulatorDetector.getClass();
                new androidx.compose.ui.text.input.c(emulatorDetector, countDownLatch, 1);
                emulatorDetector.getClass();
                throw null;
            case 17:
                PlaybackHandler playbackHandler = (PlaybackHandler) this.target;
                k$c failure = (k$c) this.argument;
                playbackHandler.getClass();
                at.a(failure);
                playbackHandler.getClass();
                throw null;
            case 18:
                PlaybackHandler playbackHandler2 = (PlaybackHandler) this.target;
                RenderResult renderResult = (RenderResult) this.argument;
                playbackHandler2.getClass();
                int code = renderResult.code;
                playbackHandler2.getClass();
                throw null;
            case 20:
                ProgressivePeriod progressivePeriod = (ProgressivePeriod) this.target;
                SeekInfo seekInfo = (SeekInfo) this.argument;
                // Without stream headers the extracted seek info becomes the seek map; with
                // headers it is replaced by a VideoRenderer built with the same sentinel duration
                // that the live check below tests for.
                progressivePeriod.seekMap = progressivePeriod.streamHeaders == null ? seekInfo : new VideoRenderer(-9223372036854775807L);
                progressivePeriod.durationUs = seekInfo.getDurationUs();
                // A source counts as live only when its length is -1 and its duration equals the
                // sentinel. A live source sets dataType to 7, and any other source sets it to 1.
                progressivePeriod.isLive = progressivePeriod.length == -1 && seekInfo.getDurationUs() == -9223372036854775807L;
                progressivePeriod.dataType = progressivePeriod.isLive ? 7 : 1;
                // The listener learns the new duration, seekability and live state before
                // preparation can finish.
                progressivePeriod.listener.onSourceInfoRefreshed(progressivePeriod.durationUs, seekInfo.isSeekable(), progressivePeriod.isLive);
                // maybeFinishPrepare runs only while the period is not yet prepared, so repeated
                // seek info does not prepare it twice.
                if (!progressivePeriod.prepared) {
                    progressivePeriod.maybeFinishPrepare();
                    return;
                }
                return;
            case 21:
                Notifier notifier = (Notifier) this.target;
                Notice notice = (Notice) this.argument;
                Notifier notifierInstance = Notifier.INSTANCE;
                notifier.getClass();
                // Posting goes through the static Notifier method; the target's getClass call only
                // makes a null target throw.
                Notifier.post(notice);
                return;
            case 22:
                ((CustomController) this.target).update();
                return;
            case 23:
                ItemClickListener itemClickListener2 = (ItemClickListener) this.target;
                CustomController customController2 = (CustomController) this.argument;
                // The listener's output must be set before the controller is reset.
                Assertions2.checkNotNull(itemClickListener2.output);
                customController2.reset();
                return;
            case 24:
                LengthInputFilter lengthInputFilter = (LengthInputFilter) this.target;
                RendererEvent rendererEvent = (RendererEvent) this.argument;
                lengthInputFilter.getClass();
                int eventSdkInt = RendererUtil.SDK_INT;
                // Cases 24 to 26 pass a renderer event, a message or a surface on to the filter's
                // listener.
                lengthInputFilter.listener.onRendererEvent(rendererEvent);
                return;
            case 25:
                LengthInputFilter lengthInputFilter2 = (LengthInputFilter) this.target;
                String text = (String) this.argument;
                lengthInputFilter2.getClass();
                int messageSdkInt = RendererUtil.SDK_INT;
                lengthInputFilter2.listener.onMessage(text);
                return;
            case 26:
                LengthInputFilter lengthInputFilter3 = (LengthInputFilter) this.target;
                Surface surface = (Surface) this.argument;
                lengthInputFilter3.getClass();
                int surfaceSdkInt = RendererUtil.SDK_INT;
                lengthInputFilter3.listener.onSurface(surface);
                return;
            case 27:
                u_2 player = (u_2) this.target;
                String[] infos = (String[]) this.argument;
                // The string array goes to the player's info callback under code 20005.
                player.d.notifyOnInfo(20005, infos);
                return;
            case 28:
                u_2 tblPlayer = (u_2) this.target;
                List list = (List) this.argument;
                tblPlayer.getClass();
                // The list is copied into an Object array before being reported under code 20004.
                Object[] array = list.toArray();
                tblPlayer.d.notifyOnInfo(20004, array);
                return;
            default:
                MessageDispatcher messageDispatcher = (MessageDispatcher) this.target;
                MessageItem messageItem = (MessageItem) this.argument;
                MessageDispatcher dispatcherInstance = MessageDispatcher.INSTANCE;
                messageDispatcher.getClass();
                // Delivery uses the static method; as in case 21, getClass on the target only
                // makes a null dispatcher throw.
                MessageDispatcher.deliver(messageItem);
                return;
        }
    }
}
