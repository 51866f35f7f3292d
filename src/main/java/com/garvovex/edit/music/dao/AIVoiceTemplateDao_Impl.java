/*
 * Implements the inherited DAO operations for AIVoiceTemplateInfo rows on a Room database. Writes
 * go through three adapters built in the constructor, each pairing one SQL statement with a bind
 * step that copies entity fields into positional parameters. Every insert, delete and update
 * method wraps its adapter call in its own transaction. The query-driven methods instead run a
 * caller-built query and read the cursor, and the row-returning ones share one converter to
 * rebuild entities. Delete and update both pick their row by createTime.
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

import com.garvovex.edit.music.bean.AIVoiceTemplateInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AIVoiceTemplateDao_Impl extends AIVoiceTemplateDao {
  private final RoomDatabase __db;

  // Supplies the INSERT statement and its binding; one instance serves all three insert overloads.
  private final EntityInsertionAdapter<AIVoiceTemplateInfo> __insertionAdapterOfAIVoiceTemplateInfo;

  // Deletes the row whose createTime matches the entity; used by all three delete overloads.
  private final EntityDeletionOrUpdateAdapter<AIVoiceTemplateInfo> __deletionAdapterOfAIVoiceTemplateInfo;

  // Rewrites all seven columns of the row matched by createTime; used only by update.
  private final EntityDeletionOrUpdateAdapter<AIVoiceTemplateInfo> __updateAdapterOfAIVoiceTemplateInfo;

  public AIVoiceTemplateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAIVoiceTemplateInfo = new EntityInsertionAdapter<AIVoiceTemplateInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means an insert that clashes with an existing row on a uniqueness constraint
        // removes that row and inserts the new one instead of failing.
        return "INSERT OR REPLACE INTO `AIVoiceTemplateInfo` (`createTime`,`language`,`style`,`volume`,`speed`,`name`,`type`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AIVoiceTemplateInfo entity) {
        // Parameters 1 to 7 follow the column order in the query. A null field is bound as SQL
        // NULL because the bind calls take primitives, and unboxing a null Long or Float would
        // throw.
        if (entity.getCreateTime() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getCreateTime());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLanguage());
        }
        if (entity.getStyle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStyle());
        }
        if (entity.getVolume() == null) {
          statement.bindNull(4);
        } else {
          // Volume and speed are widened from Float to double for binding, and the converter reads
          // them back with getFloat.
          statement.bindDouble(4, entity.getVolume());
        }
        if (entity.getSpeed() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getSpeed());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getType());
        }
      }
    };
    this.__deletionAdapterOfAIVoiceTemplateInfo = new EntityDeletionOrUpdateAdapter<AIVoiceTemplateInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A null createTime binds NULL, and `= NULL` is never true in SQL, so such an entity
        // deletes nothing.
        return "DELETE FROM `AIVoiceTemplateInfo` WHERE `createTime` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AIVoiceTemplateInfo entity) {
        if (entity.getCreateTime() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getCreateTime());
        }
      }
    };
    this.__updateAdapterOfAIVoiceTemplateInfo = new EntityDeletionOrUpdateAdapter<AIVoiceTemplateInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw. That skips setTransactionSuccessful in
        // update, so the whole batch rolls back.
        return "UPDATE OR ABORT `AIVoiceTemplateInfo` SET `createTime` = ?,`language` = ?,`style` = ?,`volume` = ?,`speed` = ?,`name` = ?,`type` = ? WHERE `createTime` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AIVoiceTemplateInfo entity) {
        if (entity.getCreateTime() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getCreateTime());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLanguage());
        }
        if (entity.getStyle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStyle());
        }
        if (entity.getVolume() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getVolume());
        }
        if (entity.getSpeed() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getSpeed());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getType());
        }
        // The same createTime is bound again as the WHERE key, so parameter 1 always rewrites the
        // value the row already has. As a result, update cannot change a row's createTime, and an
        // entity with a null createTime matches no row.
        if (entity.getCreateTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCreateTime());
        }
      }
    };
  }

  // A failure inside the adapter skips setTransactionSuccessful, so endTransaction rolls the
  // insert back. On success it returns the row id SQLite reports for the new row.
  @Override
  public long insert(@NonNull final AIVoiceTemplateInfo data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAIVoiceTemplateInfo.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  @Override
  public List<Long> insert(@NonNull final List<? extends AIVoiceTemplateInfo> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go into one transaction, so an exception on any item leaves none of them
      // inserted. The ids come back in input order.
      final List<Long> _result = __insertionAdapterOfAIVoiceTemplateInfo.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  @Override
  public long[] insert(@NonNull final AIVoiceTemplateInfo... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfAIVoiceTemplateInfo.insertAndReturnIdsArray(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(@NonNull final AIVoiceTemplateInfo data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE once and returns a removed-row count, which this method discards.
      __deletionAdapterOfAIVoiceTemplateInfo.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(@NonNull final List<? extends AIVoiceTemplateInfo> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item runs the DELETE inside the single transaction, so the batch is removed together
      // or not at all.
      __deletionAdapterOfAIVoiceTemplateInfo.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(@NonNull final AIVoiceTemplateInfo... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAIVoiceTemplateInfo.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(@NonNull final AIVoiceTemplateInfo... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the summed number of changed rows. For example, two entities whose
      // createTime values both match rows give 2, while an entity with no matching row adds 0.
      int _total = 0;
      _total += __updateAdapterOfAIVoiceTemplateInfo.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int doUpdateOneColumn(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor, and null passes no cancellation signal.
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
  public int doDeleteByParams(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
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
  public int doDeleteAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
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

  @NonNull
  @Override
  public List<AIVoiceTemplateInfo> doFindAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Presizing the list to getCount avoids regrowth. The cursor starts before the first row, so
      // moveToNext visits every row, and an empty cursor gives an empty list.
      final List<AIVoiceTemplateInfo> _result = new ArrayList<AIVoiceTemplateInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comGarvovexEditMusicBeanAIVoiceTemplateInfo(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  @Override
  public List<AIVoiceTemplateInfo> doQueryByOrder(@NonNull final SupportSQLiteQuery query) {
    // Rows keep whatever order the caller's query produces; no sorting happens here.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<AIVoiceTemplateInfo> _result = new ArrayList<AIVoiceTemplateInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comGarvovexEditMusicBeanAIVoiceTemplateInfo(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Nullable
  @Override
  public AIVoiceTemplateInfo doFind(@NonNull final SupportSQLiteQuery query) {
    // Only the first row is mapped. Any later rows are ignored, and a result with no rows yields
    // null.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final AIVoiceTemplateInfo _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comGarvovexEditMusicBeanAIVoiceTemplateInfo(_cursor);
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
  public List<AIVoiceTemplateInfo> doQueryByLimit(@NonNull final SupportSQLiteQuery query) {
    // Any row limit comes from the caller's query; every row it returns is mapped.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<AIVoiceTemplateInfo> _result = new ArrayList<AIVoiceTemplateInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comGarvovexEditMusicBeanAIVoiceTemplateInfo(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Maps the cursor's current row to an entity by finding each column by name, so it works for any
  // projection of the table.
  private AIVoiceTemplateInfo __entityCursorConverter_comGarvovexEditMusicBeanAIVoiceTemplateInfo(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(cursor, "createTime");
    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(cursor, "language");
    final int _cursorIndexOfStyle = CursorUtil.getColumnIndex(cursor, "style");
    final int _cursorIndexOfVolume = CursorUtil.getColumnIndex(cursor, "volume");
    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndex(cursor, "speed");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final AIVoiceTemplateInfo _entity;
    final Long _tmpCreateTime;
    // A column missing from the projection (index -1) or holding NULL becomes a null field. For
    // example, a query selecting only name and createTime gives entities whose language, style,
    // volume, speed and type are all null.
    if (_cursorIndexOfCreateTime == -1 || cursor.isNull(_cursorIndexOfCreateTime)) {
      _tmpCreateTime = null;
    } else {
      _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
    }
    final String _tmpLanguage;
    if (_cursorIndexOfLanguage == -1 || cursor.isNull(_cursorIndexOfLanguage)) {
      _tmpLanguage = null;
    } else {
      _tmpLanguage = cursor.getString(_cursorIndexOfLanguage);
    }
    final String _tmpStyle;
    if (_cursorIndexOfStyle == -1 || cursor.isNull(_cursorIndexOfStyle)) {
      _tmpStyle = null;
    } else {
      _tmpStyle = cursor.getString(_cursorIndexOfStyle);
    }
    final Float _tmpVolume;
    if (_cursorIndexOfVolume == -1 || cursor.isNull(_cursorIndexOfVolume)) {
      _tmpVolume = null;
    } else {
      _tmpVolume = cursor.getFloat(_cursorIndexOfVolume);
    }
    final Float _tmpSpeed;
    if (_cursorIndexOfSpeed == -1 || cursor.isNull(_cursorIndexOfSpeed)) {
      _tmpSpeed = null;
    } else {
      _tmpSpeed = cursor.getFloat(_cursorIndexOfSpeed);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final Integer _tmpType;
    if (_cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = cursor.getInt(_cursorIndexOfType);
    }
    // The constructor arguments must stay in the same order as the reads above. Reordering either
    // side silently swaps values of the same type, such as language and style.
    _entity = new AIVoiceTemplateInfo(_tmpCreateTime,_tmpLanguage,_tmpStyle,_tmpVolume,_tmpSpeed,_tmpName,_tmpType);
    return _entity;
  }

  // Empty because every column maps to a type the cursor and statements handle directly, so no
  // type converter is required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
