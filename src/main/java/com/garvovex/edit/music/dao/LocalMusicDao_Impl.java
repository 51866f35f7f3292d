/*
 * Stores MusicInfo rows in the MusicInfo table of a Room database and reads them back. The
 * constructor builds three statement adapters once over the shared RoomDatabase:
 * insert-or-replace, delete by createTime, and update keyed by createTime. Each adapter binds
 * every entity field to a positional placeholder. The insert, update and delete methods wrap each
 * adapter call in a transaction. The do* methods instead run a SupportSQLiteQuery from the caller
 * and map its cursor, either to an int taken from the first column or to MusicInfo objects through
 * one cursor converter that they all share.
 */
package com.garvovex.edit.music.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvovex.edit.music.bean.MusicInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalMusicDao_Impl extends LocalMusicDao {
  // Database that every adapter prepares its statements against and that every method below runs
  // on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MusicInfo> __insertionAdapterOfMusicInfo;

  private final EntityDeletionOrUpdateAdapter<MusicInfo> __deletionAdapterOfMusicInfo;

  private final EntityDeletionOrUpdateAdapter<MusicInfo> __updateAdapterOfMusicInfo;

  public LocalMusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means an entity that clashes with a stored row on a unique or primary key
    // constraint replaces that row instead of failing the insert.
    this.__insertionAdapterOfMusicInfo = new EntityInsertionAdapter<MusicInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MusicInfo` (`path`,`size`,`duration`,`durationTime`,`thumbPath`,`filename`,`singer`,`type`,`albumId`,`id`,`md5`,`fileSize`,`cache`,`fileType`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column order in createQuery, so adding or moving a
      // column means changing both the SQL and every index after it. Nullable wrapper fields bind
      // SQL NULL when null.
      @Override
      public void bind(SupportSQLiteStatement stmt, MusicInfo value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        if (value.getSize() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSize());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDuration());
        }
        if (value.getDurationTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDurationTime());
        }
        if (value.getThumbPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbPath());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilename());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSinger());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        if (value.getAlbumId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getAlbumId());
        }
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMd5());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileSize());
        }
        final Integer _tmp;
        // The Boolean cache is stored as an integer: true binds 1, false binds 0 and null stays
        // NULL, so all three states survive a write and a later read.
        _tmp = value.getCache()==null ? null : (value.getCache() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        if (value.getFileType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFileType());
        }
        // createTime comes from a primitive getter, so it is bound directly without a null branch.
        stmt.bindLong(15, value.getCreateTime());
      }
    };
    // Deletion matches on createTime alone, so it removes every row that shares the entity's
    // createTime, whatever that row's other fields hold.
    this.__deletionAdapterOfMusicInfo = new EntityDeletionOrUpdateAdapter<MusicInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MusicInfo` WHERE `createTime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicInfo value) {
        stmt.bindLong(1, value.getCreateTime());
      }
    };
    // UPDATE OR ABORT: a constraint conflict aborts this statement and throws, which unwinds the
    // caller's transaction.
    this.__updateAdapterOfMusicInfo = new EntityDeletionOrUpdateAdapter<MusicInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MusicInfo` SET `path` = ?,`size` = ?,`duration` = ?,`durationTime` = ?,`thumbPath` = ?,`filename` = ?,`singer` = ?,`type` = ?,`albumId` = ?,`id` = ?,`md5` = ?,`fileSize` = ?,`cache` = ?,`fileType` = ?,`createTime` = ? WHERE `createTime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicInfo value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        if (value.getSize() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSize());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDuration());
        }
        if (value.getDurationTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDurationTime());
        }
        if (value.getThumbPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbPath());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilename());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSinger());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        if (value.getAlbumId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getAlbumId());
        }
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMd5());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileSize());
        }
        final Integer _tmp;
        _tmp = value.getCache()==null ? null : (value.getCache() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        if (value.getFileType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFileType());
        }
        // createTime is bound twice. Placeholder 15 writes it back into the row, leaving it
        // unchanged, and placeholder 16 is the WHERE key that selects the rows to update.
        stmt.bindLong(15, value.getCreateTime());
        stmt.bindLong(16, value.getCreateTime());
      }
    };
  }

  // Maps the cursor's current row to a MusicInfo, so the caller must already have moved the cursor
  // onto a row. Columns are looked up by name, so a query that selects only some columns still
  // works. A column missing from the result has index -1, and its field becomes null.
  private MusicInfo __entityCursorConverter_comGarvovexEditMusicBeanMusicInfo(
      Cursor cursor) {
    // These index lookups run on every call, which in the list queries means once for each row.
    final int _cursorIndexOfPath = CursorUtil.getColumnIndex(cursor, "path");
    final int _cursorIndexOfSize = CursorUtil.getColumnIndex(cursor, "size");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(cursor, "duration");
    final int _cursorIndexOfDurationTime = CursorUtil.getColumnIndex(cursor, "durationTime");
    final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndex(cursor, "thumbPath");
    final int _cursorIndexOfFilename = CursorUtil.getColumnIndex(cursor, "filename");
    final int _cursorIndexOfSinger = CursorUtil.getColumnIndex(cursor, "singer");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndex(cursor, "albumId");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfMd5 = CursorUtil.getColumnIndex(cursor, "md5");
    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndex(cursor, "fileSize");
    final int _cursorIndexOfCache = CursorUtil.getColumnIndex(cursor, "cache");
    final int _cursorIndexOfFileType = CursorUtil.getColumnIndex(cursor, "fileType");
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(cursor, "createTime");
    final java.lang.String _tmpPath;
    if (_cursorIndexOfPath == -1 || cursor.isNull(_cursorIndexOfPath)) {
      _tmpPath = null;
    } else {
      _tmpPath = cursor.getString(_cursorIndexOfPath);
    }
    final java.lang.Long _tmpSize;
    if (_cursorIndexOfSize == -1 || cursor.isNull(_cursorIndexOfSize)) {
      _tmpSize = null;
    } else {
      _tmpSize = cursor.getLong(_cursorIndexOfSize);
    }
    final java.lang.String _tmpDuration;
    if (_cursorIndexOfDuration == -1 || cursor.isNull(_cursorIndexOfDuration)) {
      _tmpDuration = null;
    } else {
      _tmpDuration = cursor.getString(_cursorIndexOfDuration);
    }
    final java.lang.Long _tmpDurationTime;
    if (_cursorIndexOfDurationTime == -1 || cursor.isNull(_cursorIndexOfDurationTime)) {
      _tmpDurationTime = null;
    } else {
      _tmpDurationTime = cursor.getLong(_cursorIndexOfDurationTime);
    }
    final java.lang.String _tmpThumbPath;
    if (_cursorIndexOfThumbPath == -1 || cursor.isNull(_cursorIndexOfThumbPath)) {
      _tmpThumbPath = null;
    } else {
      _tmpThumbPath = cursor.getString(_cursorIndexOfThumbPath);
    }
    final java.lang.String _tmpFilename;
    if (_cursorIndexOfFilename == -1 || cursor.isNull(_cursorIndexOfFilename)) {
      _tmpFilename = null;
    } else {
      _tmpFilename = cursor.getString(_cursorIndexOfFilename);
    }
    final java.lang.String _tmpSinger;
    if (_cursorIndexOfSinger == -1 || cursor.isNull(_cursorIndexOfSinger)) {
      _tmpSinger = null;
    } else {
      _tmpSinger = cursor.getString(_cursorIndexOfSinger);
    }
    final java.lang.String _tmpType;
    if (_cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = cursor.getString(_cursorIndexOfType);
    }
    final java.lang.Long _tmpAlbumId;
    if (_cursorIndexOfAlbumId == -1 || cursor.isNull(_cursorIndexOfAlbumId)) {
      _tmpAlbumId = null;
    } else {
      _tmpAlbumId = cursor.getLong(_cursorIndexOfAlbumId);
    }
    final java.lang.Long _tmpId;
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final java.lang.String _tmpMd5;
    if (_cursorIndexOfMd5 == -1 || cursor.isNull(_cursorIndexOfMd5)) {
      _tmpMd5 = null;
    } else {
      _tmpMd5 = cursor.getString(_cursorIndexOfMd5);
    }
    final java.lang.String _tmpFileSize;
    if (_cursorIndexOfFileSize == -1 || cursor.isNull(_cursorIndexOfFileSize)) {
      _tmpFileSize = null;
    } else {
      _tmpFileSize = cursor.getString(_cursorIndexOfFileSize);
    }
    final java.lang.Boolean _tmpCache;
    if (_cursorIndexOfCache == -1 || cursor.isNull(_cursorIndexOfCache)) {
      _tmpCache = null;
    } else {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfCache)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfCache);
      }
      // Any nonzero integer reads back as true, 0 reads back as false, and NULL reads back as
      // null. For example, a stored 1 gives Boolean.TRUE.
      _tmpCache = _tmp == null ? null : _tmp != 0;
    }
    final java.lang.String _tmpFileType;
    if (_cursorIndexOfFileType == -1 || cursor.isNull(_cursorIndexOfFileType)) {
      _tmpFileType = null;
    } else {
      _tmpFileType = cursor.getString(_cursorIndexOfFileType);
    }
    // Fourteen values go through the constructor in column order. createTime is not a constructor
    // argument and is set afterwards.
    final MusicInfo _item = new MusicInfo(_tmpPath,_tmpSize,_tmpDuration,_tmpDurationTime,_tmpThumbPath,_tmpFilename,_tmpSinger,_tmpType,_tmpAlbumId,_tmpId,_tmpMd5,_tmpFileSize,_tmpCache,_tmpFileType);
    // When the query did not select createTime, the field keeps whatever value the MusicInfo
    // constructor gave it.
    if (_cursorIndexOfCreateTime != -1) {
      final long _tmpCreateTime;
      _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
      _item.setCreateTime(_tmpCreateTime);
    }
    return _item;
  }

  // Returns an empty list because every column maps to a string, a long or an int-backed boolean,
  // and the adapters handle each of these directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final MusicInfo note) {
    // Rejects being called while a suspending transaction is active on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the inserted or replacing row.
      final long _result = __insertionAdapterOfMusicInfo.insertAndReturnId(note);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even when the adapter throws. If setTransactionSuccessful was not reached, ending the
      // transaction rolls it back.
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final MusicInfo... notes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are written in one transaction, so if any insert throws, none of them stay.
      // The returned ids are in the same order as the arguments.
      final long[] _result = __insertionAdapterOfMusicInfo.insertAndReturnIdsArray(notes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends MusicInfo> notes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing behaviour as the array form. The id list follows the order in which
      // the input list is iterated.
      final List<Long> _result = __insertionAdapterOfMusicInfo.insertAndReturnIdsList(notes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final MusicInfo... notes) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity and sums the affected-row counts. Because
      // createTime is the key, one entity can count for several rows when other rows share its
      // createTime, and an entity with no match adds 0.
      _total +=__updateAdapterOfMusicInfo.handleMultiple(notes);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MusicInfo note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes every row whose createTime equals the entity's createTime, inside a transaction
      // that rolls back if the statement throws.
      __deletionAdapterOfMusicInfo.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MusicInfo... notes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted in turn inside one transaction. An empty array deletes nothing and
      // commits an empty transaction.
      __deletionAdapterOfMusicInfo.handleMultiple(notes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends MusicInfo> notes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMusicInfo.handleMultiple(notes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int doDeleteAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Runs the caller's query and returns the integer in the first column of the first row, or 0
    // when no row comes back. The finally block closes the cursor even if reading throws.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int doDeleteByParams(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Reads the result the same way as doDeleteAll: the first column of the first row, or 0 when
    // there are no rows.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int doUpdateOneColumn(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Reads the result the same way as doDeleteAll, so its meaning depends entirely on what the
    // caller's query selects.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public MusicInfo doFind(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final MusicInfo _result;
      // Only the first row is converted. Any later rows are ignored, and an empty result gives
      // null.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comGarvovexEditMusicBeanMusicInfo(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<MusicInfo> doFindAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is sized to the row count up front, and rows are added in cursor order. An empty
      // result gives an empty list, not null.
      final List<MusicInfo> _result = new ArrayList<MusicInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MusicInfo _item;
        _item = __entityCursorConverter_comGarvovexEditMusicBeanMusicInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<MusicInfo> doQueryByLimit(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Uses the same row-by-row conversion as doFindAll. Any LIMIT is part of the caller's query,
      // not of this method.
      final List<MusicInfo> _result = new ArrayList<MusicInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MusicInfo _item;
        _item = __entityCursorConverter_comGarvovexEditMusicBeanMusicInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<MusicInfo> doQueryByOrder(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Uses the same row-by-row conversion as doFindAll. The sort order comes from the caller's
      // query, and this method preserves it.
      final List<MusicInfo> _result = new ArrayList<MusicInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MusicInfo _item;
        _item = __entityCursorConverter_comGarvovexEditMusicBeanMusicInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
