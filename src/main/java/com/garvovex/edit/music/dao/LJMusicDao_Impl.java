/*
 * Stores MediaItemInfo objects in the MediaItemInfo table through Room, and reads them back. The
 * constructor builds three statement adapters once. They hold the INSERT OR REPLACE, DELETE-by-id
 * and UPDATE OR ABORT SQL and bind an entity's fields to numbered parameters; the typed insert,
 * delete and update methods run them inside a transaction. The do* methods run a query the caller
 * supplies. They either read column 0 of the first row as an int or turn every row into an entity
 * through the shared cursor converter. findList and findOrdByList run one fixed newest-first
 * query, as a paging source or as a whole list, and every method works on the single RoomDatabase
 * given to the constructor.
 */
package com.garvovex.edit.music.dao;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvovex.edit.music.bean.MediaItemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LJMusicDao_Impl extends LJMusicDao {
  /**
   * The database shared by all adapters and queries; every transaction begins and ends on this
   * object.
   */
  private final RoomDatabase __db;

  /**
   * Reused for each insert call, so the SQL and binding rules are defined once here.
   */
  private final EntityInsertionAdapter<MediaItemInfo> __insertionAdapterOfMediaItemInfo;

  private final EntityDeletionOrUpdateAdapter<MediaItemInfo> __deletionAdapterOfMediaItemInfo;

  private final EntityDeletionOrUpdateAdapter<MediaItemInfo> __updateAdapterOfMediaItemInfo;

  /**
   * All three adapters are created up front against the same database, so the typed write methods
   * and the raw queries act on one connection source.
   */
  public LJMusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaItemInfo = new EntityInsertionAdapter<MediaItemInfo>(__db) {
      @Override
      public String createQuery() {
        // The column list sets parameter order: 1 is id, 8 is createTime and 9 is localFile, and
        // bind must use the same numbers. OR REPLACE makes an insert whose id already exists
        // replace that row instead of failing on the key.
        return "INSERT OR REPLACE INTO `MediaItemInfo` (`id`,`title`,`url`,`poster`,`singer`,`listen`,`freeType`,`createTime`,`localFile`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaItemInfo value) {
        // Each nullable wrapper field is checked before binding, because unboxing a null Long into
        // bindLong would throw a NullPointerException; a null field is stored as SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getPoster() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPoster());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSinger());
        }
        if (value.getListen() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getListen());
        }
        if (value.getFreeType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFreeType());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCreateTime());
        }
        final Integer _tmp;
        // The Boolean is stored as an integer: true becomes 1 and false becomes 0, while null
        // stays null and is bound as NULL below.
        _tmp = value.getLocalFile() == null ? null : (value.getLocalFile() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
      }
    };
    this.__deletionAdapterOfMediaItemInfo = new EntityDeletionOrUpdateAdapter<MediaItemInfo>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row, and the entity's other fields are ignored. A null id
        // binds NULL, and `id` = NULL matches no row, so nothing is deleted.
        return "DELETE FROM `MediaItemInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaItemInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfMediaItemInfo = new EntityDeletionOrUpdateAdapter<MediaItemInfo>(__db) {
      @Override
      public String createQuery() {
        // Ten parameters: 1 to 9 set every column in the same order as the insert, and 10 is the
        // WHERE id. OR ABORT stops the statement when a constraint is violated.
        return "UPDATE OR ABORT `MediaItemInfo` SET `id` = ?,`title` = ?,`url` = ?,`poster` = ?,`singer` = ?,`listen` = ?,`freeType` = ?,`createTime` = ?,`localFile` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaItemInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getPoster() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPoster());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSinger());
        }
        if (value.getListen() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getListen());
        }
        if (value.getFreeType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFreeType());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCreateTime());
        }
        final Integer _tmp;
        _tmp = value.getLocalFile() == null ? null : (value.getLocalFile() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        // The id is bound a second time for the WHERE clause. With a null id no row matches, so
        // that entity adds 0 to the update count.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
  }

  /**
   * Used for queries the caller supplies, whose column set is not known in advance. getColumnIndex
   * returns -1 for a missing column, and that field then becomes null instead of causing an
   * exception. For example, a query selecting only id and title yields entities whose other seven
   * fields are null.
   */
  private MediaItemInfo __entityCursorConverter_comGarvovexEditMusicBeanMediaItemInfo(
      final Cursor cursor) {
    final Long _result;
    final int _columnIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final String _result_1;
    final int _columnIndexOfTitle = CursorUtil.getColumnIndex(cursor, "title");
    final String _result_2;
    final int _columnIndexOfUrl = CursorUtil.getColumnIndex(cursor, "url");
    final String _result_3;
    final int _columnIndexOfPoster = CursorUtil.getColumnIndex(cursor, "poster");
    final String _result_4;
    final int _columnIndexOfSinger = CursorUtil.getColumnIndex(cursor, "singer");
    final String _result_5;
    final int _columnIndexOfListen = CursorUtil.getColumnIndex(cursor, "listen");
    final String _result_6;
    final int _columnIndexOfFreeType = CursorUtil.getColumnIndex(cursor, "freeType");
    final Long _result_7;
    final int _columnIndexOfCreateTime = CursorUtil.getColumnIndex(cursor, "createTime");
    final Boolean _result_8;
    final int _columnIndexOfLocalFile = CursorUtil.getColumnIndex(cursor, "localFile");
    if (_columnIndexOfId == -1 || cursor.isNull(_columnIndexOfId)) {
      _result = null;
    } else {
      _result = cursor.getLong(_columnIndexOfId);
    }
    if (_columnIndexOfTitle == -1 || cursor.isNull(_columnIndexOfTitle)) {
      _result_1 = null;
    } else {
      _result_1 = cursor.getString(_columnIndexOfTitle);
    }
    if (_columnIndexOfUrl == -1 || cursor.isNull(_columnIndexOfUrl)) {
      _result_2 = null;
    } else {
      _result_2 = cursor.getString(_columnIndexOfUrl);
    }
    if (_columnIndexOfPoster == -1 || cursor.isNull(_columnIndexOfPoster)) {
      _result_3 = null;
    } else {
      _result_3 = cursor.getString(_columnIndexOfPoster);
    }
    if (_columnIndexOfSinger == -1 || cursor.isNull(_columnIndexOfSinger)) {
      _result_4 = null;
    } else {
      _result_4 = cursor.getString(_columnIndexOfSinger);
    }
    if (_columnIndexOfListen == -1 || cursor.isNull(_columnIndexOfListen)) {
      _result_5 = null;
    } else {
      _result_5 = cursor.getString(_columnIndexOfListen);
    }
    if (_columnIndexOfFreeType == -1 || cursor.isNull(_columnIndexOfFreeType)) {
      _result_6 = null;
    } else {
      _result_6 = cursor.getString(_columnIndexOfFreeType);
    }
    if (_columnIndexOfCreateTime == -1 || cursor.isNull(_columnIndexOfCreateTime)) {
      _result_7 = null;
    } else {
      _result_7 = cursor.getLong(_columnIndexOfCreateTime);
    }
    // Reverses the bind mapping for localFile. Any non-zero integer reads as true, so a stored 2
    // gives true, 0 gives false, and NULL gives null.
    if (_columnIndexOfLocalFile == -1) {
      _result_8 = null;
    } else {
      final Integer _tmp;
      if (cursor.isNull(_columnIndexOfLocalFile)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_columnIndexOfLocalFile);
      }
      _result_8 = _tmp == null ? null : _tmp != 0;
    }
    return new MediaItemInfo(_result,_result_1,_result_2,_result_3,_result_4,_result_5,_result_6,_result_7,_result_8);
  }

  /**
   * No type converters are needed, because every field maps directly to an SQLite integer or text
   * value.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * assertNotSuspendingTransaction rejects calls from a thread inside a coroutine-based
   * transaction. All entities are deleted in one transaction: if any delete throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back every delete in the batch.
   */
  @Override
  public void delete(final MediaItemInfo... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMediaItemInfo.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-entity form of the same transaction pattern. An entity whose id matches no row leaves
   * the table unchanged without any error.
   */
  @Override
  public void delete(final MediaItemInfo entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMediaItemInfo.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the varargs delete: every element is deleted in one transaction, which is
   * committed or rolled back as a whole.
   */
  @Override
  public void delete(final List<? extends MediaItemInfo> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMediaItemInfo.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id that the insert statement reports. Because of OR REPLACE, an existing id
   * gives a replaced row rather than a conflict error.
   */
  @Override
  public long insert(final MediaItemInfo entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMediaItemInfo.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The returned ids line up with the arguments by position: the id at index 0 belongs to the
   * first entity. The whole batch commits or rolls back together.
   */
  @Override
  public long[] insert(final MediaItemInfo... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfMediaItemInfo.insertAndReturnIdsArray(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the varargs insert, but the ids come back as a List in the order the input list gives
   * them.
   */
  @Override
  public List<Long> insert(final List<? extends MediaItemInfo> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfMediaItemInfo.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple adds up the rows changed by each entity's UPDATE. For example, updating three
   * entities when one id has no row returns 2. The whole batch commits or rolls back together.
   */
  @Override
  public int update(final MediaItemInfo... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _result = 0;
      _result += __updateAdapterOfMediaItemInfo.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The caller's SQL runs through a read query, not an update statement. The result is the int in
   * column 0 of the first row, or 0 when the query yields no rows, so a statement that returns no
   * rows always gives 0 here.
   */
  @Override
  public int doDeleteAll(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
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

  /**
   * Same cursor pattern as doDeleteAll: column 0 of the first row, or 0 when there are no rows.
   * The cursor is closed in finally even if reading fails.
   */
  @Override
  public int doDeleteByParams(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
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

  /**
   * Each row goes through the tolerant converter, so the query may select any subset of columns.
   * An empty result gives an empty list, never null.
   */
  @Override
  public List<MediaItemInfo> doFindAll(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final List<MediaItemInfo> _result = new ArrayList<MediaItemInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaItemInfo _item;
        _item = __entityCursorConverter_comGarvovexEditMusicBeanMediaItemInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns the first column of the first row as an int, or 0 for an empty result, just like the
   * other count-style do* methods.
   */
  @Override
  public int doUpdateOneColumn(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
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

  /**
   * Only the first row is converted and any further rows are ignored. The method returns null when
   * the query yields no rows, so callers must check for null.
   */
  @Override
  public MediaItemInfo doFind(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final MediaItemInfo _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comGarvovexEditMusicBeanMediaItemInfo(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * LimitOffsetPagingSource adds LIMIT and OFFSET to this query for each page. It is tied to the
   * MediaItemInfo table name, so changes to that table invalidate the source and paging reloads.
   */
  @Override
  public PagingSource<Integer, MediaItemInfo> findList() {
    final String _sql = "select * from MediaItemInfo order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<MediaItemInfo>(_statement, __db, "MediaItemInfo") {
      @Override
      public List<MediaItemInfo> convertRows(final Cursor cursor) {
        // Because the fixed query selects every column, a missing column means the schema does not
        // match. getColumnIndexOrThrow then throws instead of returning -1 as the tolerant
        // converter allows.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(cursor, "poster");
        final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(cursor, "singer");
        final int _cursorIndexOfListen = CursorUtil.getColumnIndexOrThrow(cursor, "listen");
        final int _cursorIndexOfFreeType = CursorUtil.getColumnIndexOrThrow(cursor, "freeType");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
        final int _cursorIndexOfLocalFile = CursorUtil.getColumnIndexOrThrow(cursor, "localFile");
        // The cursor holds only the rows of one page, so the list is sized to that page's row
        // count.
        final List<MediaItemInfo> _result = new ArrayList<MediaItemInfo>(cursor.getCount());
        while (cursor.moveToNext()) {
          final Long _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getLong(_cursorIndexOfId);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpUrl;
          if (cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpPoster;
          if (cursor.isNull(_cursorIndexOfPoster)) {
            _tmpPoster = null;
          } else {
            _tmpPoster = cursor.getString(_cursorIndexOfPoster);
          }
          final String _tmpSinger;
          if (cursor.isNull(_cursorIndexOfSinger)) {
            _tmpSinger = null;
          } else {
            _tmpSinger = cursor.getString(_cursorIndexOfSinger);
          }
          final String _tmpListen;
          if (cursor.isNull(_cursorIndexOfListen)) {
            _tmpListen = null;
          } else {
            _tmpListen = cursor.getString(_cursorIndexOfListen);
          }
          final String _tmpFreeType;
          if (cursor.isNull(_cursorIndexOfFreeType)) {
            _tmpFreeType = null;
          } else {
            _tmpFreeType = cursor.getString(_cursorIndexOfFreeType);
          }
          final Long _tmpCreateTime;
          if (cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
          }
          final Boolean _tmpLocalFile;
          final Integer _tmp;
          if (cursor.isNull(_cursorIndexOfLocalFile)) {
            _tmp = null;
          } else {
            _tmp = cursor.getInt(_cursorIndexOfLocalFile);
          }
          // Same integer-to-Boolean rule as the converter: non-zero is true, 0 is false, NULL is
          // null.
          _tmpLocalFile = _tmp == null ? null : _tmp != 0;
          final MediaItemInfo _item;
          _item = new MediaItemInfo(_tmpId,_tmpTitle,_tmpUrl,_tmpPoster,_tmpSinger,_tmpListen,_tmpFreeType,_tmpCreateTime,_tmpLocalFile);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public List<MediaItemInfo> findOrdByList() {
    // Same newest-first SQL as findList, but every row is loaded at once instead of page by page.
    final String _sql = "select * from MediaItemInfo order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
      final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
      final int _cursorIndexOfListen = CursorUtil.getColumnIndexOrThrow(_cursor, "listen");
      final int _cursorIndexOfFreeType = CursorUtil.getColumnIndexOrThrow(_cursor, "freeType");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfLocalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "localFile");
      final List<MediaItemInfo> _result = new ArrayList<MediaItemInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpPoster;
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _tmpPoster = null;
        } else {
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        }
        final String _tmpSinger;
        if (_cursor.isNull(_cursorIndexOfSinger)) {
          _tmpSinger = null;
        } else {
          _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
        }
        final String _tmpListen;
        if (_cursor.isNull(_cursorIndexOfListen)) {
          _tmpListen = null;
        } else {
          _tmpListen = _cursor.getString(_cursorIndexOfListen);
        }
        final String _tmpFreeType;
        if (_cursor.isNull(_cursorIndexOfFreeType)) {
          _tmpFreeType = null;
        } else {
          _tmpFreeType = _cursor.getString(_cursorIndexOfFreeType);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Boolean _tmpLocalFile;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfLocalFile)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfLocalFile);
        }
        _tmpLocalFile = _tmp == null ? null : _tmp != 0;
        final MediaItemInfo _item;
        _item = new MediaItemInfo(_tmpId,_tmpTitle,_tmpUrl,_tmpPoster,_tmpSinger,_tmpListen,_tmpFreeType,_tmpCreateTime,_tmpLocalFile);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The acquired statement goes back to Room's shared pool after the cursor closes. Because
      // this sits in finally, it also happens when a column lookup throws.
      _statement.release();
    }
  }

  /**
   * Any LIMIT comes from the SQL the caller supplies. Rows are converted with the tolerant
   * converter, and an empty result gives an empty list.
   */
  @Override
  public List<MediaItemInfo> doQueryByLimit(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final List<MediaItemInfo> _result = new ArrayList<MediaItemInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaItemInfo _item;
        _item = __entityCursorConverter_comGarvovexEditMusicBeanMediaItemInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * The ordering is whatever the supplied SQL's ORDER BY sets; this method only converts the rows
   * in the order the cursor returns them.
   */
  @Override
  public List<MediaItemInfo> doQueryByOrder(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final List<MediaItemInfo> _result = new ArrayList<MediaItemInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaItemInfo _item;
        _item = __entityCursorConverter_comGarvovexEditMusicBeanMediaItemInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
