/*
 * Stand-in for the HMS Audio Editor UI kit's audio entry (not served): one file handed to the
 * editor, with the name it shows.
 */
package com.huawei.hms.audioeditor.ui.api;

public class AudioInfo {
    private final String audioPath;
    private String audioName;

    public AudioInfo(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }
}
