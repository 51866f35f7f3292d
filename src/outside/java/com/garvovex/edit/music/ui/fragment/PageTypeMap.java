package com.garvovex.edit.music.ui.fragment;

import com.garvovex.edit.music.repository.api.RedditPostRepository$Type;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Built once from values(), in declaration order. This is the same list as PostTypeEntries.
 */
public abstract class PageTypeMap {
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(RedditPostRepository$Type.values());
}
