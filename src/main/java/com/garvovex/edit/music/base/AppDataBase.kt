/*
 * Declares the app's Room database at schema version 8, with five entity tables, automatic
 * migrations from each version to the next, and one DAO accessor per feature. The companion builds
 * one shared instance lazily from the global Application. That instance opens the file named by
 * DB_NAME and allows queries on the main thread.
 */
package com.garvovex.edit.music.base

import android.app.Application
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.bean.AIVoiceTemplateInfo
import com.garvovex.edit.music.bean.ComposeBeatInfo
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.SubredditRemoteKey
import com.garvovex.edit.music.dao.AIVoiceTemplateDao
import com.garvovex.edit.music.dao.ComposeBeatDao
import com.garvovex.edit.music.dao.LJMusicDao
import com.garvovex.edit.music.dao.LocalMusicDao
import com.garvovex.edit.music.dao.SubredditRemoteKeyDao

/**
 * Each AutoMigration entry covers one version step, so raising version to 9 needs a matching
 * 8-to-9 entry for Room to generate that migration.
 */
@Database(
    entities = [
        AIVoiceTemplateInfo::class,
        MediaItemInfo::class,
        SubredditRemoteKey::class,
        ComposeBeatInfo::class,
        MusicInfo::class
    ], autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7),
        AutoMigration(from = 7, to = 8)
    ], version = 8
)
abstract class AppDataBase : RoomDatabase() {

    abstract fun getLocalMusicDao(): LocalMusicDao

    abstract val composeBeatDao: ComposeBeatDao

    abstract fun getAIVoiceTemplateDao(): AIVoiceTemplateDao

    abstract fun getLJMusicDao(): LJMusicDao

    abstract fun remoteKeys(): SubredditRemoteKeyDao

    companion object {

        private const val DB_NAME = "LeJian.db"

        /**
         * Volatile so that the unsynchronized read at the top of getInstance sees an instance
         * fully published by another thread.
         */
        @Volatile
        private var appDataBase: AppDataBase? = null

        private fun createDB(): AppDataBase {
            val app: Application = Utils.getApp()
            return Room.databaseBuilder(
                app, AppDataBase::class.java, DB_NAME
            ).allowMainThreadQueries().build()
        }

        /**
         * The first null check skips locking once the database exists. The second check, inside
         * synchronized, stops two threads that both saw null from each building a database.
         */
        fun getInstance(): AppDataBase {
            appDataBase?.let { return it }
            synchronized(this) {
                if (appDataBase == null) {
                    appDataBase = createDB()
                }
                return appDataBase!!
            }
        }
    }
}
