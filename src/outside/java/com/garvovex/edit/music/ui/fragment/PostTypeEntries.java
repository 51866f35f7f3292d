package com.garvovex.edit.music.ui.fragment;

import com.garvovex.edit.music.repository.api.RedditPostRepository$Type;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Built once from values(), in the enum's declaration order.
 */
public abstract class PostTypeEntries {
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(RedditPostRepository$Type.values());
}
