/*
 * Builds the SQLite open helper for the TimTranslateEntity database. On first creation it makes
 * the table and Room's master table. On every open it checks that the existing table matches the
 * expected columns, and on destructive migration it drops the table. Registered callbacks are told
 * about create, open and destructive migration. The class also sets up change tracking for the one
 * table, wipes all rows on request, and hands out a single lazily created DAO.
 */
package com.tencent.qcloud.tim.demo.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimTranslateDataBase_Impl extends TimTranslateDataBase {
  private volatile TimTranslateDao _timTranslateDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // noteId is the only NOT NULL column. The other seven are nullable TEXT, which matches the
        // bindNull branches in the DAO.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimTranslateEntity` (`noteId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_no` TEXT, `target_no` TEXT, `old_string` TEXT, `new_string` TEXT, `old_language` TEXT, `new_language` TEXT, `serial` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed first to RoomOpenHelper below. Room
        // compares the stored and expected hashes when opening, so both must change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68448adde02d7f1555f8babe4705a78d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // After dropping the table, every registered callback is told that a destructive migration
        // happened.
        _db.execSQL("DROP TABLE IF EXISTS `TimTranslateEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the tracker is initialised and callbacks run, so both see
        // the open database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Eight expected columns: only noteId is NOT NULL and has primary-key position 1, and the
        // rest are nullable with position 0.
        final HashMap<String, TableInfo.Column> _columnsTimTranslateEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsTimTranslateEntity.put("noteId", new TableInfo.Column("noteId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimTranslateEntity.put("user_no", new TableInfo.Column("user_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimTranslateEntity.put("target_no", new TableInfo.Column("target_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimTranslateEntity.put("old_string", new TableInfo.Column("old_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimTranslateEntity.put("new_string", new TableInfo.Column("new_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimTranslateEntity.put("old_language", new TableInfo.Column("old_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimTranslateEntity.put("new_language", new TableInfo.Column("new_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimTranslateEntity.put("serial", new TableInfo.Column("serial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimTranslateEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimTranslateEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimTranslateEntity = new TableInfo("TimTranslateEntity", _columnsTimTranslateEntity, _foreignKeysTimTranslateEntity, _indicesTimTranslateEntity);
        final TableInfo _existingTimTranslateEntity = TableInfo.read(_db, "TimTranslateEntity");
        // The table read from disk must equal this description exactly. Otherwise a failed result
        // is returned whose message includes both the expected and the found layout.
        if (! _infoTimTranslateEntity.equals(_existingTimTranslateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TimTranslateEntity(com.tencent.qcloud.tim.demo.dao.TimTranslateEntity).\n"
                  + " Expected:\n" + _infoTimTranslateEntity + "\n"
                  + " Found:\n" + _existingTimTranslateEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "68448adde02d7f1555f8babe4705a78d", "7d1a2cbf985e941db2a0e2684febe547");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Change tracking covers only TimTranslateEntity, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TimTranslateEntity");
  }

  @Override
  public void clearAllTables() {
    // Blocking work, so it must be called off the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TimTranslateEntity`");
      super.setTransactionSuccessful();
    } finally {
      // Once the transaction ends, a full WAL checkpoint runs. VACUUM follows only when no outer
      // transaction is still open, since SQLite cannot vacuum inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TimTranslateDao timTranslateDao() {
    // Double-checked locking on a volatile field. The fast path skips the lock, and the second
    // check inside the lock ensures only one DAO is ever created, even under concurrent calls.
    if (_timTranslateDao != null) {
      return _timTranslateDao;
    } else {
      synchronized(this) {
        if(_timTranslateDao == null) {
          _timTranslateDao = new TimTranslateDao_Impl(this);
        }
        return _timTranslateDao;
      }
    }
  }
}
