/*
 * Builds a table from each paging LoadType ordinal to a small case number (REFRESH 1, PREPEND 2,
 * APPEND 3), so a switch can index it by ordinal.
 */
package com.garvovex.edit.music.repository.db;

import androidx.paging.LoadType;

public abstract class LoadTypeMapping {
    public static final int[] $SwitchMap$androidx$paging$LoadType;

    static {
        // The table is sized to values().length, so every ordinal is a valid index, and any
        // ordinal not set below stays 0.
        int[] mapping = new int[LoadType.values().length];
        // constants missing at runtime are skipped
        try {
            mapping[LoadType.REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadType.PREPEND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadType.APPEND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$paging$LoadType = mapping;
    }
}
