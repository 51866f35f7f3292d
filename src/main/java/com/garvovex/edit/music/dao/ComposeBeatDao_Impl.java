/*
 * Persists ComposeBeatInfo rows for Room: each write goes through an adapter that pairs fixed SQL
 * with a bind step, and each read turns cursor rows back into entities. Inserts, updates and
 * deletes run on the caller's thread, each inside its own transaction. The do* methods run
 * whatever raw query they are handed and read the cursor in one of two ways: a single int from the
 * first row, or rows turned into entities by the shared cursor converter. Delete and update match
 * rows on createTime, and one converter object both writes and reads the list column.
 */
package com.garvovex.edit.music.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvovex.edit.music.bean.ComposeBeatInfo;
import com.garvovex.edit.music.bean.ComposeMusicInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the ComposeBeatInfo table. The note list is stored as one JSON text column through
 * ComposeBeatConvertString.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ComposeBeatDao_Impl extends ComposeBeatDao {
  // Database that every method here opens transactions and cursors on; it is held for the DAO's
  // whole life.
  private final RoomDatabase __db;

  // One converter instance serves both binding and reading, so the list column is written and
  // parsed by the same object.
  private final ComposeBeatConvertString __composeBeatConvertString = new ComposeBeatConvertString();

  // Backs all three insert overloads; its statement text and bind step are fixed in the
  // constructor.
  private final EntityInsertionAdapter<ComposeBeatInfo> __insertionAdapterOfComposeBeatInfo;

  // Delete and update share the adapter type but differ in their SQL and in how many parameters
  // they bind.
  private final EntityDeletionOrUpdateAdapter<ComposeBeatInfo> __deletionAdapterOfComposeBeatInfo;

  private final EntityDeletionOrUpdateAdapter<ComposeBeatInfo> __updateAdapterOfComposeBeatInfo;

  public ComposeBeatDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComposeBeatInfo = new EntityInsertionAdapter<ComposeBeatInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE removes a row that clashes on a key and writes the new one, so inserting
        // twice with the same key leaves one row holding the latest values.
        return "INSERT OR REPLACE INTO `ComposeBeatInfo` (`createTime`,`updateTime`,`list`,`fileName`,`draftId`,`draftDuration`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ComposeBeatInfo entity) {
        // Shared with the update adapter, which then appends the key as parameter 7.
        __bindColumns(statement, entity);
      }
    };
    this.__deletionAdapterOfComposeBeatInfo = new EntityDeletionOrUpdateAdapter<ComposeBeatInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only createTime is matched, so the other fields of the entity passed in do not change
        // which row is removed.
        return "DELETE FROM `ComposeBeatInfo` WHERE `createTime` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ComposeBeatInfo entity) {
        statement.bindLong(1, entity.getCreateTime());
      }
    };
    this.__updateAdapterOfComposeBeatInfo = new EntityDeletionOrUpdateAdapter<ComposeBeatInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint clash fail the statement with an exception instead of
        // replacing; an entity whose createTime matches no row changes nothing and adds 0 to the
        // count.
        return "UPDATE OR ABORT `ComposeBeatInfo` SET `createTime` = ?,`updateTime` = ?,`list` = ?,`fileName` = ?,`draftId` = ?,`draftDuration` = ? WHERE `createTime` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ComposeBeatInfo entity) {
        __bindColumns(statement, entity);
        // The key is bound again for the WHERE clause.
        statement.bindLong(7, entity.getCreateTime());
      }
    };
  }

  /**
   * Binds the six columns in the order of the INSERT and UPDATE texts.
   */
  private void __bindColumns(@NonNull final SupportSQLiteStatement statement,
      @NonNull final ComposeBeatInfo entity) {
    // Parameter numbers 1 to 6 must follow the column order of both the INSERT and the UPDATE
    // text; reordering either text without changing this method puts values into the wrong
    // columns.
    statement.bindLong(1, entity.getCreateTime());
    statement.bindLong(2, entity.getUpdateTime());
    // A null from the converter is stored as SQL NULL rather than as text.
    final String _tmp = __composeBeatConvertString.convertToDatabaseValue(entity.getList());
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, _tmp);
    }
    // fileName and draftId are nullable strings and get the same null-to-NULL branch.
    if (entity.getFileName() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getFileName());
    }
    if (entity.getDraftId() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getDraftId());
    }
    statement.bindLong(6, entity.getDraftDuration());
  }

  @Override
  public long insert(@NonNull final ComposeBeatInfo entity) {
    // Every write follows the same steps: refuse to run inside a suspending transaction, open a
    // transaction, mark it successful only after the adapter returns, and end it in finally, so an
    // exception from the adapter rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id returned is the SQLite row id of the written row.
      final long _result = __insertionAdapterOfComposeBeatInfo.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(@NonNull final ComposeBeatInfo... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per entity, in the order the entities were given.
      final long[] _result = __insertionAdapterOfComposeBeatInfo.insertAndReturnIdsArray(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(@NonNull final List<? extends ComposeBeatInfo> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfComposeBeatInfo.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(@NonNull final ComposeBeatInfo... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows each entity changed; for example, three entities of which
      // one has a createTime not in the table give 2.
      final int _result = __updateAdapterOfComposeBeatInfo.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(@NonNull final ComposeBeatInfo entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes report no count, and a createTime that is not in the table is not an error.
      __deletionAdapterOfComposeBeatInfo.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(@NonNull final ComposeBeatInfo... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfComposeBeatInfo.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(@NonNull final List<? extends ComposeBeatInfo> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfComposeBeatInfo.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int doDeleteAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The raw query runs through a cursor, so the result is whatever int the first row holds in
    // column 0, and 0 when the query yields no rows.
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
      // Closed in finally so the cursor is released even if reading it throws.
      _cursor.close();
    }
  }

  @Override
  public int doDeleteByParams(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Reads its result the same way as doDeleteAll: column 0 of the first row, else 0.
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
  public int doUpdateOneColumn(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Same single-int read as doDeleteAll.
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

  @Nullable
  @Override
  public ComposeBeatInfo doFind(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Only the first row is converted; any further rows the query returns are skipped.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final ComposeBeatInfo _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comGarvovexEditMusicBeanComposeBeatInfo(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  @Override
  public List<ComposeBeatInfo> doFindAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is sized from the row count up front; a query with no rows returns an empty list,
      // never null.
      final List<ComposeBeatInfo> _result = new ArrayList<ComposeBeatInfo>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once, in cursor order.
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comGarvovexEditMusicBeanComposeBeatInfo(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  @Override
  public List<ComposeBeatInfo> doQueryByLimit(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Same row-by-row conversion as doFindAll; any limit or ordering comes only from the SQL
      // passed in.
      final List<ComposeBeatInfo> _result = new ArrayList<ComposeBeatInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comGarvovexEditMusicBeanComposeBeatInfo(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  @Override
  public List<ComposeBeatInfo> doQueryByOrder(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Same as doQueryByLimit; the list keeps the order in which the query returns rows.
      final List<ComposeBeatInfo> _result = new ArrayList<ComposeBeatInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comGarvovexEditMusicBeanComposeBeatInfo(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private ComposeBeatInfo __entityCursorConverter_comGarvovexEditMusicBeanComposeBeatInfo(
      @NonNull final Cursor cursor) {
    // Each lookup gives -1 when the column is not in the query's result, which lets partial
    // projections map without throwing.
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(cursor, "createTime");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(cursor, "updateTime");
    final int _cursorIndexOfList = CursorUtil.getColumnIndex(cursor, "list");
    final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(cursor, "fileName");
    final int _cursorIndexOfDraftId = CursorUtil.getColumnIndex(cursor, "draftId");
    final int _cursorIndexOfDraftDuration = CursorUtil.getColumnIndex(cursor, "draftDuration");
    // NOT NULL columns missing from a partial projection read as 0.
    final long _tmpCreateTime = _cursorIndexOfCreateTime == -1 ? 0 : cursor.getLong(_cursorIndexOfCreateTime);
    final long _tmpUpdateTime = _cursorIndexOfUpdateTime == -1 ? 0 : cursor.getLong(_cursorIndexOfUpdateTime);
    final List<ComposeMusicInfo> _tmpList;
    // A missing or NULL list column is handed to the converter as null, so the converter decides
    // what the entity receives.
    if (_cursorIndexOfList == -1 || cursor.isNull(_cursorIndexOfList)) {
      _tmpList = __composeBeatConvertString.convertToEntityProperty(null);
    } else {
      _tmpList = __composeBeatConvertString.convertToEntityProperty(cursor.getString(_cursorIndexOfList));
    }
    final String _tmpFileName;
    if (_cursorIndexOfFileName == -1 || cursor.isNull(_cursorIndexOfFileName)) {
      _tmpFileName = null;
    } else {
      _tmpFileName = cursor.getString(_cursorIndexOfFileName);
    }
    final String _tmpDraftId;
    if (_cursorIndexOfDraftId == -1 || cursor.isNull(_cursorIndexOfDraftId)) {
      _tmpDraftId = null;
    } else {
      _tmpDraftId = cursor.getString(_cursorIndexOfDraftId);
    }
    final long _tmpDraftDuration = _cursorIndexOfDraftDuration == -1 ? 0 : cursor.getLong(_cursorIndexOfDraftDuration);
    // Values reach the constructor in column order; for SELECT createTime, fileName the result has
    // updateTime 0, the list from the converter's null case, draftId null and draftDuration 0.
    return new ComposeBeatInfo(_tmpCreateTime,_tmpUpdateTime,_tmpList,_tmpFileName,_tmpDraftId,_tmpDraftDuration);
  }

  /**
   * The converter has a no-argument constructor and is made here, so none has to be provided.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
