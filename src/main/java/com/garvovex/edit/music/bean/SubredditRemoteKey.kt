/*
 * Room entity for table remote_keys that maps a subreddit to its next page key.
 */
package com.garvovex.edit.music.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With NOCASE collation, subreddit keys that differ only in letter case refer to one row.
 */
@Entity(tableName = "remote_keys")
data class SubredditRemoteKey(

    @PrimaryKey
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val subreddit: String,
    /**
     * 下一页 key
     */
    val nextPageKey: String?)
