/*
 * Wraps an HMS dubbing speaker as a selectable list item. Its display name is the speaker's
 * description, its type is the speaker's name, and isChecked marks the chosen entry.
 */
package com.garvovex.edit.music.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;

@StabilityInferred(parameters = 0)
public final class TextToSpeechStyleBean extends BaseLanguageInfo {

    public static final int $stable = 8;

    private boolean isChecked;

    private HAEAiDubbingSpeaker speaker;

    public TextToSpeechStyleBean(HAEAiDubbingSpeaker speaker, boolean isChecked) {
        this.speaker = speaker;
        this.isChecked = isChecked;
    }

    /**
     * Reads the current speaker on each call, so setSpeaker changes what is shown. With a null
     * speaker, both overrides throw NullPointerException.
     */
    @Override
    public String getShowName() {
        return this.speaker.getSpeakerDesc();
    }

    @Override
    public String getShowType() {
        return this.speaker.getName();
    }

    public final HAEAiDubbingSpeaker getSpeaker() {
        return this.speaker;
    }

    /**
     * Starts at the constructor's value; only setChecked changes it afterwards.
     */
    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final void setSpeaker(HAEAiDubbingSpeaker haeAiDubbingSpeaker) {
        this.speaker = haeAiDubbingSpeaker;
    }
}
