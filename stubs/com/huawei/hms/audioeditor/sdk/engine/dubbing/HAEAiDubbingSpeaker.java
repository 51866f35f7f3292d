/*
 * Stand-in for the HMS Audio Editor SDK's AI dubbing (not served): one voice of a language. The name
 * is the number that HAEAiDubbingConfig.setType takes; the description is espeak-ng's voice name.
 */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingSpeaker {
    private final String name;
    private final String speakerDesc;
    private final String language;

    public HAEAiDubbingSpeaker(String name, String speakerDesc, String language) {
        this.name = name;
        this.speakerDesc = speakerDesc;
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public String getSpeakerDesc() {
        return speakerDesc;
    }

    public String getLanguage() {
        return language;
    }
}
