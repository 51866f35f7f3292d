/*
 * Exposes the RedditPostRepository$Type values as a static entries collection, built once when the
 * class loads.
 */
package com.garvovex.edit.music.ui.activity;

import com.garvovex.edit.music.repository.api.RedditPostRepository$Type;

public abstract class RedditPostTypeHolder {
    public static final kotlin.enums.a_2 entries = kotlin.enums.b.a(RedditPostRepository$Type.values());
}
