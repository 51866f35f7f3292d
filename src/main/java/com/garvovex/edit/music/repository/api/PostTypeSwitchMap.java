/*
 * Builds a lookup from each RedditPostRepository.Type ordinal to a fixed case number:
 * IN_MEMORY_BY_ITEM 1, IN_MEMORY_BY_PAGE 2, DB 3, and any other constant 0.
 */
package com.garvovex.edit.music.repository.api;

public abstract class PostTypeSwitchMap {
    public static final int[] $SwitchMap$com$garvovex$edit$music$repository$api$RedditPostRepository$Type;

    static {
        int[] is = new int[RedditPostRepository.Type.values().length];
        // Each catch lets class setup finish if that constant is absent at run time, leaving its
        // slot at 0.
        try {
            is[RedditPostRepository.Type.IN_MEMORY_BY_ITEM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RedditPostRepository.Type.IN_MEMORY_BY_PAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[RedditPostRepository.Type.DB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garvovex$edit$music$repository$api$RedditPostRepository$Type = is;
    }
}
