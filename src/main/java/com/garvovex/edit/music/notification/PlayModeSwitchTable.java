/*
 * Fills an int array sized to the PlayMode constants, giving ListRecycle 1, RepeatOne 2 and
 * Shuffle 3 at their ordinals and 0 elsewhere. Each entry sits in its own try block, so one failed
 * lookup skips only that entry.
 */
package com.garvovex.edit.music.notification;

public abstract class PlayModeSwitchTable {
    public static final int[] $SwitchMap$com$garvovex$edit$music$notification$PlayMode;

    static {
        int[] is = new int[PlayMode.values().length];
        try {
            is[PlayMode.ListRecycle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlayMode.RepeatOne.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlayMode.Shuffle.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garvovex$edit$music$notification$PlayMode = is;
    }
}
