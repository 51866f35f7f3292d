/*
 * Stand-in for the HMS Audio Editor SDK's editor (not served): one editor with one timeline.
 * Playback is a plain stand-in that moves the play position in real time and reports it (no sound);
 * exportAudio does the real work with ffmpeg: each asset's speed/pitch, volume and fades as
 * filters, the lanes mixed, written to the path, with progress, success and failure through the
 * app's ExportAudioCallback.
 */
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.util.FFmpegRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One editor and timeline, as in the SDK, whose play methods share the state field and one worker
 * thread. Unlike the SDK, which sounds the lanes through the device while playing, playback here
 * only moves and reports the position.
 */
public class HuaweiAudioEditor {

    public enum State {
        IDLE, PLAY, PAUSE, STOP, COMPILE
    }

    public interface PlayCallback {
        void onPlayProgress(long currentTime);

        void onPlayStopped();

        void onPlayFinished();

        void onPlayFailed();
    }

    public interface ExportAudioCallback {
        void onCompileProgress(long time, long duration);

        void onCompileFinished();

        void onCompileFailed(int errCode, String errorMsg);
    }

    /** errCode of onCompileFailed: nothing on the timeline to export. */
    public static final int ERROR_NO_ASSET = 1001;
    /** errCode of onCompileFailed: ffmpeg failed (its exit code is added). */
    public static final int ERROR_EXPORT = 2000;

    private static volatile HuaweiAudioEditor instance;

    private HAETimeLine timeLine;
    private volatile State state = State.IDLE;
    private PlayCallback playCallback;
    private ExportAudioCallback exportAudioCallback;
    private Thread playThread;

    private HuaweiAudioEditor() {
    }

    /** Makes the editor that getInstance then returns. */
    public static HuaweiAudioEditor create(Context context) {
        HuaweiAudioEditor editor = new HuaweiAudioEditor();
        instance = editor;
        return editor;
    }

    public static HuaweiAudioEditor getInstance() {
        return instance;
    }

    /** Starts a new, empty timeline. */
    public void initEnvironment() {
        timeLine = new HAETimeLine();
        state = State.IDLE;
    }

    public HAETimeLine getTimeLine() {
        return timeLine;
    }

    public State getState() {
        return state;
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    public void setExportAudioCallback(ExportAudioCallback exportAudioCallback) {
        this.exportAudioCallback = exportAudioCallback;
    }

    /** Plays from start to end (ms): the position moves in real time and is reported. */
    public synchronized void playTimeLine(long start, long end) {
        stopPlayThread();
        if (timeLine == null || state == State.COMPILE) {
            if (playCallback != null) {
                playCallback.onPlayFailed();
            }
            return;
        }
        long stop = end > start ? end : timeLine.getDuration();
        timeLine.setCurrentTime(start);
        state = State.PLAY;
        // This thread sets the position to start plus the elapsed wall-clock time, capped at stop,
        // and reports it every 100 ms until it ends with onPlayFinished. Pause and stop interrupt
        // it, so resuming takes a new playTimeLine call from getCurrentTime. For example, start
        // 2000 and stop 5000 give about 30 reports.
        Thread t = new Thread(() -> {
            long begin = System.currentTimeMillis();
            try {
                while (state == State.PLAY) {
                    long pos = Math.min(stop, start + System.currentTimeMillis() - begin);
                    timeLine.setCurrentTime(pos);
                    PlayCallback cb = playCallback;
                    if (cb != null) {
                        cb.onPlayProgress(pos);
                    }
                    if (pos >= stop) {
                        state = State.STOP;
                        if (cb != null) {
                            cb.onPlayFinished();
                        }
                        return;
                    }
                    Thread.sleep(100);
                }
            } catch (InterruptedException ignored) {
            }
        }, "hae-play");
        t.setDaemon(true);
        playThread = t;
        t.start();
    }

    public synchronized void pauseTimeLine() {
        if (state == State.PLAY) {
            state = State.PAUSE;
            stopPlayThread();
        }
    }

    public synchronized void stopTimeLine() {
        if (state == State.PLAY || state == State.PAUSE) {
            state = State.STOP;
            stopPlayThread();
            if (playCallback != null) {
                playCallback.onPlayStopped();
            }
        }
    }

    /** Ends playback and drops the callbacks. */
    public synchronized void stopEditor() {
        stopPlayThread();
        if (state != State.COMPILE) {
            state = State.IDLE;
        }
        playCallback = null;
        if (instance == this) {
            exportAudioCallback = null;
        }
    }

    private void stopPlayThread() {
        Thread t = playThread;
        playThread = null;
        if (t != null && t != Thread.currentThread()) {
            t.interrupt();
        }
    }

    /**
     * Writes the timeline to path with ffmpeg in the calling thread (callers start it off the main
     * thread) and reports through the ExportAudioCallback.
     */
    public void exportAudio(HAEAudioProperty property, String path) {
        ExportAudioCallback callback = exportAudioCallback;
        List<HAEAudioAsset> assets = new ArrayList<>();
        if (timeLine != null) {
            for (HAEAudioLane lane : timeLine.getAllAudioLane()) {
                for (HAEAsset asset : lane.getAssets()) {
                    if (asset instanceof HAEAudioAsset) {
                        assets.add((HAEAudioAsset) asset);
                    }
                }
            }
        }
        if (assets.isEmpty() || path == null) {
            if (callback != null) {
                callback.onCompileFailed(ERROR_NO_ASSET, "no audio asset on the timeline");
            }
            return;
        }
        // Export stops any playback and holds the COMPILE state until ffmpeg exits. A PLAY state
        // becomes PAUSE afterwards, and while COMPILE holds, playTimeLine reports onPlayFailed.
        pauseTimeLine();
        State before = state;
        state = State.COMPILE;
        int sampleRate = property != null && property.getSampleRate() > 0 ? property.getSampleRate() : 44100;
        int channels = property != null && property.getChannels() > 0 ? property.getChannels() : 2;
        List<String> args = new ArrayList<>();
        StringBuilder graph = new StringBuilder();
        for (int i = 0; i < assets.size(); i++) {
            args.add("-i");
            args.add(assets.get(i).getPath());
            graph.append('[').append(i).append(":a]").append(assets.get(i).buildFilter(sampleRate, channels))
                    .append("[a").append(i).append("];");
        }
        if (assets.size() == 1) {
            graph.append("[a0]anull[out]");
        } else {
            for (int i = 0; i < assets.size(); i++) {
                graph.append("[a").append(i).append(']');
            }
            graph.append("amix=inputs=").append(assets.size()).append(":duration=longest:normalize=0[out]");
        }
        args.add("-filter_complex");
        args.add(graph.toString());
        args.add("-map");
        args.add("[out]");
        args.add("-ar");
        args.add(String.valueOf(sampleRate));
        args.add("-ac");
        args.add(String.valueOf(channels));
        args.add(path);
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        long duration = timeLine.getDuration();
        FFmpegRunner.Result result = FFmpegRunner.run(args, time -> {
            if (callback != null) {
                callback.onCompileProgress(Math.min(time, duration), duration);
            }
        });
        state = before == State.PLAY ? State.PAUSE : before;
        if (callback == null) {
            return;
        }
        if (result.code == 0 && new File(path).length() > 0) {
            callback.onCompileProgress(duration, duration);
            callback.onCompileFinished();
        } else {
            callback.onCompileFailed(ERROR_EXPORT + result.code, result.log);
        }
    }
}
