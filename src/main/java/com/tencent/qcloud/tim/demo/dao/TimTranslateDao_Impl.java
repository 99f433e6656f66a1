/*
 * Implements TimTranslateDao against a RoomDatabase using three statement adapters built once in
 * the constructor: insert-or-replace, delete by noteId, and update by noteId. Each write runs
 * inside its own transaction, which is marked successful only if the statement completes. Each
 * read runs a pooled query, looks up column indexes by name, copies every column into a new
 * entity, and always closes the cursor and releases the statement in finally. Columns are bound in
 * one fixed order that the SQL strings and the bind methods must keep in step.
 */
package com.tencent.qcloud.tim.demo.dao;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimTranslateDao_Impl implements TimTranslateDao {
  // The database every statement here runs against, which is also the database that creates this
  // DAO.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TimTranslateEntity> __insertionAdapterOfTimTranslateEntity;

  private final EntityDeletionOrUpdateAdapter<TimTranslateEntity> __deletionAdapterOfTimTranslateEntity;

  private final EntityDeletionOrUpdateAdapter<TimTranslateEntity> __updateAdapterOfTimTranslateEntity;

  public TimTranslateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimTranslateEntity = new EntityInsertionAdapter<TimTranslateEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a noteId of 0 into NULL so SQLite assigns the next autoincrement key.
        // For example, an entity with noteId 0 gets a new row, while one with noteId 5 replaces
        // row 5.
        return "INSERT OR REPLACE INTO `TimTranslateEntity` (`noteId`,`user_no`,`target_no`,`old_string`,`new_string`,`old_language`,`new_language`,`serial`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimTranslateEntity value) {
        // Parameter positions 1 to 8 follow the column order in the INSERT text, so reordering
        // either one silently stores values in the wrong columns.
        stmt.bindLong(1, value.noteId);
        // Each nullable string field goes through bindNull when it is null rather than being
        // passed to bindString.
        if (value.userNo == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userNo);
        }
        if (value.targetNo == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.targetNo);
        }
        if (value.oldString == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.oldString);
        }
        if (value.newString == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.newString);
        }
        if (value.oldLanguage == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.oldLanguage);
        }
        if (value.newLanguage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.newLanguage);
        }
        if (value.serial == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.serial);
        }
      }
    };
    this.__deletionAdapterOfTimTranslateEntity = new EntityDeletionOrUpdateAdapter<TimTranslateEntity>(__db) {
      @Override
      public String createQuery() {
        // The delete matches on noteId alone, so every other field of the passed entity is
        // ignored.
        return "DELETE FROM `TimTranslateEntity` WHERE `noteId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimTranslateEntity value) {
        stmt.bindLong(1, value.noteId);
      }
    };
    this.__updateAdapterOfTimTranslateEntity = new EntityDeletionOrUpdateAdapter<TimTranslateEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rewrites all eight columns of the row whose noteId matches. A constraint
        // conflict aborts the statement instead of replacing another row.
        return "UPDATE OR ABORT `TimTranslateEntity` SET `noteId` = ?,`user_no` = ?,`target_no` = ?,`old_string` = ?,`new_string` = ?,`old_language` = ?,`new_language` = ?,`serial` = ? WHERE `noteId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimTranslateEntity value) {
        stmt.bindLong(1, value.noteId);
        if (value.userNo == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userNo);
        }
        if (value.targetNo == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.targetNo);
        }
        if (value.oldString == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.oldString);
        }
        if (value.newString == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.newString);
        }
        if (value.oldLanguage == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.oldLanguage);
        }
        if (value.newLanguage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.newLanguage);
        }
        if (value.serial == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.serial);
        }
        // The WHERE key is bound to the same noteId as parameter 1, so an update never changes a
        // row's key. An entity whose noteId matches no row updates nothing.
        stmt.bindLong(9, value.noteId);
      }
    };
  }

  @Override
  public void insert(TimTranslateEntity timTranslateEntity) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimTranslateEntity.insert(timTranslateEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(TimTranslateEntity timTranslateEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the affected-row count, which is 0 or 1 here because noteId is the primary
      // key.
      _total +=__deletionAdapterOfTimTranslateEntity.handle(timTranslateEntity);
      __db.setTransactionSuccessful();
      // Returning from inside try is fine, because finally still ends the transaction after the
      // count is taken.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(TimTranslateEntity timTranslateEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is dropped, so callers cannot tell whether any row matched.
      __updateAdapterOfTimTranslateEntity.handle(timTranslateEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TimTranslateEntity> getAllData() {
    final String _sql = "select * from TimTranslateEntity";
    // Takes a statement with no arguments from Room's pool. It goes back to the pool through
    // release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name before the loop, and a missing column throws
      // here.
      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_no");
      final int _cursorIndexOfTargetNo = CursorUtil.getColumnIndexOrThrow(_cursor, "target_no");
      final int _cursorIndexOfOldString = CursorUtil.getColumnIndexOrThrow(_cursor, "old_string");
      final int _cursorIndexOfNewString = CursorUtil.getColumnIndexOrThrow(_cursor, "new_string");
      final int _cursorIndexOfOldLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "old_language");
      final int _cursorIndexOfNewLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "new_language");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      // Sized to the row count up front. An empty table yields an empty list, never null.
      final List<TimTranslateEntity> _result = new ArrayList<TimTranslateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TimTranslateEntity _item;
        _item = new TimTranslateEntity();
        // noteId is read as an int, and getString returns null for NULL text columns.
        _item.noteId = _cursor.getInt(_cursorIndexOfNoteId);
        _item.userNo = _cursor.getString(_cursorIndexOfUserNo);
        _item.targetNo = _cursor.getString(_cursorIndexOfTargetNo);
        _item.oldString = _cursor.getString(_cursorIndexOfOldString);
        _item.newString = _cursor.getString(_cursorIndexOfNewString);
        _item.oldLanguage = _cursor.getString(_cursorIndexOfOldLanguage);
        _item.newLanguage = _cursor.getString(_cursorIndexOfNewLanguage);
        _item.serial = _cursor.getString(_cursorIndexOfSerial);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both normal return and exception, so cursors and pooled statements are not leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TimTranslateEntity getDataBySerial(String serial) {
    final String _sql = "select * from TimTranslateEntity where serial = ?";
    // One argument slot, filled by the serial below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null serial binds NULL, and in SQL "serial = NULL" matches no row, so the method then
    // returns null.
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_no");
      final int _cursorIndexOfTargetNo = CursorUtil.getColumnIndexOrThrow(_cursor, "target_no");
      final int _cursorIndexOfOldString = CursorUtil.getColumnIndexOrThrow(_cursor, "old_string");
      final int _cursorIndexOfNewString = CursorUtil.getColumnIndexOrThrow(_cursor, "new_string");
      final int _cursorIndexOfOldLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "old_language");
      final int _cursorIndexOfNewLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "new_language");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final TimTranslateEntity _result;
      // Only the first row is read. Without ORDER BY, which row comes first among duplicates is
      // not fixed.
      if(_cursor.moveToFirst()) {
        _result = new TimTranslateEntity();
        _result.noteId = _cursor.getInt(_cursorIndexOfNoteId);
        _result.userNo = _cursor.getString(_cursorIndexOfUserNo);
        _result.targetNo = _cursor.getString(_cursorIndexOfTargetNo);
        _result.oldString = _cursor.getString(_cursorIndexOfOldString);
        _result.newString = _cursor.getString(_cursorIndexOfNewString);
        _result.oldLanguage = _cursor.getString(_cursorIndexOfOldLanguage);
        _result.newLanguage = _cursor.getString(_cursorIndexOfNewLanguage);
        _result.serial = _cursor.getString(_cursorIndexOfSerial);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
