/*
 * Declares only an enum naming three repository kinds: two in memory and one database.
 */
package com.garvovex.edit.music.repository.api

interface RedditPostRepository {

    enum class Type {
        IN_MEMORY_BY_ITEM, IN_MEMORY_BY_PAGE, DB
    }
}
