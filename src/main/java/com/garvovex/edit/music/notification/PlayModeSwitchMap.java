/*
 * Builds a table indexed by PlayMode ordinal that maps ListRecycle to 1, RepeatOne to 2 and
 * Shuffle to 3, and leaves any other constant at 0. A NoSuchFieldError for one constant skips only
 * that entry.
 */
package com.garvovex.edit.music.notification;

public abstract class PlayModeSwitchMap {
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
