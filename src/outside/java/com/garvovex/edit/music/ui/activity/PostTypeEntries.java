/*
 * Exposes the RedditPostRepository$Type constants as a read-only Kotlin EnumEntries list in
 * declaration order, built at class load.
 */
package com.garvovex.edit.music.ui.activity;

import com.garvovex.edit.music.repository.api.RedditPostRepository$Type;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Entries of enum {@link RedditPostRepository$Type}
 */
public abstract class PostTypeEntries {
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(RedditPostRepository$Type.values());
}
