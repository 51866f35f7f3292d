/*
 * Plain stand-in for the HMS Audio Editor SDK's on-device stem separation (not served; no
 * separation model here): for each requested instrument tag it writes one wav with the simplest
 * ffmpeg filter for that tag (a band of the spectrum, or the stereo centre/sides), which is not a
 * real separation. Reports each file through onResult, then onFinish.
 */
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.util.FFmpegRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HAELocalAudioSeparationFile {
    /** errorCode of onFail: the input can't be read or no tag was set. */
    public static final int ERROR_INPUT = 1001;
    /** errorCode of onFail: ffmpeg failed. */
    public static final int ERROR_PROCESS = 2000;

    private static final HAELocalAudioSeparationFile INSTANCE = new HAELocalAudioSeparationFile();

    private final List<String> instruments = new ArrayList<>();

    public static HAELocalAudioSeparationFile getInstance() {
        return INSTANCE;
    }

    public void setInstruments(List<String> instruments) {
        this.instruments.clear();
        if (instruments != null) {
            this.instruments.addAll(instruments);
        }
    }

    /** The simplest filter that stands for a tag. */
    static String filterFor(String tag) {
        switch (tag) {
            case "vocals":
            case "leadvocals":
                return "pan=mono|c0=0.5*c0+0.5*c1,bandpass=f=1000:width_type=o:w=3";
            case "accomp":
            case "leadbackacc":
                return "pan=mono|c0=0.5*c0-0.5*c1,volume=2";
            case "bass":
                return "lowpass=f=250";
            case "drums":
                return "highpass=f=4000";
            case "piano":
                return "bandpass=f=800:width_type=o:w=3";
            case "aguitar":
            case "eguitar":
                return "bandpass=f=1500:width_type=o:w=2";
            default:
                return "bandpass=f=2000:width_type=o:w=3";
        }
    }

    /** Writes outAudioDir/fileName_tag.wav for each tag set by setInstruments. */
    public void startSeparationTask(String inAudioPath, String outAudioDir, String fileName,
            AudioSeparationCallBack callback) {
        List<String> tags = new ArrayList<>(instruments);
        Thread t = new Thread(() -> {
            if (inAudioPath == null || !new File(inAudioPath).isFile()
                    || FFmpegRunner.probeDurationMs(inAudioPath) <= 0 || tags.isEmpty()) {
                if (callback != null) {
                    callback.onFail(ERROR_INPUT);
                }
                return;
            }
            // A mono input is made stereo first, so the pan filters find two channels.
            String upmix = FFmpegRunner.probeChannels(inAudioPath) == 1 ? "pan=stereo|c0=c0|c1=c0," : "";
            new File(outAudioDir).mkdirs();
            List<SeparationBean> beans = new ArrayList<>();
            for (String tag : tags) {
                File out = new File(outAudioDir, fileName + "_" + tag + ".wav");
                FFmpegRunner.Result result = FFmpegRunner.run(
                        Arrays.asList("-i", inAudioPath, "-af", upmix + filterFor(tag), out.getPath()), null);
                if (result.code != 0 || out.length() == 0) {
                    if (callback != null) {
                        callback.onFail(ERROR_PROCESS + result.code);
                    }
                    return;
                }
                SeparationBean bean = new SeparationBean(tag, out.getPath());
                beans.add(bean);
                if (callback != null) {
                    callback.onResult(bean);
                }
            }
            if (callback != null) {
                callback.onFinish(beans);
            }
        }, "hae-separation");
        t.setDaemon(true);
        t.start();
    }
}
