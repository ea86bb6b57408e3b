/*
 * Concrete Room database behind DatabaseManager: it creates, drops and validates the three tables,
 * wires the open helper and the invalidation tracker, and lazily builds one DAO of each kind. When
 * the file is opened, RoomOpenHelper calls createAllTables for a new file, or dropAllTables then
 * createAllTables on a destructive migration, and onValidateSchema to compare each live table with
 * its expected shape. onOpen stores the handle in mDatabase and starts the invalidation tracker,
 * which watches the same three table names listed in createInvalidationTracker. All DAO getters
 * pass this instance, so every DAO works through the same open helper.
 */
package com.prilania.new_study_english.ui.mime.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DatabaseManager_Impl extends DatabaseManager {
  /**
   * Each DAO field starts null and is filled by its getter on first use; volatile makes the stored
   * object visible to threads that read it outside the lock.
   */
  private volatile DiaryDao _diaryDao;

  private volatile EnglishDao _englishDao;

  private volatile StatsDao _statsWordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 5 must match the version in DatabaseManager's annotation. RoomOpenHelper
    // compares the two hash strings passed after the delegate with the hash stored in
    // room_master_table, so a schema change without a version bump is caught on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column definitions must stay in step with onValidateSchema below; a differing
        // type, nullability or primary key makes validation fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `diary_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `imgUrl` TEXT)");
        // Columns declared INTEGER NOT NULL, such as isselect and isStudy, are the ones marked
        // not-null in validation, while the TEXT columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EnglishEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `english` TEXT, `soundmark` TEXT, `audio` TEXT, `paraphrase` TEXT, `isselect` INTEGER NOT NULL, `isStudy` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatsWordEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wordType` TEXT, `todayWordNum` INTEGER NOT NULL, `startTime` TEXT, `overTime` TEXT, `todayTime` TEXT, `startStudy` INTEGER NOT NULL, `dailyPlanWordNum` INTEGER NOT NULL, `dailyStudyTime` INTEGER NOT NULL, `wordCount` INTEGER NOT NULL, `currentStart` INTEGER NOT NULL, `currentStartDate` TEXT)");
        // The master table holds the schema hash for later identity checks, and INSERT OR REPLACE
        // keeps a single row under its fixed id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ca9488f2cc95e0beaad2b11992e38ca')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // After the three tables are dropped, registered callbacks get onDestructiveMigration so
        // they can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `diary_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `EnglishEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `StatsWordEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Registered callbacks run only for a brand-new file, once the tables already exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker started before user callbacks run, so anything they
        // trigger goes through this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // FTS sync triggers are removed before any migration; none of these three tables is
        // declared as an FTS table here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Tables are checked in turn: the expected TableInfo is built and compared with
      // TableInfo.read from the live database. The first mismatch returns a failure holding both
      // descriptions, and the result is valid only if all three tables match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDiaryEntity = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, SQL type, not-null, position in the primary key (0 if not
        // part of it) and default value; id is the only key column, at position 1.
        _columnsDiaryEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryEntity.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryEntity.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so empty sets take part in the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiaryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiaryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiaryEntity = new TableInfo("diary_entity", _columnsDiaryEntity, _foreignKeysDiaryEntity, _indicesDiaryEntity);
        final TableInfo _existingDiaryEntity = TableInfo.read(_db, "diary_entity");
        if (!_infoDiaryEntity.equals(_existingDiaryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "diary_entity(com.prilania.new_study_english.ui.mime.entitys.DiaryEntity).\n"
                  + " Expected:\n" + _infoDiaryEntity + "\n"
                  + " Found:\n" + _existingDiaryEntity);
        }
        // The map sizes equal the column counts: 3 above, 8 here and 12 below.
        final HashMap<String, TableInfo.Column> _columnsEnglishEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsEnglishEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnglishEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnglishEntity.put("english", new TableInfo.Column("english", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnglishEntity.put("soundmark", new TableInfo.Column("soundmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnglishEntity.put("audio", new TableInfo.Column("audio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnglishEntity.put("paraphrase", new TableInfo.Column("paraphrase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnglishEntity.put("isselect", new TableInfo.Column("isselect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnglishEntity.put("isStudy", new TableInfo.Column("isStudy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEnglishEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEnglishEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnglishEntity = new TableInfo("EnglishEntity", _columnsEnglishEntity, _foreignKeysEnglishEntity, _indicesEnglishEntity);
        final TableInfo _existingEnglishEntity = TableInfo.read(_db, "EnglishEntity");
        if (!_infoEnglishEntity.equals(_existingEnglishEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EnglishEntity(com.prilania.new_study_english.ui.mime.entitys.EnglishEntity).\n"
                  + " Expected:\n" + _infoEnglishEntity + "\n"
                  + " Found:\n" + _existingEnglishEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsStatsWordEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsStatsWordEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatsWordEntity.put("wordType", new TableInfo.Column("wordType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatsWordEntity.put("todayWordNum", new TableInfo.Column("todayWordNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatsWordEntity.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatsWordEntity.put("overTime", new TableInfo.Column("overTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatsWordEntity.put("todayTime", new TableInfo.Column("todayTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatsWordEntity.put("startStudy", new TableInfo.Column("startStudy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatsWordEntity.put("dailyPlanWordNum", new TableInfo.Column("dailyPlanWordNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatsWordEntity.put("dailyStudyTime", new TableInfo.Column("dailyStudyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatsWordEntity.put("wordCount", new TableInfo.Column("wordCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatsWordEntity.put("currentStart", new TableInfo.Column("currentStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatsWordEntity.put("currentStartDate", new TableInfo.Column("currentStartDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatsWordEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatsWordEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatsWordEntity = new TableInfo("StatsWordEntity", _columnsStatsWordEntity, _foreignKeysStatsWordEntity, _indicesStatsWordEntity);
        final TableInfo _existingStatsWordEntity = TableInfo.read(_db, "StatsWordEntity");
        if (!_infoStatsWordEntity.equals(_existingStatsWordEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StatsWordEntity(com.prilania.new_study_english.ui.mime.entitys.StatsWordEntity).\n"
                  + " Expected:\n" + _infoStatsWordEntity + "\n"
                  + " Found:\n" + _existingStatsWordEntity);
        }
        // Reached only when diary_entity, EnglishEntity and StatsWordEntity all matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5ca9488f2cc95e0beaad2b11992e38ca", "341a09022101c8796f13839c5373675d");
    // The helper gets the configured file name and the callback above, while the factory from the
    // configuration picks the concrete helper class.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches exactly these three tables; there are no shadow tables or views, so both
    // maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "diary_entity","EnglishEntity","StatsWordEntity");
  }

  @Override
  public void clearAllTables() {
    // Guards against a main-thread call, subject to the builder's main-thread setting.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction, so either all three tables are emptied or, on failure,
      // none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `diary_entity`");
      _db.execSQL("DELETE FROM `EnglishEntity`");
      _db.execSQL("DELETE FROM `StatsWordEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // In finally, a full WAL checkpoint writes pending changes to the main file. VACUUM runs
      // only when no outer transaction is open, because SQLite refuses VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Converters each DAO needs, keyed by DAO interface; StatsDao's entry comes from
    // StatsWordDao_Impl, the class getStatsWordDao builds.
    _typeConvertersMap.put(DiaryDao.class, DiaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EnglishDao.class, EnglishDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StatsDao.class, StatsWordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so the spec set and the migration list are both empty, and
    // version changes fall to the destructive fallback set in DatabaseManager.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public DiaryDao getDiaryDao() {
    // The fast path returns an existing DAO without locking. Otherwise the null check is repeated
    // under the lock on this database, so two threads cannot build two instances.
    if (_diaryDao != null) {
      return _diaryDao;
    } else {
      synchronized(this) {
        if(_diaryDao == null) {
          _diaryDao = new DiaryDao_Impl(this);
        }
        return _diaryDao;
      }
    }
  }

  @Override
  public EnglishDao getEnglishDao() {
    // Same lazy, locked creation as getDiaryDao.
    if (_englishDao != null) {
      return _englishDao;
    } else {
      synchronized(this) {
        if(_englishDao == null) {
          _englishDao = new EnglishDao_Impl(this);
        }
        return _englishDao;
      }
    }
  }

  @Override
  public StatsDao getStatsWordDao() {
    // Same lazy pattern; the object returned for StatsDao is a StatsWordDao_Impl.
    if (_statsWordDao != null) {
      return _statsWordDao;
    } else {
      synchronized(this) {
        if(_statsWordDao == null) {
          _statsWordDao = new StatsWordDao_Impl(this);
        }
        return _statsWordDao;
      }
    }
  }
}
