/*
 * Stand-in for the HMS Audio Editor SDK's AI dubbing (not served): language, speaker, volume and
 * speed of what the engine speaks. Volume and speed are percent of espeak-ng's normal.
 */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingConfig {
    private int volume = 100;
    private int speed = 100;
    private int type = 0;
    private String language;

    public HAEAiDubbingConfig setVolume(int volume) {
        this.volume = volume;
        return this;
    }

    public HAEAiDubbingConfig setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    /** The speaker: the number in HAEAiDubbingSpeaker.getName(). */
    public HAEAiDubbingConfig setType(int type) {
        this.type = type;
        return this;
    }

    public HAEAiDubbingConfig setLanguage(String language) {
        this.language = language;
        return this;
    }

    public int getVolume() {
        return volume;
    }

    public int getSpeed() {
        return speed;
    }

    public int getType() {
        return type;
    }

    public String getLanguage() {
        return language;
    }
}
