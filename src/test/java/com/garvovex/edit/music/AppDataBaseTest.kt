/*
 * Checks the DAOs of AppDataBase the way the screens use them, and checks that a version 7
 * database file is upgraded to version 8. freshAppState runs before each test, so every test
 * starts from a reset app state.
 */
package com.garvovex.edit.music

import android.database.sqlite.SQLiteDatabase
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.bean.ComposeBeatInfo
import com.garvovex.edit.music.bean.ComposeMusicInfo
import com.garvovex.edit.music.bean.MediaItemInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDataBaseTest {

    @Before
    fun fresh() = freshAppState()

    @Test
    fun draftsAreSavedFoundUpdatedAndDeletedAsTheBeatScreenDoes() {
        val dao = AppDataBase.getInstance().composeBeatDao
        // createTime is the primary key in the version 7 schema below. The nested ComposeMusicInfo
        // list must survive the insert and the lookup, as checked next.
        val beat = ComposeBeatInfo(createTime = 1000L, draftId = "7", fileName = "beat one",
            list = mutableListOf(ComposeMusicInfo(note = "MI", type = 2, fileName = "mi.wav", duration = 350L)))
        dao.insert(beat)
        // As ComposeMusicCallback: look the draft up by draftId, rename it, save it.
        val found = dao.find("draftId", "7")!!
        assertEquals("MI", found.list!![0].note)
        assertEquals(350L, found.list!![0].duration)
        found.fileName = "beat renamed"
        // update returns the number of rows it changed; 1 means the row was matched by its key.
        assertEquals(1, dao.update(found))
        assertEquals(listOf("beat renamed"), dao.findAll().map { it.fileName })
        dao.delete(found)
        assertEquals(0, dao.findAll().size)
        // The music list pages newest first.
        val music = AppDataBase.getInstance().getLJMusicDao()
        music.insert(listOf(MediaItemInfo(id = 1, title = "old", createTime = 1), MediaItemInfo(id = 2, title = "new", createTime = 2)))
        // The rows are inserted oldest first, and findOrdByList returns them ordered by createTime
        // descending.
        assertEquals(listOf("new", "old"), music.findOrdByList().map { it.title })
        music.deleteByParams("title", "old")
        assertNull(music.find("id", 1))
    }

    @Test
    fun aVersion7FileIsBroughtUpByTheAutoMigration() {
        // A version 7 file: no MusicInfo table yet, ComposeBeatInfo without draftDuration.
        val file = Utils.getApp().getDatabasePath("LeJian.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE ComposeBeatInfo (createTime INTEGER NOT NULL, updateTime INTEGER NOT NULL, list TEXT, fileName TEXT, draftId TEXT, PRIMARY KEY(createTime))")
            db.execSQL("INSERT INTO ComposeBeatInfo VALUES (5, 6, NULL, 'kept', '1')")
            db.version = 7
        }
        val base = AppDataBase.getInstance()
        val kept = base.composeBeatDao.find("draftId", "1")!!
        assertEquals("kept", kept.fileName)
        // The row written without draftDuration reads back with 0, the value the upgrade gives the
        // new column.
        assertEquals(0L, kept.draftDuration)
        assertEquals(0, base.getLocalMusicDao().findAll().size)
        // After the upgrade the file reports version 8, and the MusicInfo table exists but is
        // empty.
        assertEquals(8, base.openHelper.readableDatabase.version)
    }
}
