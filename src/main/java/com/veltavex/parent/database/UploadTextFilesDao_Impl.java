/*
 * Maps UploadedTextList objects to rows of the UploadedTextFilesList table and back, implementing
 * UploadTextFilesDao over one RoomDatabase. The constructor compiles the SQL once: two insert
 * adapters that differ only in conflict policy, a delete and an update adapter keyed on id, and
 * three shared statements keyed on assignment_id. Each write method runs inside a transaction on
 * the shared database, so a list operation commits as a whole or rolls back at the first
 * exception. Read methods query outside any transaction, build each object from a cursor row, set
 * its id afterwards, and close the cursor and release the query in finally.
 */
package com.veltavex.parent.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavex.parent.academics.modelclass.UploadedTextList;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadTextFilesDao_Impl implements UploadTextFilesDao {
  // Every adapter and statement below is bound to this database, and every transaction and query
  // in this class goes through it.
  private final RoomDatabase __db;

  // Conflict-aborting insert, used only by insert() for a single object.
  private final EntityInsertionAdapter __insertionAdapterOfUploadedTextList;

  // Conflict-replacing insert, used only by insertAll().
  private final EntityInsertionAdapter __insertionAdapterOfUploadedTextList_1;

  // Deletes by primary key; shared by delete() and deleteAll().
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUploadedTextList;

  // Rewrites every column of the row whose id matches; shared by update() and updateAll().
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUploadedTextList;

  // Shared statements are compiled once and handed out through acquire() and returned through
  // release(), so their SQL takes positional parameters instead of being rebuilt per call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAssignment;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAssignmentWithSaveBln;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAssignment;

  public UploadTextFilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadedTextList = new EntityInsertionAdapter<UploadedTextList>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order fixes the bind indexes below: 1 answer_text, 2 assignment_id, 3
        // is_submitted, 4 is_save, 5 id. With OR ABORT a constraint conflict, such as an id
        // already present, aborts the statement and throws.
        return "INSERT OR ABORT INTO `UploadedTextFilesList`(`answer_text`,`assignment_id`,`is_submitted`,`is_save`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadedTextList value) {
        // A null answer is bound as SQL NULL, since bindString is not handed a null value here.
        if (value.getAnswerText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAnswerText());
        }
        if (value.getAssignmentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAssignmentId());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the read methods turn any nonzero value back into true.
        _tmp = value.isSubmitBln ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSaveBln ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.id);
        }
      }
    };
    this.__insertionAdapterOfUploadedTextList_1 = new EntityInsertionAdapter<UploadedTextList>(__db) {
      @Override
      public String createQuery() {
        // Same columns and bindings as the first adapter, but OR REPLACE deletes a conflicting row
        // and writes the new one, so inserting a list that reuses existing ids overwrites those
        // rows instead of throwing.
        return "INSERT OR REPLACE INTO `UploadedTextFilesList`(`answer_text`,`assignment_id`,`is_submitted`,`is_save`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadedTextList value) {
        if (value.getAnswerText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAnswerText());
        }
        if (value.getAssignmentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAssignmentId());
        }
        final int _tmp;
        _tmp = value.isSubmitBln ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSaveBln ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.id);
        }
      }
    };
    this.__deletionAdapterOfUploadedTextList = new EntityDeletionOrUpdateAdapter<UploadedTextList>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so such an object deletes no
        // row.
        return "DELETE FROM `UploadedTextFilesList` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadedTextList value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__updateAdapterOfUploadedTextList = new EntityDeletionOrUpdateAdapter<UploadedTextList>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value (index 5) and as the key (index 6), so the key
        // never changes; a null id matches no row and the update does nothing.
        return "UPDATE OR ABORT `UploadedTextFilesList` SET `answer_text` = ?,`assignment_id` = ?,`is_submitted` = ?,`is_save` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadedTextList value) {
        if (value.getAnswerText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAnswerText());
        }
        if (value.getAssignmentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAssignmentId());
        }
        final int _tmp;
        _tmp = value.isSubmitBln ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSaveBln ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.id);
        }
        if (value.id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.id);
        }
      }
    };
    this.__preparedStmtOfUpdateAssignment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lower-case table name still names the same table, because SQLite table names are
        // case-insensitive.
        final String _query = "UPDATE uploadedtextfileslist SET is_submitted = ?  WHERE assignment_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAssignmentWithSaveBln = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE uploadedtextfileslist SET is_save = ?  WHERE assignment_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAssignment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM  uploadedtextfileslist WHERE assignment_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(UploadedTextList answerUpload) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadedTextList.insert(answerUpload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<UploadedTextList> performanceModelList) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element leaves none of
      // the list stored.
      __insertionAdapterOfUploadedTextList_1.insert(performanceModelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UploadedTextList user) {
    __db.beginTransaction();
    try {
      // handle binds only the object's id and runs the keyed delete.
      __deletionAdapterOfUploadedTextList.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<UploadedTextList> users) {
    __db.beginTransaction();
    try {
      // Each element is deleted in turn inside the one transaction; elements with no matching id
      // are passed over without error.
      __deletionAdapterOfUploadedTextList.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UploadedTextList user) {
    __db.beginTransaction();
    try {
      // Rows are located by id, so every field of the object, including is_submitted and is_save,
      // overwrites the stored values.
      __updateAdapterOfUploadedTextList.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<UploadedTextList> user) {
    __db.beginTransaction();
    try {
      // All updates in the list commit together or are all rolled back.
      __updateAdapterOfUploadedTextList.handleMultiple(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAssignment(int assignmentId, boolean is_submitted) {
    // The statement is acquired before the transaction opens and released in finally after it
    // ends, so it goes back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAssignment.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // For example updateAssignment(12, true) binds 1 to index 1 and 12 to index 2, setting
      // is_submitted = 1 on every row with assignment_id 12.
      _tmp = is_submitted ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, assignmentId);
      // Changes all rows with the given assignment_id, not a single row; matching no row is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAssignment.release(_stmt);
    }
  }

  @Override
  public void updateAssignmentWithSaveBln(int assignmentId, boolean is_save) {
    // Same acquire, bind, execute and release order as updateAssignment, but writes the is_save
    // column.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAssignmentWithSaveBln.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // false binds 0 and true binds 1, matching how the adapters store is_save.
      _tmp = is_save ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, assignmentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAssignmentWithSaveBln.release(_stmt);
    }
  }

  @Override
  public void deleteAssignment(int assignmentId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssignment.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, assignmentId);
      // Deletes every row of the assignment at once, unlike delete(), which removes one row by id.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAssignment.release(_stmt);
    }
  }

  @Override
  public List<UploadedTextList> getAllTextFiles() {
    // Returns every row with no ORDER BY, so callers get no fixed order; an empty table gives an
    // empty list, not null.
    final String _sql = "SELECT * FROM uploadedtextfileslist";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once per query; getColumnIndexOrThrow throws if a column is
      // missing from the result.
      final int _cursorIndexOfAnswerText = _cursor.getColumnIndexOrThrow("answer_text");
      final int _cursorIndexOfAssignmentId = _cursor.getColumnIndexOrThrow("assignment_id");
      final int _cursorIndexOfIsSubmitBln = _cursor.getColumnIndexOrThrow("is_submitted");
      final int _cursorIndexOfIsSaveBln = _cursor.getColumnIndexOrThrow("is_save");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // The list is presized to the cursor's row count so adding rows does not grow it.
      final List<UploadedTextList> _result = new ArrayList<UploadedTextList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadedTextList _item;
        final String _tmpAnswerText;
        _tmpAnswerText = _cursor.getString(_cursorIndexOfAnswerText);
        final Integer _tmpAssignmentId;
        // isNull keeps a stored NULL as null instead of reading it as a number.
        if (_cursor.isNull(_cursorIndexOfAssignmentId)) {
          _tmpAssignmentId = null;
        } else {
          _tmpAssignmentId = _cursor.getInt(_cursorIndexOfAssignmentId);
        }
        final boolean _tmpIsSubmitBln;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSubmitBln);
        _tmpIsSubmitBln = _tmp != 0;
        final boolean _tmpIsSaveBln;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSaveBln);
        _tmpIsSaveBln = _tmp_1 != 0;
        // The constructor takes the four non-key columns; id is not among them and is assigned
        // right after.
        _item = new UploadedTextList(_tmpAnswerText,_tmpAssignmentId,_tmpIsSubmitBln,_tmpIsSaveBln);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen whether the mapping returns or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadedTextList> findByAssignmentId(Integer assignment_id) {
    // The bound number holds no wildcard, so LIKE compares text forms: 7 matches assignment_id 7
    // but not 70. A null argument binds NULL, which matches no row, giving an empty list.
    final String _sql = "SELECT * FROM uploadedtextfileslist where assignment_id LIKE  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (assignment_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, assignment_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAnswerText = _cursor.getColumnIndexOrThrow("answer_text");
      final int _cursorIndexOfAssignmentId = _cursor.getColumnIndexOrThrow("assignment_id");
      final int _cursorIndexOfIsSubmitBln = _cursor.getColumnIndexOrThrow("is_submitted");
      final int _cursorIndexOfIsSaveBln = _cursor.getColumnIndexOrThrow("is_save");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // Rows are mapped exactly as in getAllTextFiles, one object per matching row.
      final List<UploadedTextList> _result = new ArrayList<UploadedTextList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadedTextList _item;
        final String _tmpAnswerText;
        _tmpAnswerText = _cursor.getString(_cursorIndexOfAnswerText);
        final Integer _tmpAssignmentId;
        if (_cursor.isNull(_cursorIndexOfAssignmentId)) {
          _tmpAssignmentId = null;
        } else {
          _tmpAssignmentId = _cursor.getInt(_cursorIndexOfAssignmentId);
        }
        final boolean _tmpIsSubmitBln;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSubmitBln);
        _tmpIsSubmitBln = _tmp != 0;
        final boolean _tmpIsSaveBln;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSaveBln);
        _tmpIsSaveBln = _tmp_1 != 0;
        _item = new UploadedTextList(_tmpAnswerText,_tmpAssignmentId,_tmpIsSubmitBln,_tmpIsSaveBln);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UploadedTextList findByAssignmentIdAndSubmitBoolean(Integer assignment_id,
      Boolean is_submitted) {
    // Two parameters: the assignment id for LIKE at index 1 and the flag as 1 or 0 at index 2.
    final String _sql = "SELECT * FROM uploadedtextfileslist where assignment_id LIKE  ? and is_submitted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (assignment_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, assignment_id);
    }
    _argIndex = 2;
    final Integer _tmp;
    // A null Boolean binds NULL, and is_submitted = NULL is never true, so the method then returns
    // null.
    _tmp = is_submitted == null ? null : (is_submitted?1:0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAnswerText = _cursor.getColumnIndexOrThrow("answer_text");
      final int _cursorIndexOfAssignmentId = _cursor.getColumnIndexOrThrow("assignment_id");
      final int _cursorIndexOfIsSubmitBln = _cursor.getColumnIndexOrThrow("is_submitted");
      final int _cursorIndexOfIsSaveBln = _cursor.getColumnIndexOrThrow("is_save");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final UploadedTextList _result;
      // Only the first row is mapped; further matching rows are ignored, and with no row the
      // result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpAnswerText;
        _tmpAnswerText = _cursor.getString(_cursorIndexOfAnswerText);
        final Integer _tmpAssignmentId;
        if (_cursor.isNull(_cursorIndexOfAssignmentId)) {
          _tmpAssignmentId = null;
        } else {
          _tmpAssignmentId = _cursor.getInt(_cursorIndexOfAssignmentId);
        }
        final boolean _tmpIsSubmitBln;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubmitBln);
        _tmpIsSubmitBln = _tmp_1 != 0;
        final boolean _tmpIsSaveBln;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSaveBln);
        _tmpIsSaveBln = _tmp_2 != 0;
        _result = new UploadedTextList(_tmpAnswerText,_tmpAssignmentId,_tmpIsSubmitBln,_tmpIsSaveBln);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.id = _tmpId;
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
  public UploadedTextList findByAssignmentIdAndSaveBoolean(Integer assignment_id,
      Boolean is_save) {
    // Same shape as findByAssignmentIdAndSubmitBoolean, filtering on is_save instead of
    // is_submitted.
    final String _sql = "SELECT * FROM uploadedtextfileslist where assignment_id LIKE  ? and is_save = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (assignment_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, assignment_id);
    }
    _argIndex = 2;
    final Integer _tmp;
    // true binds 1 and false binds 0; null binds NULL and leads to a null result.
    _tmp = is_save == null ? null : (is_save?1:0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAnswerText = _cursor.getColumnIndexOrThrow("answer_text");
      final int _cursorIndexOfAssignmentId = _cursor.getColumnIndexOrThrow("assignment_id");
      final int _cursorIndexOfIsSubmitBln = _cursor.getColumnIndexOrThrow("is_submitted");
      final int _cursorIndexOfIsSaveBln = _cursor.getColumnIndexOrThrow("is_save");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final UploadedTextList _result;
      // First matching row only, in the order SQLite returns it; null when nothing matches.
      if(_cursor.moveToFirst()) {
        final String _tmpAnswerText;
        _tmpAnswerText = _cursor.getString(_cursorIndexOfAnswerText);
        final Integer _tmpAssignmentId;
        if (_cursor.isNull(_cursorIndexOfAssignmentId)) {
          _tmpAssignmentId = null;
        } else {
          _tmpAssignmentId = _cursor.getInt(_cursorIndexOfAssignmentId);
        }
        final boolean _tmpIsSubmitBln;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubmitBln);
        _tmpIsSubmitBln = _tmp_1 != 0;
        final boolean _tmpIsSaveBln;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSaveBln);
        _tmpIsSaveBln = _tmp_2 != 0;
        _result = new UploadedTextList(_tmpAnswerText,_tmpAssignmentId,_tmpIsSubmitBln,_tmpIsSaveBln);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.id = _tmpId;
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
    // Counts every row in the table, whatever its assignment or flags.
    final String _sql = "SELECT COUNT(*) from uploadedtextfileslist";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row even for an empty table, so the result then is 0 from the query
      // itself; the else branch also returns 0 if no row comes back.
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
