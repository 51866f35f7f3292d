/*
 * Builds the same PlayMode ordinal table at class load: ListRecycle to 1, RepeatOne to 2, Shuffle
 * to 3, and 0 for any other ordinal.
 */
package com.garvovex.edit.music.notification;

// PlayMode 的 switch 映射表
public abstract class PlayModeOrdinalMapThree {
    public static final int[] $SwitchMap$com$garvovex$edit$music$notification$PlayMode;

    static {
        int[] map = new int[PlayMode.values().length];
        // Each entry sits in its own try, so one constant missing at runtime skips only that
        // entry.
        try {
            map[PlayMode.ListRecycle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PlayMode.RepeatOne.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PlayMode.Shuffle.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garvovex$edit$music$notification$PlayMode = map;
    }
}
