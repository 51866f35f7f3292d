/*
 * Stand-in for the HMS Audio Editor SDK's separation result (not served): the instrument tag and
 * the path of the file written for it.
 */
package com.huawei.hms.audioeditor.sdk.bean;

public class SeparationBean {
    public String instrument;
    public String outAudioPath;

    public SeparationBean(String instrument, String outAudioPath) {
        this.instrument = instrument;
        this.outAudioPath = outAudioPath;
    }

    public String getInstrument() {
        return instrument;
    }

    public String getOutAudioPath() {
        return outAudioPath;
    }
}
