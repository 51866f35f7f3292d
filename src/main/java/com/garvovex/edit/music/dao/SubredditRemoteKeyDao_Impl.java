/*
 * Reads and writes remote_keys rows for Room, each a subreddit string with an optional next-page
 * key. The blocking writes and raw-query reads each open their own transaction or cursor on the
 * caller's thread. remoteKeyByPost and deleteBySubreddit are suspending: each hands its work to
 * CoroutinesRoom, and the result comes back through the Continuation. Delete, update and
 * deleteBySubreddit all match rows on subreddit, and every read path rebuilds entities through the
 * one cursor converter.
 */
package com.garvovex.edit.music.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvovex.edit.music.bean.SubredditRemoteKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the remote_keys table; the suspending queries run on Room's query executor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubredditRemoteKeyDao_Impl extends SubredditRemoteKeyDao {
  // Database shared by the blocking methods and by the coroutine blocks, which capture it.
  private final RoomDatabase __db;

  // Used by all three insert overloads.
  private final EntityInsertionAdapter<SubredditRemoteKey> __insertionAdapterOfSubredditRemoteKey;

  private final EntityDeletionOrUpdateAdapter<SubredditRemoteKey> __deletionAdapterOfSubredditRemoteKey;

  private final EntityDeletionOrUpdateAdapter<SubredditRemoteKey> __updateAdapterOfSubredditRemoteKey;

  public SubredditRemoteKeyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Adapters are built once per DAO, and each pairs fixed SQL with a bind step.
    this.__insertionAdapterOfSubredditRemoteKey = new EntityInsertionAdapter<SubredditRemoteKey>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE removes a row that clashes on a key before writing, so when subreddit is the
        // clashing key, writing it again leaves one row with the newest nextPageKey.
        return "INSERT OR REPLACE INTO `remote_keys` (`subreddit`,`nextPageKey`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubredditRemoteKey entity) {
        // subreddit is bound with no null branch, here and in delete and update, so the entity is
        // expected to carry a non-null subreddit.
        statement.bindString(1, entity.getSubreddit());
        // A null nextPageKey is stored as SQL NULL, which the converter reads back as null.
        if (entity.getNextPageKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNextPageKey());
        }
      }
    };
    this.__deletionAdapterOfSubredditRemoteKey = new EntityDeletionOrUpdateAdapter<SubredditRemoteKey>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only subreddit is matched; the nextPageKey of the passed entity has no effect.
        return "DELETE FROM `remote_keys` WHERE `subreddit` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubredditRemoteKey entity) {
        statement.bindString(1, entity.getSubreddit());
      }
    };
    this.__updateAdapterOfSubredditRemoteKey = new EntityDeletionOrUpdateAdapter<SubredditRemoteKey>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT fails with an exception on a constraint clash; a subreddit not in the table
        // changes 0 rows.
        return "UPDATE OR ABORT `remote_keys` SET `subreddit` = ?,`nextPageKey` = ? WHERE `subreddit` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubredditRemoteKey entity) {
        statement.bindString(1, entity.getSubreddit());
        if (entity.getNextPageKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNextPageKey());
        }
        // The third parameter is the WHERE key, the same subreddit already bound at parameter 1.
        statement.bindString(3, entity.getSubreddit());
      }
    };
  }

  /**
   * The entity's table is not named like its class.
   */
  @NonNull
  @Override
  public String getTableName() {
    // Raw SQL built from the table name therefore targets remote_keys.
    return "remote_keys";
  }

  @Override
  public long insert(@NonNull final SubredditRemoteKey entity) {
    // Each write refuses to run inside a suspending transaction and commits only if the adapter
    // returns; endTransaction in finally rolls back on an exception.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSubredditRemoteKey.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(@NonNull final SubredditRemoteKey... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the order the entities were given.
      final long[] _result = __insertionAdapterOfSubredditRemoteKey.insertAndReturnIdsArray(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(@NonNull final List<? extends SubredditRemoteKey> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfSubredditRemoteKey.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(@NonNull final SubredditRemoteKey... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count is the total of rows changed across all the entities passed.
      final int _result = __updateAdapterOfSubredditRemoteKey.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(@NonNull final SubredditRemoteKey entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSubredditRemoteKey.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(@NonNull final SubredditRemoteKey... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSubredditRemoteKey.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(@NonNull final List<? extends SubredditRemoteKey> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSubredditRemoteKey.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int doDeleteAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The result is the int in column 0 of the first row, or 0 when the query yields no rows.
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
      // Closed in finally so the cursor is freed even when reading throws.
      _cursor.close();
    }
  }

  @Override
  public int doDeleteByParams(@NonNull final SupportSQLiteQuery query) {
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

  @Override
  public int doUpdateOneColumn(@NonNull final SupportSQLiteQuery query) {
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

  @Nullable
  @Override
  public SubredditRemoteKey doFind(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Only the first row becomes an entity, and a query with no rows gives null.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final SubredditRemoteKey _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comGarvovexEditMusicBeanSubredditRemoteKey(_cursor);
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
  public List<SubredditRemoteKey> doFindAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Sized from the row count; a query with no rows gives an empty list.
      final List<SubredditRemoteKey> _result = new ArrayList<SubredditRemoteKey>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comGarvovexEditMusicBeanSubredditRemoteKey(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  @Override
  public List<SubredditRemoteKey> doQueryByLimit(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Same conversion loop as doFindAll; any limit and order come only from the SQL passed in.
      final List<SubredditRemoteKey> _result = new ArrayList<SubredditRemoteKey>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comGarvovexEditMusicBeanSubredditRemoteKey(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  @Override
  public List<SubredditRemoteKey> doQueryByOrder(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<SubredditRemoteKey> _result = new ArrayList<SubredditRemoteKey>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comGarvovexEditMusicBeanSubredditRemoteKey(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Object remoteKeyByPost(final String subreddit,
      final Continuation<? super SubredditRemoteKey> $completion) {
    // A fixed query rather than one built from getTableName; it selects every column, so the
    // converter finds both fields.
    final String _sql = "SELECT * FROM remote_keys WHERE subreddit = ?";
    // acquire takes a pooled query object with room for one argument; it has to be released after
    // use to go back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, subreddit);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction: the block runs on Room's query executor, and its return value
    // resumes the caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Only the first match is returned, and no match gives null.
        return _cursor.moveToFirst() ? __entityCursorConverter_comGarvovexEditMusicBeanSubredditRemoteKey(_cursor) : null;
      } finally {
        _cursor.close();
        // Released inside the block after the cursor closes, because the query is in use until
        // then.
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object deleteBySubreddit(final String subreddit,
      final Continuation<? super Unit> $completion) {
    // true makes Room dispatch the block on its transaction executor; the block then opens its own
    // transaction around the delete.
    return CoroutinesRoom.execute(__db, true, () -> {
      // The statement is compiled on every call and closed in finally.
      final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM remote_keys WHERE subreddit = ?");
      _stmt.bindString(1, subreddit);
      __db.beginTransaction();
      try {
        // The number of deleted rows is not returned, and deleting a subreddit that is not stored
        // completes normally.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
        _stmt.close();
      }
    }, $completion);
  }

  private SubredditRemoteKey __entityCursorConverter_comGarvovexEditMusicBeanSubredditRemoteKey(
      @NonNull final Cursor cursor) {
    // A column that the query did not select gives index -1 and is read as null.
    final int _cursorIndexOfSubreddit = CursorUtil.getColumnIndex(cursor, "subreddit");
    final int _cursorIndexOfNextPageKey = CursorUtil.getColumnIndex(cursor, "nextPageKey");
    final String _tmpSubreddit = _cursorIndexOfSubreddit == -1 ? null : cursor.getString(_cursorIndexOfSubreddit);
    final String _tmpNextPageKey;
    if (_cursorIndexOfNextPageKey == -1 || cursor.isNull(_cursorIndexOfNextPageKey)) {
      _tmpNextPageKey = null;
    } else {
      _tmpNextPageKey = cursor.getString(_cursorIndexOfNextPageKey);
    }
    // Both fields go to the constructor in column order.
    return new SubredditRemoteKey(_tmpSubreddit,_tmpNextPageKey);
  }

  // Both columns are plain strings, so no converter classes are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
