/*
 * Builds the same AudioSourceMode table as RecordingSourceModeSwitchMap: MIC_ONLY maps to 1,
 * MIC_AND_INTERNAL to 2, and other ordinals to 0.
 */
package com.garvovex.edit.music.ui.activity;

public abstract class RecordingSourceSwitchMap {
    public static final int[] $SwitchMap$com$garvovex$edit$music$ui$activity$RecordingActivity$AudioSourceMode;

    static {
        int[] is = new int[RecordingActivity.AudioSourceMode.values().length];
        // Each NoSuchFieldError catch keeps class loading going when that constant is absent.
        try {
            is[RecordingActivity.AudioSourceMode.MIC_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RecordingActivity.AudioSourceMode.MIC_AND_INTERNAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garvovex$edit$music$ui$activity$RecordingActivity$AudioSourceMode = is;
    }
}
