/*
 * Maps DynamicTranslateEntity objects to and from rows of the DynamicTranslateEntity table, using
 * one prepared adapter each for insert, delete and update plus two hand-read queries. The
 * constructor builds the three adapters once against the shared RoomDatabase. Each write method
 * wraps its adapter call in its own transaction. The read methods acquire a pooled query, walk a
 * cursor and copy columns into new entity objects through their setters. Rows are keyed by noteId
 * for delete and update, while the single-row lookup searches by dynamic_id.
 */
package com.telnevik.xunta.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for DynamicTranslateEntity; every method goes through the RoomDatabase passed to the
 * constructor, so each call shares that database's connection and transaction state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DynamicTranslateDao_Impl implements DynamicTranslateDao {
    // Database that owns the connection; the adapters and queries below all run against it.
    private final RoomDatabase __db;

    // Binds an entity into the INSERT OR REPLACE statement; built once and reused for every
    // insert.
    private final EntityInsertionAdapter<DynamicTranslateEntity> __insertionAdapterOfDynamicTranslateEntity;

    // Deletes the row whose noteId matches the entity; no other field takes part in the match.
    private final EntityDeletionOrUpdateAdapter<DynamicTranslateEntity> __deletionAdapterOfDynamicTranslateEntity;

    // Overwrites every column of the row whose noteId matches the entity.
    private final EntityDeletionOrUpdateAdapter<DynamicTranslateEntity> __updateAdapterOfDynamicTranslateEntity;

    public DynamicTranslateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDynamicTranslateEntity = new EntityInsertionAdapter<DynamicTranslateEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a noteId of 0 into NULL, so SQLite assigns the next
                // AUTOINCREMENT key; a nonzero noteId that already exists replaces that row
                // instead of failing. For example, noteId 0 becomes a new row with a fresh key,
                // while noteId 5 overwrites row 5.
                return "INSERT OR REPLACE INTO `DynamicTranslateEntity` (`noteId`,`dynamic_id`,`dynamic_position`,`is_translate`,`old_string`,`new_string`,`old_language`,`new_language`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DynamicTranslateEntity value) {
                // Placeholders are 1-based and follow the column order of the SQL above, so a
                // reordered column list must be matched here.
                statement.bindLong(1, value.getNoteId());
                statement.bindLong(2, value.getDynamicID());
                statement.bindLong(3, value.getDynamicPosition());
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as
                // nonzero.
                _tmp = value.isTranslate() ? 1 : 0;
                statement.bindLong(4, _tmp);
                // The schema declares old_string, new_string and old_language NOT NULL, so binding
                // null in slots 5 to 7 makes the insert fail with a constraint error; only
                // new_language accepts null.
                if (value.getOldString() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getOldString());
                }
                if (value.getNewString() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getNewString());
                }
                if (value.getOldLanguage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getOldLanguage());
                }
                if (value.getNewLanguage() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getNewLanguage());
                }
            }
        };
        this.__deletionAdapterOfDynamicTranslateEntity = new EntityDeletionOrUpdateAdapter<DynamicTranslateEntity>(__db) {
            @Override
            public String createQuery() {
                // Matches on the primary key alone, so an entity with only noteId set is enough to
                // remove its row.
                return "DELETE FROM `DynamicTranslateEntity` WHERE `noteId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DynamicTranslateEntity value) {
                statement.bindLong(1, value.getNoteId());
            }
        };
        this.__updateAdapterOfDynamicTranslateEntity = new EntityDeletionOrUpdateAdapter<DynamicTranslateEntity>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT undoes this statement if it breaks a constraint, such as a null
                // in a NOT NULL text column or a new noteId that collides with another row.
                return "UPDATE OR ABORT `DynamicTranslateEntity` SET `noteId` = ?,`dynamic_id` = ?,`dynamic_position` = ?,`is_translate` = ?,`old_string` = ?,`new_string` = ?,`old_language` = ?,`new_language` = ? WHERE `noteId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DynamicTranslateEntity value) {
                statement.bindLong(1, value.getNoteId());
                statement.bindLong(2, value.getDynamicID());
                statement.bindLong(3, value.getDynamicPosition());
                final int _tmp;
                _tmp = value.isTranslate() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (value.getOldString() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getOldString());
                }
                if (value.getNewString() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getNewString());
                }
                if (value.getOldLanguage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getOldLanguage());
                }
                if (value.getNewLanguage() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getNewLanguage());
                }
                // Slot 9 is the WHERE key and takes the same noteId as slot 1, so the update
                // cannot move a row to a different key; an unknown noteId changes zero rows.
                statement.bindLong(9, value.getNoteId());
            }
        };
    }

    @Override
    public void insert(final DynamicTranslateEntity dynamicTranslateEntity) {
        // Room rejects blocking calls while a suspending transaction holds this thread; the check
        // runs before any work starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDynamicTranslateEntity.insert(dynamicTranslateEntity);
            // Marking success before endTransaction commits the insert; if the adapter throws,
            // this is skipped and the finally block rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final DynamicTranslateEntity dynamicTranslateEntity) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows removed: 0 when no row has that noteId, otherwise
            // 1, since noteId is the primary key.
            _total +=__deletionAdapterOfDynamicTranslateEntity.handle(dynamicTranslateEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        // Returned only after the transaction has ended, so the count reflects committed work.
        return _total;
    }

    @Override
    public void updateData(final DynamicTranslateEntity dynamicTranslateEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected-row count from handle is dropped, so callers cannot tell whether a row
            // matched.
            __updateAdapterOfDynamicTranslateEntity.handle(dynamicTranslateEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<DynamicTranslateEntity> getAllData() {
        final String _sql = "select * from DynamicTranslateEntity";
        // Zero arguments: the query has no placeholders. The statement comes from a shared pool
        // and must be released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs outside any transaction and without a cancellation signal; the cursor holds the
        // whole result.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws here rather than returning partial rows.
            final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
            final int _cursorIndexOfDynamicID = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic_id");
            final int _cursorIndexOfDynamicPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic_position");
            final int _cursorIndexOfIsTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_translate");
            final int _cursorIndexOfOldString = CursorUtil.getColumnIndexOrThrow(_cursor, "old_string");
            final int _cursorIndexOfNewString = CursorUtil.getColumnIndexOrThrow(_cursor, "new_string");
            final int _cursorIndexOfOldLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "old_language");
            final int _cursorIndexOfNewLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "new_language");
            // Presizing to the row count avoids regrowth; an empty table yields an empty list,
            // never null.
            final List<DynamicTranslateEntity> _result = new ArrayList<DynamicTranslateEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DynamicTranslateEntity _item;
                _item = new DynamicTranslateEntity();
                final int _tmpNoteId;
                _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                _item.setNoteId(_tmpNoteId);
                final int _tmpDynamicID;
                _tmpDynamicID = _cursor.getInt(_cursorIndexOfDynamicID);
                _item.setDynamicID(_tmpDynamicID);
                final int _tmpDynamicPosition;
                _tmpDynamicPosition = _cursor.getInt(_cursorIndexOfDynamicPosition);
                _item.setDynamicPosition(_tmpDynamicPosition);
                final boolean _tmpTranslate;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsTranslate);
                // Any nonzero stored value counts as true, matching the 1 or 0 written by the
                // adapters.
                _tmpTranslate = _tmp != 0;
                _item.setTranslate(_tmpTranslate);
                final String _tmpOldString;
                // getString returns null for a NULL cell, which can only occur in new_language
                // under the declared schema.
                _tmpOldString = _cursor.getString(_cursorIndexOfOldString);
                _item.setOldString(_tmpOldString);
                final String _tmpNewString;
                _tmpNewString = _cursor.getString(_cursorIndexOfNewString);
                _item.setNewString(_tmpNewString);
                final String _tmpOldLanguage;
                _tmpOldLanguage = _cursor.getString(_cursorIndexOfOldLanguage);
                _item.setOldLanguage(_tmpOldLanguage);
                final String _tmpNewLanguage;
                _tmpNewLanguage = _cursor.getString(_cursorIndexOfNewLanguage);
                _item.setNewLanguage(_tmpNewLanguage);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the statement back to the pool runs on both
            // success and exception.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DynamicTranslateEntity getDataByID(final int dynamic_id) {
        // dynamic_id is not unique or indexed, so this can match several rows and scans the table.
        final String _sql = "select * from DynamicTranslateEntity where dynamic_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, dynamic_id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
            final int _cursorIndexOfDynamicID = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic_id");
            final int _cursorIndexOfDynamicPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic_position");
            final int _cursorIndexOfIsTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_translate");
            final int _cursorIndexOfOldString = CursorUtil.getColumnIndexOrThrow(_cursor, "old_string");
            final int _cursorIndexOfNewString = CursorUtil.getColumnIndexOrThrow(_cursor, "new_string");
            final int _cursorIndexOfOldLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "old_language");
            final int _cursorIndexOfNewLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "new_language");
            final DynamicTranslateEntity _result;
            // Only the first matching row is read; with several matches, which one comes first is
            // not fixed because the query has no ORDER BY.
            if (_cursor.moveToFirst()) {
                _result = new DynamicTranslateEntity();
                final int _tmpNoteId;
                _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                _result.setNoteId(_tmpNoteId);
                final int _tmpDynamicID;
                _tmpDynamicID = _cursor.getInt(_cursorIndexOfDynamicID);
                _result.setDynamicID(_tmpDynamicID);
                final int _tmpDynamicPosition;
                _tmpDynamicPosition = _cursor.getInt(_cursorIndexOfDynamicPosition);
                _result.setDynamicPosition(_tmpDynamicPosition);
                final boolean _tmpTranslate;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsTranslate);
                _tmpTranslate = _tmp != 0;
                _result.setTranslate(_tmpTranslate);
                final String _tmpOldString;
                _tmpOldString = _cursor.getString(_cursorIndexOfOldString);
                _result.setOldString(_tmpOldString);
                final String _tmpNewString;
                _tmpNewString = _cursor.getString(_cursorIndexOfNewString);
                _result.setNewString(_tmpNewString);
                final String _tmpOldLanguage;
                _tmpOldLanguage = _cursor.getString(_cursorIndexOfOldLanguage);
                _result.setOldLanguage(_tmpOldLanguage);
                final String _tmpNewLanguage;
                _tmpNewLanguage = _cursor.getString(_cursorIndexOfNewLanguage);
                _result.setNewLanguage(_tmpNewLanguage);
            } else {
                // No row with that dynamic_id gives null, so callers must check before use.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
