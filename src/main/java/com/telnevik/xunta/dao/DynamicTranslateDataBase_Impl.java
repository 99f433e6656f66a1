/*
 * Opens and describes the SQLite database holding the single DynamicTranslateEntity table. The
 * open helper's delegate creates the table at schema version 1, checks on open that the table on
 * disk matches the expected columns, and passes create, open and destructive-migration events to
 * any registered callbacks. It also registers that table with the invalidation tracker, supports
 * wiping all rows, and hands out one lazily created DAO per database instance.
 */
package com.telnevik.xunta.dao;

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

/**
 * Concrete database class; every DAO it returns shares this instance's connection and transaction
 * state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DynamicTranslateDataBase_Impl extends DynamicTranslateDataBase {
    // Volatile so the double-checked creation in dynamicTranslateDao publishes a fully built DAO
    // to other threads.
    private volatile DynamicTranslateDao _dynamicTranslateDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version; the two strings passed after the delegate are the
        // identity hashes that RoomOpenHelper compares with room_master_table on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Only new_language may be NULL; the other text columns reject nulls, which the
                // DAO's write statements rely on the entity to respect.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicTranslateEntity` (`noteId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dynamic_id` INTEGER NOT NULL, `dynamic_position` INTEGER NOT NULL, `is_translate` INTEGER NOT NULL, `old_string` TEXT NOT NULL, `new_string` TEXT NOT NULL, `old_language` TEXT NOT NULL, `new_language` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash, which matches the first hash passed to
                // RoomOpenHelper, so a later open can detect a schema change.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '83b1bf7408cc67f5ab07f83c89f135bb')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `DynamicTranslateEntity`");
                // After dropping the table, each registered callback hears about the destructive
                // migration, in registration order.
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
                // The database is stored and the invalidation tracker set up before callbacks run,
                // so callbacks already see a ready, tracked connection.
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
                // Triggers that keep full-text tables in sync are removed before migration so they
                // cannot fire on half-migrated tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // Expected column layout; the Column arguments are name, SQL type, not-null flag,
                // primary-key position (1 for noteId, 0 otherwise), default value and origin.
                final HashMap<String, TableInfo.Column> _columnsDynamicTranslateEntity = new HashMap<String, TableInfo.Column>(8);
                _columnsDynamicTranslateEntity.put("noteId", new TableInfo.Column(
                        "noteId", "INTEGER", true, 1, null, 1));
                _columnsDynamicTranslateEntity.put("dynamic_id", new TableInfo.Column(
                        "dynamic_id", "INTEGER", true, 0, null, 1));
                _columnsDynamicTranslateEntity.put("dynamic_position", new TableInfo.Column(
                        "dynamic_position", "INTEGER", true, 0, null, 1));
                _columnsDynamicTranslateEntity.put("is_translate", new TableInfo.Column(
                        "is_translate", "INTEGER", true, 0, null, 1));
                _columnsDynamicTranslateEntity.put("old_string", new TableInfo.Column(
                        "old_string", "TEXT", true, 0, null, 1));
                _columnsDynamicTranslateEntity.put("new_string", new TableInfo.Column(
                        "new_string", "TEXT", true, 0, null, 1));
                _columnsDynamicTranslateEntity.put("old_language", new TableInfo.Column(
                        "old_language", "TEXT", true, 0, null, 1));
                _columnsDynamicTranslateEntity.put("new_language", new TableInfo.Column(
                        "new_language", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicTranslateEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDynamicTranslateEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDynamicTranslateEntity = new TableInfo("DynamicTranslateEntity", _columnsDynamicTranslateEntity, _foreignKeysDynamicTranslateEntity, _indicesDynamicTranslateEntity);
                final TableInfo _existingDynamicTranslateEntity = TableInfo.read(_db, "DynamicTranslateEntity");
                // Any difference from the on-disk table, such as a changed type or nullability,
                // makes validation fail and returns both layouts in the message.
                if (! _infoDynamicTranslateEntity.equals(_existingDynamicTranslateEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "DynamicTranslateEntity(com.telnevik.xunta.dao.DynamicTranslateEntity).\n"
                            + " Expected:\n" + _infoDynamicTranslateEntity + "\n"
                            + " Found:\n" + _existingDynamicTranslateEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "83b1bf7408cc67f5ab07f83c89f135bb", "7847e3a9126afc21afb473267a463a62");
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
        // No shadow or view tables are involved, so only this table's changes notify observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DynamicTranslateEntity");
    }

    @Override
    public void clearAllTables() {
        // Deleting every row and vacuuming can take a long time, so the main thread is refused.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Rows are deleted rather than the table dropped, which keeps the schema and its
            // AUTOINCREMENT sequence entry.
            _db.execSQL("DELETE FROM `DynamicTranslateEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint flushes the write-ahead log into the main file before space is
            // reclaimed; its cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when this call was not
            // nested in an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DynamicTranslateDao dynamicTranslateDao() {
        // Fast path without locking once the DAO exists; the synchronized block repeats the null
        // check so two racing threads build only one instance.
        if (_dynamicTranslateDao != null) {
            return _dynamicTranslateDao;
        } else {
            synchronized(this) {
                if(_dynamicTranslateDao == null) {
                    _dynamicTranslateDao = new DynamicTranslateDao_Impl(this);
                }
                return _dynamicTranslateDao;
            }
        }
    }
}
