/*
 * Filled once when the class loads, with case numbers 1 to 5 for IDLE through FINISH, for switch
 * statements over RecordHelper.RecordState.
 */
package com.garvovex.edit.music.manager;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public abstract class RecordStateSwitchMap {
    // Maps each RecordState ordinal to its switch case number.
    public static final int[] $SwitchMap$com$zlw$main$recorderlib$recorder$RecordHelper$RecordState;

    static {
        int[] mapping = new int[RecordHelper.RecordState.values().length];
        // Each entry has its own try, so a constant missing at runtime is skipped and its slot
        // stays 0, which matches no case.
        try {
            mapping[RecordHelper.RecordState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RecordHelper.RecordState.RECORDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RecordHelper.RecordState.PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RecordHelper.RecordState.STOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RecordHelper.RecordState.FINISH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zlw$main$recorderlib$recorder$RecordHelper$RecordState = mapping;
    }
}
