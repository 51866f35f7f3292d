/*
 * Builds an EnumEntries list once, when the class loads, over all constants of the repository's
 * Type enum in declaration order.
 */
package com.garvovex.edit.music.ui.fragment;

import com.garvovex.edit.music.repository.api.RedditPostRepository$Type;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class RedditPostTypeEntries {
    public static final EnumEntries entries;

    static {
        RedditPostRepository$Type[] values = RedditPostRepository$Type.values();
        entries = EnumEntriesKt.enumEntries(values);
    }
}
