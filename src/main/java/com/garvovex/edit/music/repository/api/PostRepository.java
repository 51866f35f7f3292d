/*
 * Contract for sources that give a paging Flow of music for a keyword, plus a config object.
 */
package com.garvovex.edit.music.repository.api;

import kotlinx.coroutines.flow.Flow;

public interface PostRepository  {

    Object getConfig();
    Flow getMusicFlow(String keyword);
}
