/*
 * Implements the app's Room database around one table list, TABLES. Creating a file, checking its
 * schema and every migration step all read that list. A column added there is therefore created on
 * new installs, added on upgrade and then required by the check. RoomOpenHelper drives these steps
 * through the delegate in createOpenHelper, using VERSION and IDENTITY_HASH. Each DAO getter
 * builds its DAO once, lazily, under the database's lock.
 */
package com.garvovex.edit.music.base;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garvovex.edit.music.dao.AIVoiceTemplateDao;
import com.garvovex.edit.music.dao.AIVoiceTemplateDao_Impl;
import com.garvovex.edit.music.dao.ComposeBeatDao;
import com.garvovex.edit.music.dao.ComposeBeatDao_Impl;
import com.garvovex.edit.music.dao.LJMusicDao;
import com.garvovex.edit.music.dao.LJMusicDao_Impl;
import com.garvovex.edit.music.dao.LocalMusicDao;
import com.garvovex.edit.music.dao.LocalMusicDao_Impl;
import com.garvovex.edit.music.dao.SubredditRemoteKeyDao;
import com.garvovex.edit.music.dao.SubredditRemoteKeyDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database of version 8. Each table is created from its entity; each auto-migration step
 * brings an older file up to these tables by adding the tables and columns it lacks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Passed to RoomOpenHelper and used as the bound of the migration loop, so raising it by one
  // adds one more step from the old value.
  private static final int VERSION = 8;

  // Stored in room_master_table on creation and passed as both the current and the legacy hash, so
  // RoomOpenHelper compares the stored hash against it when opening.
  private static final String IDENTITY_HASH = "f8a0319660c7e92ecaa545ce6be156e4";

  /**
   * Table name to its columns; each column is "name SQL-type [NOT NULL]", in entity order.
   */
  private static final String[][] TABLES = {
      {"AIVoiceTemplateInfo", "`createTime` INTEGER", "`language` TEXT", "`style` TEXT", "`volume` REAL",
          "`speed` REAL", "`name` TEXT", "`type` INTEGER", "PRIMARY KEY(`createTime`)"},
      {"MediaItemInfo", "`id` INTEGER", "`title` TEXT", "`url` TEXT", "`poster` TEXT", "`singer` TEXT",
          "`listen` TEXT", "`freeType` TEXT", "`createTime` INTEGER", "`localFile` INTEGER", "PRIMARY KEY(`id`)"},
      {"remote_keys", "`subreddit` TEXT NOT NULL COLLATE NOCASE", "`nextPageKey` TEXT", "PRIMARY KEY(`subreddit`)"},
      {"ComposeBeatInfo", "`createTime` INTEGER NOT NULL", "`updateTime` INTEGER NOT NULL", "`list` TEXT",
          "`fileName` TEXT", "`draftId` TEXT", "`draftDuration` INTEGER NOT NULL", "PRIMARY KEY(`createTime`)"},
      {"MusicInfo", "`path` TEXT", "`size` INTEGER", "`duration` TEXT", "`durationTime` INTEGER",
          "`thumbPath` TEXT", "`filename` TEXT", "`singer` TEXT", "`type` TEXT", "`albumId` INTEGER", "`id` INTEGER",
          "`md5` TEXT", "`fileSize` TEXT", "`cache` INTEGER", "`fileType` TEXT", "`createTime` INTEGER NOT NULL",
          "PRIMARY KEY(`createTime`)"}
  };

  // Volatile so the unlocked first check in each getter sees a DAO that another thread has fully
  // built.
  private volatile LocalMusicDao _localMusicDao;

  private volatile ComposeBeatDao _composeBeatDao;

  private volatile AIVoiceTemplateDao _aIVoiceTemplateDao;

  private volatile LJMusicDao _lJMusicDao;

  private volatile SubredditRemoteKeyDao _subredditRemoteKeyDao;

  // Row 0 is the table name and the rest are joined by commas, e.g. the remote_keys row gives
  // CREATE TABLE IF NOT EXISTS `remote_keys` (`subreddit` TEXT NOT NULL COLLATE NOCASE,
  // `nextPageKey` TEXT, PRIMARY KEY(`subreddit`)).
  private static String createSql(final String[] table) {
    return "CREATE TABLE IF NOT EXISTS `" + table[0] + "` ("
        + String.join(", ", Arrays.copyOfRange(table, 1, table.length)) + ")";
  }

  /**
   * Creates the missing tables and adds the missing columns; NOT NULL columns added to rows that
   * exist start at 0.
   */
  static void createMissing(@NonNull final SupportSQLiteDatabase db) {
    for (String[] table : TABLES) {
      // Creates an absent table outright; an existing one is left as it is, so the loop below
      // handles its missing columns.
      db.execSQL(createSql(table));
      // Read after the create, so a table made just now reports every column and nothing is added
      // to it.
      final Set<String> have = TableInfo.read(db, table[0]).columns.keySet();
      for (int i = 1; i < table.length; i++) {
        final String column = table[i];
        // The key clause names no column of its own, and ALTER TABLE cannot add a key, so it is
        // skipped.
        if (column.startsWith("PRIMARY KEY")) continue;
        // The name sits between the first two backticks, e.g. "`createTime` INTEGER NOT NULL"
        // gives createTime.
        final String name = column.substring(1, column.indexOf('`', 1));
        if (!have.contains(name)) {
          // SQLite rejects ADD COLUMN of a NOT NULL column without a default, hence DEFAULT 0;
          // e.g. a missing draftDuration becomes `draftDuration` INTEGER NOT NULL DEFAULT 0.
          db.execSQL("ALTER TABLE `" + table[0] + "` ADD COLUMN " + column
              + (column.contains("NOT NULL") ? " DEFAULT 0" : ""));
        }
      }
    }
  }

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper calls this delegate's methods when the file is created, migrated or opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // A new file gets each table straight from TABLES, then the hash row that later opens are
        // checked against.
        for (String[] table : TABLES) {
          db.execSQL(createSql(table));
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String[] table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
        }
        // mCallbacks is read once into a local, so the null check and the loop see the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored and change tracking set up before the callbacks run, so they get
        // a database this class already tracks.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      /**
       * Every table of the entities must be there with all its columns.
       */
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Only names are compared: types, nullability, keys and extra columns go unchecked, so a
        // column changed only in type passes.
        for (String[] table : TABLES) {
          final Set<String> have = TableInfo.read(db, table[0]).columns.keySet();
          for (int i = 1; i < table.length; i++) {
            final String column = table[i];
            if (column.startsWith("PRIMARY KEY")) continue;
            final String name = column.substring(1, column.indexOf('`', 1));
            if (!have.contains(name)) {
              // Stops at the first gap, e.g. "MusicInfo lacks column md5", and Room refuses to
              // open the file on an invalid result.
              return new RoomOpenHelper.ValidationResult(false, table[0] + " lacks column " + name);
            }
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // Wraps the callback in a helper configuration under the file name Room was given, then lets
    // the configured factory build it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "AIVoiceTemplateInfo", "MediaItemInfo", "remote_keys", "ComposeBeatInfo", "MusicInfo");
  }

  @Override
  public void clearAllTables() {
    // Deletes all rows from the five tables; false tells Room they declare no foreign keys, so
    // none are deferred.
    performClear(false, "AIVoiceTemplateInfo", "MediaItemInfo", "remote_keys", "ComposeBeatInfo", "MusicInfo");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room checks this map so that each converter named by a DAO's getRequiredConverters is
    // supplied to the database.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LocalMusicDao.class, LocalMusicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ComposeBeatDao.class, ComposeBeatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AIVoiceTemplateDao.class, AIVoiceTemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LJMusicDao.class, LJMusicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubredditRemoteKeyDao.class, SubredditRemoteKeyDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no migration step takes a spec, since each runs createMissing directly.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  /**
   * One step for each AutoMigration of the @Database annotation, 1 to 2 up to 7 to 8.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // One step per version gap; an upgrade from version 3 runs 3 to 4 through 7 to 8, five steps.
    for (int from = 1; from < VERSION; from++) {
      _autoMigrations.add(new Migration(from, from + 1) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase db) {
          // Each step brings the file to the final TABLES rather than to its own target version,
          // so later steps in a chain find nothing left to add.
          createMissing(db);
        }
      });
    }
    return _autoMigrations;
  }

  @Override
  public LocalMusicDao getLocalMusicDao() {
    // Double-checked creation: later calls return at this unlocked read, and the second check
    // under the lock keeps two threads from building two instances.
    if (_localMusicDao != null) {
      return _localMusicDao;
    } else {
      synchronized (this) {
        if (_localMusicDao == null) {
          _localMusicDao = new LocalMusicDao_Impl(this);
        }
        return _localMusicDao;
      }
    }
  }

  @Override
  public ComposeBeatDao getComposeBeatDao() {
    if (_composeBeatDao != null) {
      return _composeBeatDao;
    } else {
      synchronized (this) {
        if (_composeBeatDao == null) {
          _composeBeatDao = new ComposeBeatDao_Impl(this);
        }
        return _composeBeatDao;
      }
    }
  }

  @Override
  public AIVoiceTemplateDao getAIVoiceTemplateDao() {
    if (_aIVoiceTemplateDao != null) {
      return _aIVoiceTemplateDao;
    } else {
      synchronized (this) {
        if (_aIVoiceTemplateDao == null) {
          _aIVoiceTemplateDao = new AIVoiceTemplateDao_Impl(this);
        }
        return _aIVoiceTemplateDao;
      }
    }
  }

  @Override
  public LJMusicDao getLJMusicDao() {
    // As above; only the first call that finds the field null under the lock builds the DAO.
    if (_lJMusicDao != null) {
      return _lJMusicDao;
    } else {
      synchronized (this) {
        if (_lJMusicDao == null) {
          _lJMusicDao = new LJMusicDao_Impl(this);
        }
        return _lJMusicDao;
      }
    }
  }

  @Override
  public SubredditRemoteKeyDao remoteKeys() {
    // remoteKeys follows the same lazy, locked creation as the getters above.
    if (_subredditRemoteKeyDao != null) {
      return _subredditRemoteKeyDao;
    } else {
      synchronized (this) {
        if (_subredditRemoteKeyDao == null) {
          _subredditRemoteKeyDao = new SubredditRemoteKeyDao_Impl(this);
        }
        return _subredditRemoteKeyDao;
      }
    }
  }
}
