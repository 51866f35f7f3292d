/*
 * Builds, once when the class loads, a table from RecordingAction ordinals to the case numbers 1
 * and 2, so a switch can branch on small integers.
 */
package com.garvovex.edit.music.manager;

import com.garvovex.edit.music.ui.activity.RecordingActivity;

public abstract class RecordingActionWhenMappings {
    public static final int[] $SwitchMap$com$garvovex$edit$music$ui$activity$RecordingActivity$RecordingAction;

    static {
        int[] mapping = new int[RecordingActivity.RecordingAction.values().length];
        // Each entry has its own try, so a constant missing at run time leaves its slot 0 instead
        // of failing class setup.
        try {
            mapping[RecordingActivity.RecordingAction.TOGGLE_RECORDING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[RecordingActivity.RecordingAction.STOP_RECORDING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$garvovex$edit$music$ui$activity$RecordingActivity$RecordingAction = mapping;
    }
}
