/*
 * Maps Paging LoadType ordinals to case numbers: REFRESH 1, PREPEND 2, APPEND 3, and any other
 * constant 0.
 */
package com.garvovex.edit.music.repository.db;

import androidx.paging.LoadType;

public abstract class LoadTypeSwitchMap {
    public static final int[] $SwitchMap$androidx$paging$LoadType;

    static {
        int[] is = new int[LoadType.values().length];
        try {
            // Catching NoSuchFieldError leaves a slot at 0 instead of failing class loading.
            is[LoadType.REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadType.PREPEND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadType.APPEND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$paging$LoadType = is;
    }
}
