/*
 * Stores and reads student TC records, each holding a boolean state, a reason string and a student
 * id, in the StudentTCDetailsList table through Room, implementing StudentTCDetailsListDao. The
 * constructor builds one SQL adapter or shared statement per write operation against the given
 * RoomDatabase. Each write method wraps its adapter call in a transaction that commits only if
 * setTransactionSuccessful is reached. Read methods take a pooled RoomSQLiteQuery, bind the
 * arguments, walk the cursor mapping tc_state, tc_reason and student_id into objects, and close
 * the cursor and release the query in finally. Booleans travel as 1/0 integers in both directions.
 */
package com.veltavex.parent.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavex.parent.administration.modelclasses.StudentTCDetailsList;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class StudentTCDetailsListDao_Impl implements StudentTCDetailsListDao {
  /**
   * Database shared by every adapter and statement below; all transactions and queries run on it.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert: INSERT OR ABORT, so a constraint conflict throws and the surrounding
   * transaction rolls back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStudentTCDetailsList;

  /**
   * Used by insertAll: INSERT OR IGNORE, so a conflicting row is skipped without an error while
   * the rest of the list is still written.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStudentTCDetailsList_1;

  /**
   * Deletes match on student_id alone, so any object carrying the same id removes that row
   * whatever its state or reason.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStudentTCDetailsList;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStudentTCDetailsList;

  /**
   * Compiled once and reused through acquire/release; it changes only tc_state and leaves
   * tc_reason as it was.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTCDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTC;

  public StudentTCDetailsListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentTCDetailsList = new EntityInsertionAdapter<StudentTCDetailsList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `StudentTCDetailsList`(`tc_state`,`tc_reason`,`student_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentTCDetailsList value) {
        final Integer _tmp;
        // A nullable Boolean becomes NULL, 1 or 0, e.g. state true binds 1; the bind positions 1
        // to 3 must follow the column order in createQuery.
        _tmp = value.state == null ? null : (value.state ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        if (value.getReason() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReason());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStudentId());
        }
      }
    };
    this.__insertionAdapterOfStudentTCDetailsList_1 = new EntityInsertionAdapter<StudentTCDetailsList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `StudentTCDetailsList`(`tc_state`,`tc_reason`,`student_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentTCDetailsList value) {
        final Integer _tmp;
        _tmp = value.state == null ? null : (value.state ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        if (value.getReason() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReason());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStudentId());
        }
      }
    };
    this.__deletionAdapterOfStudentTCDetailsList = new EntityDeletionOrUpdateAdapter<StudentTCDetailsList>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `StudentTCDetailsList` WHERE `student_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentTCDetailsList value) {
        // A null id binds NULL, and `student_id = NULL` is never true in SQL, so nothing is
        // deleted.
        if (value.getStudentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getStudentId());
        }
      }
    };
    this.__updateAdapterOfStudentTCDetailsList = new EntityDeletionOrUpdateAdapter<StudentTCDetailsList>(__db) {
      @Override
      public String createQuery() {
        // The row is located by student_id in the WHERE clause, and the same column is also
        // rewritten in SET.
        return "UPDATE OR ABORT `StudentTCDetailsList` SET `tc_state` = ?,`tc_reason` = ?,`student_id` = ? WHERE `student_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentTCDetailsList value) {
        final Integer _tmp;
        _tmp = value.state == null ? null : (value.state ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        if (value.getReason() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReason());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStudentId());
        }
        // Parameter 4 is the WHERE key and reuses the id bound to parameter 3, so the row is found
        // by the object's own id and that column keeps its value.
        if (value.getStudentId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getStudentId());
        }
      }
    };
    this.__preparedStmtOfUpdateTCDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE studenttcdetailslist SET tc_state = ? WHERE student_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTC = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the bound id, unlike the deletion adapter, which needs a whole
        // object.
        final String _query = "DELETE  FROM  studenttcdetailslist WHERE student_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StudentTCDetailsList statsVideo) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentTCDetailsList.insert(statsVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<StudentTCDetailsList> users) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so rows are committed together; rows skipped
      // by IGNORE do not stop the commit.
      __insertionAdapterOfStudentTCDetailsList_1.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StudentTCDetailsList users) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfStudentTCDetailsList.handle(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<StudentTCDetailsList> users) {
    __db.beginTransaction();
    try {
      // All deletions share one transaction, so a failure partway through leaves none of them
      // applied.
      __deletionAdapterOfStudentTCDetailsList.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StudentTCDetailsList users) {
    __db.beginTransaction();
    try {
      __updateAdapterOfStudentTCDetailsList.handle(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<StudentTCDetailsList> users) {
    __db.beginTransaction();
    try {
      // Each object updates the row with its own student_id, and all of them commit or roll back
      // together.
      __updateAdapterOfStudentTCDetailsList.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTCDetails(final Integer studentId, final boolean state) {
    // The statement is taken before the transaction and released in finally after endTransaction,
    // so the shared statement goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTCDetails.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // False stores 0 and true stores 1, the same encoding the insert adapters use.
      _tmp = state ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // A null id binds NULL, which matches no row, so the call changes nothing.
      if (studentId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, studentId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTCDetails.release(_stmt);
    }
  }

  @Override
  public void deleteTC(final int studentId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTC.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The id is a primitive int, so there is no null case here.
      _stmt.bindLong(_argIndex, studentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTC.release(_stmt);
    }
  }

  @Override
  public List<StudentTCDetailsList> getAllStudentSTcDetails() {
    final String _sql = "SELECT * FROM studenttcdetailslist";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("tc_state");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("tc_reason");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      // The row count only sizes the list; an empty table gives an empty list, never null.
      final List<StudentTCDetailsList> _result = new ArrayList<StudentTCDetailsList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentTCDetailsList _item;
        final Boolean _tmpState;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfState);
        }
        // A stored 0 maps to false, any other integer to true, and NULL stays null.
        _tmpState = _tmp == null ? null : _tmp != 0;
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        final Integer _tmpStudentId;
        if (_cursor.isNull(_cursorIndexOfStudentId)) {
          _tmpStudentId = null;
        } else {
          _tmpStudentId = _cursor.getInt(_cursorIndexOfStudentId);
        }
        // State and id are unboxed here, so a row whose tc_state or student_id is NULL makes this
        // throw NullPointerException.
        _item = new StudentTCDetailsList(_tmpState.booleanValue(),_tmpReason,_tmpStudentId.intValue());
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StudentTCDetailsList> findTCByStudentId(final Integer studentId) {
    // LIKE with an integer argument and no wildcard compares text forms, so 42 matches only the id
    // 42; a null argument makes LIKE yield NULL and no rows come back.
    final String _sql = "SELECT * FROM studenttcdetailslist where student_id LIKE  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (studentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, studentId);
    }
    // The query runs outside any transaction, and the cursor is read fully before the list is
    // returned.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("tc_state");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("tc_reason");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final List<StudentTCDetailsList> _result = new ArrayList<StudentTCDetailsList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentTCDetailsList _item;
        final Boolean _tmpState;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfState);
        }
        _tmpState = _tmp == null ? null : _tmp != 0;
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        final Integer _tmpStudentId;
        if (_cursor.isNull(_cursorIndexOfStudentId)) {
          _tmpStudentId = null;
        } else {
          _tmpStudentId = _cursor.getInt(_cursorIndexOfStudentId);
        }
        _item = new StudentTCDetailsList(_tmpState.booleanValue(),_tmpReason,_tmpStudentId.intValue());
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StudentTCDetailsList> findTCAppliedStudents(final Integer studentid,
      final Boolean state) {
    // Both conditions must hold; state true binds 1, so it matches rows stored with 1, and a null
    // for either argument returns an empty list.
    final String _sql = "SELECT * FROM studenttcdetailslist where student_id LIKE  ? and tc_state LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (studentid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, studentid);
    }
    _argIndex = 2;
    final Integer _tmp;
    // Same 1/0 encoding as the writes, so stored values compare equal to the bound argument.
    _tmp = state == null ? null : (state ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("tc_state");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("tc_reason");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final List<StudentTCDetailsList> _result = new ArrayList<StudentTCDetailsList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentTCDetailsList _item;
        final Boolean _tmpState;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfState);
        }
        _tmpState = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        final Integer _tmpStudentId;
        if (_cursor.isNull(_cursorIndexOfStudentId)) {
          _tmpStudentId = null;
        } else {
          _tmpStudentId = _cursor.getInt(_cursorIndexOfStudentId);
        }
        // The same unboxing rule applies here: a NULL tc_state or student_id in a matching row
        // throws.
        _item = new StudentTCDetailsList(_tmpState.booleanValue(),_tmpReason,_tmpStudentId.intValue());
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StudentTCDetailsList findTCAppliedStudentByStudentId(final Integer studentid,
      final Boolean state) {
    final String _sql = "SELECT * FROM studenttcdetailslist where student_id LIKE  ? and tc_state LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (studentid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, studentid);
    }
    _argIndex = 2;
    final Integer _tmp;
    _tmp = state == null ? null : (state ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("tc_state");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("tc_reason");
      final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("student_id");
      final StudentTCDetailsList _result;
      // Only the first matching row is read; with no match the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final Boolean _tmpState;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfState);
        }
        _tmpState = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        final Integer _tmpStudentId;
        if (_cursor.isNull(_cursorIndexOfStudentId)) {
          _tmpStudentId = null;
        } else {
          _tmpStudentId = _cursor.getInt(_cursorIndexOfStudentId);
        }
        // The boxed state and id are passed as read, without the unboxing done in the list
        // queries.
        _result = new StudentTCDetailsList(_tmpState,_tmpReason,_tmpStudentId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countUsers() {
    final String _sql = "SELECT COUNT(*) from studenttcdetailslist";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row even on an empty table, with value 0; the else branch covers only
      // a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
