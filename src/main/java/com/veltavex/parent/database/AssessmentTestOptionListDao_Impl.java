/*
 * Stores, updates, deletes and reads AssessmentTestOptionList rows in a SQLite table through the
 * Room library, implementing AssessmentTestOptionListDao against the RoomDatabase passed to the
 * constructor. The constructor builds the insert, delete and update statement objects once. Each
 * write method runs one of those objects inside a database transaction that commits only if the
 * call completes. Each read method builds a pooled query, binds its arguments, walks the result
 * cursor and turns each row into an entity. Booleans are stored as 0 or 1, string lists pass
 * through Converters in both directions, and entity-level delete and update find their row by
 * keyNumber.
 */
package com.veltavex.parent.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavex.parent.assessment.modelclass.AssessmentTestOptionList;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method uses the single __db, so they all share its connection and its transaction
 * state; writes go through statement objects built in the constructor, reads build a fresh pooled
 * query per call.
 */
@SuppressWarnings("unchecked")
public final class AssessmentTestOptionListDao_Impl implements AssessmentTestOptionListDao {
  /**
   * Database the statements are compiled against and whose transactions bracket every write; each
   * adapter and shared statement below is built on this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insert; its INSERT OR ABORT makes a conflicting row fail the statement with an
   * exception, so the surrounding transaction is never marked successful and is rolled back.
   */
  private final EntityInsertionAdapter<AssessmentTestOptionList> __insertionAdapterOfAssessmentTestOptionList;

  /**
   * Used only by insertAll; INSERT OR IGNORE skips any row that hits a constraint conflict and
   * goes on with the rest, so the caller gets no error for skipped rows.
   */
  private final EntityInsertionAdapter<AssessmentTestOptionList> __insertionAdapterOfAssessmentTestOptionList_1;

  /**
   * Deletes by keyNumber alone, so the other fields of the passed entity have no effect on which
   * row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<AssessmentTestOptionList> __deletionAdapterOfAssessmentTestOptionList;

  /**
   * Rewrites every column of the row whose keyNumber matches the entity's, including keyNumber
   * itself with the same value.
   */
  private final EntityDeletionOrUpdateAdapter<AssessmentTestOptionList> __updateAdapterOfAssessmentTestOptionList;

  /**
   * Partial update of three columns for all rows sharing an assessment id and question id, used by
   * updateAssessment.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAssessment;

  /**
   * Deletes by question_id across every assessment; used by deleteAssessment.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAssessment;

  /**
   * Deletes every row of one assessment; used by deleteAssessmentWithId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAssessmentWithId;

  /**
   * Builds the statement objects and their SQL text without running any statement; nothing is read
   * or written until a public method is called.
   */
  public AssessmentTestOptionListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Entity insertion for insert(); createQuery supplies the SQL and bind copies one entity's
    // fields into placeholders 1 to 12 each time a row is written.
    this.__insertionAdapterOfAssessmentTestOptionList = new EntityInsertionAdapter<AssessmentTestOptionList>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder numbers used by bind, question_type at 1 through
        // keyNumber at 12. nullif(?, 0) turns a keyNumber of 0 into NULL, so an entity whose key
        // is still 0 is inserted with NULL in that column and the table definition decides the
        // stored value, instead of a literal 0.
        return "INSERT OR ABORT INTO `AssessmentTestOptionList`(`question_type`,`question_id`,`option_id`,`option_list_responses`,`option_selected`,`option_status`,`assessment_id`,`is_submitted`,`is_checked`,`is_marked`,`optionList`,`keyNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssessmentTestOptionList value) {
        // Each nullable string getter is checked so that a null value is stored as SQL NULL rather
        // than passed to bindString.
        if (value.getQuestionType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestionType());
        }
        // Ids are bound as numbers with no NULL branch, unlike the string columns, so these
        // getters must yield a value.
        stmt.bindLong(2, value.getQuestionId());
        stmt.bindLong(3, value.getOptionId());
        if (value.getOption_list_responses() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOption_list_responses());
        }
        if (value.getOptionSelected() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOptionSelected());
        }
        if (value.getOption_status() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOption_status());
        }
        stmt.bindLong(7, value.getAssessmentId());
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false; the read methods turn any nonzero
        // value back into true.
        _tmp = value.isSubmitBln ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        // isSelected is written to the is_checked column, the same column the read methods pass
        // back as the constructor's last argument.
        _tmp_1 = value.isSelected ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isMarkedBln ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final String _tmp_3;
        // optionList is turned into one string by Converters.fromArrayList and read back with
        // Converters.fromString, so both sides must agree on the format; a null result is stored
        // as NULL.
        _tmp_3 = Converters.fromArrayList(value.optionList);
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        // Placeholder 12 feeds nullif, so a keyNumber of 0 becomes NULL as described in
        // createQuery.
        stmt.bindLong(12, value.keyNumber);
      }
    };
    // Second insertion adapter, for insertAll(); given a list, the adapter binds and executes the
    // statement once per element.
    this.__insertionAdapterOfAssessmentTestOptionList_1 = new EntityInsertionAdapter<AssessmentTestOptionList>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the first insertion adapter; only the conflict clause
        // differs, IGNORE instead of ABORT.
        return "INSERT OR IGNORE INTO `AssessmentTestOptionList`(`question_type`,`question_id`,`option_id`,`option_list_responses`,`option_selected`,`option_status`,`assessment_id`,`is_submitted`,`is_checked`,`is_marked`,`optionList`,`keyNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssessmentTestOptionList value) {
        // This bind must stay in step with the one above and with the update adapter; moving a
        // column's position means changing all three.
        if (value.getQuestionType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestionType());
        }
        stmt.bindLong(2, value.getQuestionId());
        stmt.bindLong(3, value.getOptionId());
        if (value.getOption_list_responses() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOption_list_responses());
        }
        if (value.getOptionSelected() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOptionSelected());
        }
        if (value.getOption_status() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOption_status());
        }
        stmt.bindLong(7, value.getAssessmentId());
        final int _tmp;
        _tmp = value.isSubmitBln ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSelected ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isMarkedBln ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final String _tmp_3;
        _tmp_3 = Converters.fromArrayList(value.optionList);
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        stmt.bindLong(12, value.keyNumber);
      }
    };
    // Delete adapter binding a single key placeholder from each entity it is given.
    this.__deletionAdapterOfAssessmentTestOptionList = new EntityDeletionOrUpdateAdapter<AssessmentTestOptionList>(__db) {
      @Override
      public String createQuery() {
        // Only keyNumber identifies the row; an entity whose keyNumber matches no stored row
        // deletes nothing and raises no error.
        return "DELETE FROM `AssessmentTestOptionList` WHERE `keyNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssessmentTestOptionList value) {
        stmt.bindLong(1, value.keyNumber);
      }
    };
    // Update adapter whose 13 placeholders are bound from one entity per row update.
    this.__updateAdapterOfAssessmentTestOptionList = new EntityDeletionOrUpdateAdapter<AssessmentTestOptionList>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 12 are the new column values and 13 is the WHERE key; UPDATE OR ABORT
        // makes a constraint conflict throw and roll the transaction back.
        return "UPDATE OR ABORT `AssessmentTestOptionList` SET `question_type` = ?,`question_id` = ?,`option_id` = ?,`option_list_responses` = ?,`option_selected` = ?,`option_status` = ?,`assessment_id` = ?,`is_submitted` = ?,`is_checked` = ?,`is_marked` = ?,`optionList` = ?,`keyNumber` = ? WHERE `keyNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssessmentTestOptionList value) {
        if (value.getQuestionType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestionType());
        }
        stmt.bindLong(2, value.getQuestionId());
        stmt.bindLong(3, value.getOptionId());
        if (value.getOption_list_responses() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOption_list_responses());
        }
        if (value.getOptionSelected() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOptionSelected());
        }
        if (value.getOption_status() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOption_status());
        }
        stmt.bindLong(7, value.getAssessmentId());
        final int _tmp;
        _tmp = value.isSubmitBln ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSelected ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isMarkedBln ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final String _tmp_3;
        _tmp_3 = Converters.fromArrayList(value.optionList);
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        // Unlike the inserts, keyNumber is bound as is with no nullif, so an entity with keyNumber
        // 0 updates only a row whose key is 0.
        stmt.bindLong(12, value.keyNumber);
        // The same keyNumber is bound again as the WHERE value, so the row is found by the key the
        // entity already carries and the key column is rewritten with its existing value.
        stmt.bindLong(13, value.keyNumber);
      }
    };
    // The statement objects from here on are shared: acquire hands out a compiled statement and
    // release returns it, so every use must pair the two.
    this.__preparedStmtOfUpdateAssessment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are in SQL order, 1 is_submitted, 2 is_marked, 3 option_id, 4
        // assessment_id, 5 question_id; updateAssessment binds them in this order, not in its own
        // parameter order.
        final String _query = "UPDATE assessmenttestoptionlist SET is_submitted = ?, is_marked = ?, option_id = ? WHERE assessment_id = ? and question_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAssessment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on question_id only, so rows of that question in every assessment are removed.
        final String _query = "DELETE  FROM  assessmenttestoptionlist WHERE question_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAssessmentWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on assessment_id only, removing every option row stored for that assessment
        // whatever its question.
        final String _query = "DELETE  FROM  assessmenttestoptionlist WHERE assessment_id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes one entity inside its own transaction; if the insert throws, endTransaction runs
   * without setTransactionSuccessful, the change is rolled back, and the exception reaches the
   * caller.
   */
  @Override
  public void insert(final AssessmentTestOptionList direction) {
    // If the caller already holds a transaction on __db, this one nests inside it and the final
    // commit depends on the outer transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssessmentTestOptionList.insert(direction);
      // Marking success after the insert and before endTransaction is what makes endTransaction
      // commit instead of roll back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction with INSERT OR IGNORE: conflicting rows are skipped,
   * while any other failure rolls back every row of the list. An empty list runs the transaction
   * with no inserts.
   */
  @Override
  public void insertAll(final List<AssessmentTestOptionList> directions) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssessmentTestOptionList_1.insert(directions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose keyNumber equals the entity's; handle runs the prepared delete once.
   */
  @Override
  public void delete(final AssessmentTestOptionList direction) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAssessmentTestOptionList.handle(direction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete once per entity, all inside one transaction, so either every
   * listed key is deleted or, on an exception, none is.
   */
  @Override
  public void deleteAll(final List<AssessmentTestOptionList> directions) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAssessmentTestOptionList.handleMultiple(directions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites all columns of the row keyed by the entity's keyNumber; a key with no stored row
   * changes nothing.
   */
  @Override
  public void update(final AssessmentTestOptionList direction) {
    __db.beginTransaction();
    try {
      __updateAdapterOfAssessmentTestOptionList.handle(direction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each entity is updated by its own keyNumber within one shared transaction; the updates run in
   * list order, so if two entities share a key the later one's values are what remain.
   */
  @Override
  public void updateAll(final List<AssessmentTestOptionList> direction) {
    __db.beginTransaction();
    try {
      __updateAdapterOfAssessmentTestOptionList.handleMultiple(direction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets is_submitted, is_marked and option_id on every row matching both assessmentId and
   * questionId, leaving other columns unchanged. For example updateAssessment(7, 3, 12, true,
   * false) binds 0, 1, 12, 7, 3 and sets is_submitted 0, is_marked 1 and option_id 12 on rows of
   * assessment 7, question 3.
   */
  @Override
  public void updateAssessment(final Integer assessmentId, final Integer questionId,
      final Integer optionId, final boolean isMarked, final boolean isSubmit) {
    // The shared statement is acquired before the transaction and released in the finally block
    // after endTransaction, so it is handed back even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAssessment.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isSubmit ? 1 : 0;
      // is_submitted comes from isSubmit, the last parameter, and is_marked from isMarked, the
      // fourth; their positions in the SQL are the reverse of the method signature.
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      final int _tmp_1;
      _tmp_1 = isMarked ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_1);
      _argIndex = 3;
      // A null optionId sets option_id to NULL rather than leaving it unchanged.
      if (optionId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, optionId);
      }
      _argIndex = 4;
      // A null assessmentId or questionId binds NULL, and an equality with NULL is never true in
      // SQL, so the update then touches no rows.
      if (assessmentId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, assessmentId);
      }
      _argIndex = 5;
      if (questionId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, questionId);
      }
      // The count of changed rows that executeUpdateDelete returns is discarded, so callers cannot
      // tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAssessment.release(_stmt);
    }
  }

  /**
   * Removes every row with the given question_id within one transaction; finding no matching rows
   * is not an error.
   */
  @Override
  public void deleteAssessment(final int questionId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssessment.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The parameter is a primitive int, so there is no NULL case here, unlike the Integer
      // parameters elsewhere.
      _stmt.bindLong(_argIndex, questionId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAssessment.release(_stmt);
    }
  }

  /**
   * Removes all rows of one assessment; like deleteAssessment it reuses the shared statement and
   * reports no row count.
   */
  @Override
  public void deleteAssessmentWithId(final int assessmentId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssessmentWithId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, assessmentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAssessmentWithId.release(_stmt);
    }
  }

  /**
   * Reads the whole table into a new list, one entity per row, in the order SQLite returns them;
   * the query has no ORDER BY, so the SQL does not fix that order. An empty table gives an empty
   * list, never null.
   */
  @Override
  public List<AssessmentTestOptionList> getAllTestDetails() {
    final String _sql = "SELECT * FROM assessmenttestoptionlist";
    // Zero arguments are declared since the query has no placeholders; the pooled query object is
    // given back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads are not wrapped in a transaction, unlike the write methods.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per query; getColumnIndexOrThrow throws if a
      // column is absent from the result, so a renamed column fails here before any row is read.
      final int _cursorIndexOfQuestionType = _cursor.getColumnIndexOrThrow("question_type");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("question_id");
      final int _cursorIndexOfOptionId = _cursor.getColumnIndexOrThrow("option_id");
      final int _cursorIndexOfOptionListResponses = _cursor.getColumnIndexOrThrow("option_list_responses");
      final int _cursorIndexOfOptionSelected = _cursor.getColumnIndexOrThrow("option_selected");
      final int _cursorIndexOfOptionStatus = _cursor.getColumnIndexOrThrow("option_status");
      final int _cursorIndexOfAssessmentId = _cursor.getColumnIndexOrThrow("assessment_id");
      final int _cursorIndexOfIsSubmitBln = _cursor.getColumnIndexOrThrow("is_submitted");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_checked");
      final int _cursorIndexOfIsMarkedBln = _cursor.getColumnIndexOrThrow("is_marked");
      final int _cursorIndexOfOptionList = _cursor.getColumnIndexOrThrow("optionList");
      final int _cursorIndexOfKeyNumber = _cursor.getColumnIndexOrThrow("keyNumber");
      // The list is sized to the row count up front so it does not have to grow while rows are
      // added.
      final List<AssessmentTestOptionList> _result = new ArrayList<AssessmentTestOptionList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssessmentTestOptionList _item;
        final String _tmpQuestionType;
        _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
        final Integer _tmpQuestionId;
        // getInt returns a primitive, so these Integer values are never null after reading; a NULL
        // stored in the column is not mapped to a null Integer.
        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        final Integer _tmpOptionId;
        _tmpOptionId = _cursor.getInt(_cursorIndexOfOptionId);
        final String _tmpOption_list_responses;
        _tmpOption_list_responses = _cursor.getString(_cursorIndexOfOptionListResponses);
        final String _tmpOptionSelected;
        _tmpOptionSelected = _cursor.getString(_cursorIndexOfOptionSelected);
        final String _tmpOption_status;
        _tmpOption_status = _cursor.getString(_cursorIndexOfOptionStatus);
        final Integer _tmpAssessmentId;
        _tmpAssessmentId = _cursor.getInt(_cursorIndexOfAssessmentId);
        final boolean _tmpIsSubmitBln;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSubmitBln);
        // Any nonzero value counts as true, so a stored 2 would read as true, the same as the 1
        // written by the adapters.
        _tmpIsSubmitBln = _tmp != 0;
        final boolean _tmpIsSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_1 != 0;
        final boolean _tmpIsMarkedBln;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarkedBln);
        _tmpIsMarkedBln = _tmp_2 != 0;
        final List<String> _tmpOptionList;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOptionList);
        // Converters.fromString reverses the fromArrayList step used when writing.
        _tmpOptionList = Converters.fromString(_tmp_3);
        // The constructor takes its arguments in a different order from the columns: option id
        // first, then selected option, responses, status, question id, type, assessment id,
        // marked, submitted, option list and is_checked last. Swapping two arguments of the same
        // type would still compile but put values in the wrong fields.
        _item = new AssessmentTestOptionList(_tmpOptionId,_tmpOptionSelected,_tmpOption_list_responses,_tmpOption_status,_tmpQuestionId,_tmpQuestionType,_tmpAssessmentId,_tmpIsMarkedBln,_tmpIsSubmitBln,_tmpOptionList,_tmpIsSelected);
        // keyNumber is not a constructor argument, so it is set afterwards; without it, later
        // delete or update calls on this entity would not find its row.
        _item.keyNumber = _cursor.getInt(_cursorIndexOfKeyNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows whose assessment_id matches. LIKE compares the text forms of the column and
   * the bound number, and digits hold no % or _ wildcard, so assessmentId 7 matches rows with 7
   * but not 70 or 17. A null id binds NULL, LIKE NULL is never true, and the result is an empty
   * list.
   */
  @Override
  public List<AssessmentTestOptionList> findByAssessmentId(final Integer assessmentId) {
    final String _sql = "SELECT * FROM assessmenttestoptionlist where assessment_id LIKE  ?";
    // Declares one argument for the single placeholder; the count must match the placeholders in
    // the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (assessmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, assessmentId);
    }
    // The cursor starts before the first row; the loop below advances it with moveToNext and stops
    // after the last.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQuestionType = _cursor.getColumnIndexOrThrow("question_type");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("question_id");
      final int _cursorIndexOfOptionId = _cursor.getColumnIndexOrThrow("option_id");
      final int _cursorIndexOfOptionListResponses = _cursor.getColumnIndexOrThrow("option_list_responses");
      final int _cursorIndexOfOptionSelected = _cursor.getColumnIndexOrThrow("option_selected");
      final int _cursorIndexOfOptionStatus = _cursor.getColumnIndexOrThrow("option_status");
      final int _cursorIndexOfAssessmentId = _cursor.getColumnIndexOrThrow("assessment_id");
      final int _cursorIndexOfIsSubmitBln = _cursor.getColumnIndexOrThrow("is_submitted");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_checked");
      final int _cursorIndexOfIsMarkedBln = _cursor.getColumnIndexOrThrow("is_marked");
      final int _cursorIndexOfOptionList = _cursor.getColumnIndexOrThrow("optionList");
      final int _cursorIndexOfKeyNumber = _cursor.getColumnIndexOrThrow("keyNumber");
      final List<AssessmentTestOptionList> _result = new ArrayList<AssessmentTestOptionList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssessmentTestOptionList _item;
        final String _tmpQuestionType;
        _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
        final Integer _tmpQuestionId;
        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        final Integer _tmpOptionId;
        _tmpOptionId = _cursor.getInt(_cursorIndexOfOptionId);
        final String _tmpOption_list_responses;
        _tmpOption_list_responses = _cursor.getString(_cursorIndexOfOptionListResponses);
        final String _tmpOptionSelected;
        _tmpOptionSelected = _cursor.getString(_cursorIndexOfOptionSelected);
        final String _tmpOption_status;
        _tmpOption_status = _cursor.getString(_cursorIndexOfOptionStatus);
        final Integer _tmpAssessmentId;
        _tmpAssessmentId = _cursor.getInt(_cursorIndexOfAssessmentId);
        final boolean _tmpIsSubmitBln;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSubmitBln);
        _tmpIsSubmitBln = _tmp != 0;
        final boolean _tmpIsSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_1 != 0;
        final boolean _tmpIsMarkedBln;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarkedBln);
        _tmpIsMarkedBln = _tmp_2 != 0;
        final List<String> _tmpOptionList;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOptionList);
        _tmpOptionList = Converters.fromString(_tmp_3);
        _item = new AssessmentTestOptionList(_tmpOptionId,_tmpOptionSelected,_tmpOption_list_responses,_tmpOption_status,_tmpQuestionId,_tmpQuestionType,_tmpAssessmentId,_tmpIsMarkedBln,_tmpIsSubmitBln,_tmpOptionList,_tmpIsSelected);
        // Each row's keyNumber is copied onto the entity so the result can be passed back to
        // delete or update.
        _item.keyNumber = _cursor.getInt(_cursorIndexOfKeyNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping and LIKE matching as findByAssessmentId but filtered by question_id, so rows of
   * that question from every assessment are returned.
   */
  @Override
  public List<AssessmentTestOptionList> findByQuestionId(final Integer questionId) {
    final String _sql = "SELECT * FROM assessmenttestoptionlist where question_id LIKE  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, questionId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQuestionType = _cursor.getColumnIndexOrThrow("question_type");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("question_id");
      final int _cursorIndexOfOptionId = _cursor.getColumnIndexOrThrow("option_id");
      final int _cursorIndexOfOptionListResponses = _cursor.getColumnIndexOrThrow("option_list_responses");
      final int _cursorIndexOfOptionSelected = _cursor.getColumnIndexOrThrow("option_selected");
      final int _cursorIndexOfOptionStatus = _cursor.getColumnIndexOrThrow("option_status");
      final int _cursorIndexOfAssessmentId = _cursor.getColumnIndexOrThrow("assessment_id");
      final int _cursorIndexOfIsSubmitBln = _cursor.getColumnIndexOrThrow("is_submitted");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_checked");
      final int _cursorIndexOfIsMarkedBln = _cursor.getColumnIndexOrThrow("is_marked");
      final int _cursorIndexOfOptionList = _cursor.getColumnIndexOrThrow("optionList");
      final int _cursorIndexOfKeyNumber = _cursor.getColumnIndexOrThrow("keyNumber");
      final List<AssessmentTestOptionList> _result = new ArrayList<AssessmentTestOptionList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssessmentTestOptionList _item;
        final String _tmpQuestionType;
        _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
        final Integer _tmpQuestionId;
        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        final Integer _tmpOptionId;
        _tmpOptionId = _cursor.getInt(_cursorIndexOfOptionId);
        final String _tmpOption_list_responses;
        _tmpOption_list_responses = _cursor.getString(_cursorIndexOfOptionListResponses);
        final String _tmpOptionSelected;
        _tmpOptionSelected = _cursor.getString(_cursorIndexOfOptionSelected);
        final String _tmpOption_status;
        _tmpOption_status = _cursor.getString(_cursorIndexOfOptionStatus);
        final Integer _tmpAssessmentId;
        _tmpAssessmentId = _cursor.getInt(_cursorIndexOfAssessmentId);
        final boolean _tmpIsSubmitBln;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSubmitBln);
        _tmpIsSubmitBln = _tmp != 0;
        final boolean _tmpIsSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_1 != 0;
        final boolean _tmpIsMarkedBln;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarkedBln);
        _tmpIsMarkedBln = _tmp_2 != 0;
        final List<String> _tmpOptionList;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOptionList);
        _tmpOptionList = Converters.fromString(_tmp_3);
        _item = new AssessmentTestOptionList(_tmpOptionId,_tmpOptionSelected,_tmpOption_list_responses,_tmpOption_status,_tmpQuestionId,_tmpQuestionType,_tmpAssessmentId,_tmpIsMarkedBln,_tmpIsSubmitBln,_tmpOptionList,_tmpIsSelected);
        _item.keyNumber = _cursor.getInt(_cursorIndexOfKeyNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on assessment, question and is_marked together, each with LIKE. isMarked is bound as 1
   * or 0, so true matches rows storing 1; a stored value other than 0 or 1 reads back as true but
   * does not match true here.
   */
  @Override
  public List<AssessmentTestOptionList> findByAssessmentId_QuestionId_MarkedBoolean(
      final Integer assessmentId, final Integer questionId, final Boolean isMarked) {
    // Three placeholders, bound as 1 assessment_id, 2 question_id, 3 is_marked.
    final String _sql = "SELECT * FROM assessmenttestoptionlist where assessment_id LIKE  ? and question_id LIKE ? and is_marked LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (assessmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, assessmentId);
    }
    _argIndex = 2;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, questionId);
    }
    _argIndex = 3;
    final Integer _tmp;
    // A null isMarked stays null and is bound as NULL instead of defaulting to 0 or 1, so the
    // query returns no rows.
    if (isMarked == null) {
      _tmp = null;
    } else {
      _tmp = isMarked ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQuestionType = _cursor.getColumnIndexOrThrow("question_type");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("question_id");
      final int _cursorIndexOfOptionId = _cursor.getColumnIndexOrThrow("option_id");
      final int _cursorIndexOfOptionListResponses = _cursor.getColumnIndexOrThrow("option_list_responses");
      final int _cursorIndexOfOptionSelected = _cursor.getColumnIndexOrThrow("option_selected");
      final int _cursorIndexOfOptionStatus = _cursor.getColumnIndexOrThrow("option_status");
      final int _cursorIndexOfAssessmentId = _cursor.getColumnIndexOrThrow("assessment_id");
      final int _cursorIndexOfIsSubmitBln = _cursor.getColumnIndexOrThrow("is_submitted");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_checked");
      final int _cursorIndexOfIsMarkedBln = _cursor.getColumnIndexOrThrow("is_marked");
      final int _cursorIndexOfOptionList = _cursor.getColumnIndexOrThrow("optionList");
      final int _cursorIndexOfKeyNumber = _cursor.getColumnIndexOrThrow("keyNumber");
      final List<AssessmentTestOptionList> _result = new ArrayList<AssessmentTestOptionList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssessmentTestOptionList _item;
        final String _tmpQuestionType;
        _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
        final Integer _tmpQuestionId;
        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        final Integer _tmpOptionId;
        _tmpOptionId = _cursor.getInt(_cursorIndexOfOptionId);
        final String _tmpOption_list_responses;
        _tmpOption_list_responses = _cursor.getString(_cursorIndexOfOptionListResponses);
        final String _tmpOptionSelected;
        _tmpOptionSelected = _cursor.getString(_cursorIndexOfOptionSelected);
        final String _tmpOption_status;
        _tmpOption_status = _cursor.getString(_cursorIndexOfOptionStatus);
        final Integer _tmpAssessmentId;
        _tmpAssessmentId = _cursor.getInt(_cursorIndexOfAssessmentId);
        final boolean _tmpIsSubmitBln;
        // The temporaries start at _tmp_1 here because _tmp already holds the bound isMarked
        // value.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubmitBln);
        _tmpIsSubmitBln = _tmp_1 != 0;
        final boolean _tmpIsSelected;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_2 != 0;
        final boolean _tmpIsMarkedBln;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMarkedBln);
        _tmpIsMarkedBln = _tmp_3 != 0;
        final List<String> _tmpOptionList;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfOptionList);
        _tmpOptionList = Converters.fromString(_tmp_4);
        _item = new AssessmentTestOptionList(_tmpOptionId,_tmpOptionSelected,_tmpOption_list_responses,_tmpOption_status,_tmpQuestionId,_tmpQuestionType,_tmpAssessmentId,_tmpIsMarkedBln,_tmpIsSubmitBln,_tmpOptionList,_tmpIsSelected);
        _item.keyNumber = _cursor.getInt(_cursorIndexOfKeyNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows for one question within one assessment, with no flag filter; the list is empty when
   * either argument is null or nothing matches.
   */
  @Override
  public List<AssessmentTestOptionList> findByAssessmentId_QuestionId_(final Integer assessmentId,
      final Integer questionId) {
    final String _sql = "SELECT * FROM assessmenttestoptionlist where assessment_id LIKE  ? and question_id LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (assessmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, assessmentId);
    }
    _argIndex = 2;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, questionId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQuestionType = _cursor.getColumnIndexOrThrow("question_type");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("question_id");
      final int _cursorIndexOfOptionId = _cursor.getColumnIndexOrThrow("option_id");
      final int _cursorIndexOfOptionListResponses = _cursor.getColumnIndexOrThrow("option_list_responses");
      final int _cursorIndexOfOptionSelected = _cursor.getColumnIndexOrThrow("option_selected");
      final int _cursorIndexOfOptionStatus = _cursor.getColumnIndexOrThrow("option_status");
      final int _cursorIndexOfAssessmentId = _cursor.getColumnIndexOrThrow("assessment_id");
      final int _cursorIndexOfIsSubmitBln = _cursor.getColumnIndexOrThrow("is_submitted");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_checked");
      final int _cursorIndexOfIsMarkedBln = _cursor.getColumnIndexOrThrow("is_marked");
      final int _cursorIndexOfOptionList = _cursor.getColumnIndexOrThrow("optionList");
      final int _cursorIndexOfKeyNumber = _cursor.getColumnIndexOrThrow("keyNumber");
      final List<AssessmentTestOptionList> _result = new ArrayList<AssessmentTestOptionList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssessmentTestOptionList _item;
        final String _tmpQuestionType;
        _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
        final Integer _tmpQuestionId;
        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        final Integer _tmpOptionId;
        _tmpOptionId = _cursor.getInt(_cursorIndexOfOptionId);
        final String _tmpOption_list_responses;
        _tmpOption_list_responses = _cursor.getString(_cursorIndexOfOptionListResponses);
        final String _tmpOptionSelected;
        _tmpOptionSelected = _cursor.getString(_cursorIndexOfOptionSelected);
        final String _tmpOption_status;
        _tmpOption_status = _cursor.getString(_cursorIndexOfOptionStatus);
        final Integer _tmpAssessmentId;
        _tmpAssessmentId = _cursor.getInt(_cursorIndexOfAssessmentId);
        final boolean _tmpIsSubmitBln;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSubmitBln);
        _tmpIsSubmitBln = _tmp != 0;
        final boolean _tmpIsSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_1 != 0;
        final boolean _tmpIsMarkedBln;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarkedBln);
        _tmpIsMarkedBln = _tmp_2 != 0;
        final List<String> _tmpOptionList;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfOptionList);
        _tmpOptionList = Converters.fromString(_tmp_3);
        _item = new AssessmentTestOptionList(_tmpOptionId,_tmpOptionSelected,_tmpOption_list_responses,_tmpOption_status,_tmpQuestionId,_tmpQuestionType,_tmpAssessmentId,_tmpIsMarkedBln,_tmpIsSubmitBln,_tmpOptionList,_tmpIsSelected);
        _item.keyNumber = _cursor.getInt(_cursorIndexOfKeyNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Narrows further by option_id and is_marked, and all four conditions must hold. For example (7,
   * 3, 12, true) returns rows with assessment 7, question 3, option 12 and is_marked 1.
   */
  @Override
  public List<AssessmentTestOptionList> findByAssessmentId_QuestionId__optionId_MarkedBoolean(
      final Integer assessmentId, final Integer questionId, final Integer optionId,
      final Boolean isMarked) {
    // Four placeholders bound in order: assessment_id, question_id, option_id, is_marked.
    final String _sql = "SELECT * FROM assessmenttestoptionlist where assessment_id LIKE  ? and question_id LIKE ? and option_id LIKE ? and is_marked LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (assessmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, assessmentId);
    }
    _argIndex = 2;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, questionId);
    }
    _argIndex = 3;
    if (optionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, optionId);
    }
    _argIndex = 4;
    final Integer _tmp;
    if (isMarked == null) {
      _tmp = null;
    } else {
      _tmp = isMarked ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQuestionType = _cursor.getColumnIndexOrThrow("question_type");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("question_id");
      final int _cursorIndexOfOptionId = _cursor.getColumnIndexOrThrow("option_id");
      final int _cursorIndexOfOptionListResponses = _cursor.getColumnIndexOrThrow("option_list_responses");
      final int _cursorIndexOfOptionSelected = _cursor.getColumnIndexOrThrow("option_selected");
      final int _cursorIndexOfOptionStatus = _cursor.getColumnIndexOrThrow("option_status");
      final int _cursorIndexOfAssessmentId = _cursor.getColumnIndexOrThrow("assessment_id");
      final int _cursorIndexOfIsSubmitBln = _cursor.getColumnIndexOrThrow("is_submitted");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_checked");
      final int _cursorIndexOfIsMarkedBln = _cursor.getColumnIndexOrThrow("is_marked");
      final int _cursorIndexOfOptionList = _cursor.getColumnIndexOrThrow("optionList");
      final int _cursorIndexOfKeyNumber = _cursor.getColumnIndexOrThrow("keyNumber");
      final List<AssessmentTestOptionList> _result = new ArrayList<AssessmentTestOptionList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssessmentTestOptionList _item;
        final String _tmpQuestionType;
        _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
        final Integer _tmpQuestionId;
        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        final Integer _tmpOptionId;
        _tmpOptionId = _cursor.getInt(_cursorIndexOfOptionId);
        final String _tmpOption_list_responses;
        _tmpOption_list_responses = _cursor.getString(_cursorIndexOfOptionListResponses);
        final String _tmpOptionSelected;
        _tmpOptionSelected = _cursor.getString(_cursorIndexOfOptionSelected);
        final String _tmpOption_status;
        _tmpOption_status = _cursor.getString(_cursorIndexOfOptionStatus);
        final Integer _tmpAssessmentId;
        _tmpAssessmentId = _cursor.getInt(_cursorIndexOfAssessmentId);
        final boolean _tmpIsSubmitBln;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubmitBln);
        _tmpIsSubmitBln = _tmp_1 != 0;
        final boolean _tmpIsSelected;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_2 != 0;
        final boolean _tmpIsMarkedBln;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMarkedBln);
        _tmpIsMarkedBln = _tmp_3 != 0;
        final List<String> _tmpOptionList;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfOptionList);
        _tmpOptionList = Converters.fromString(_tmp_4);
        _item = new AssessmentTestOptionList(_tmpOptionId,_tmpOptionSelected,_tmpOption_list_responses,_tmpOption_status,_tmpQuestionId,_tmpQuestionType,_tmpAssessmentId,_tmpIsMarkedBln,_tmpIsSubmitBln,_tmpOptionList,_tmpIsSelected);
        _item.keyNumber = _cursor.getInt(_cursorIndexOfKeyNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns only the first matching row, or null when none matches; assessment_id uses LIKE while
   * question_id and is_submitted use plain equality. Without ORDER BY, the SQL does not fix which
   * row comes first when several match.
   */
  @Override
  public AssessmentTestOptionList findByAssessmentId_QuestionId_SubmitBoolean(
      final Integer assessmentId, final Integer questionId, final Boolean isSubmit) {
    final String _sql = "SELECT * FROM assessmenttestoptionlist where assessment_id LIKE  ? and question_id = ? and is_submitted = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (assessmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, assessmentId);
    }
    _argIndex = 2;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, questionId);
    }
    _argIndex = 3;
    final Integer _tmp;
    // A null isSubmit binds NULL, which no row equals, so the method then returns null.
    if (isSubmit == null) {
      _tmp = null;
    } else {
      _tmp = isSubmit ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQuestionType = _cursor.getColumnIndexOrThrow("question_type");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("question_id");
      final int _cursorIndexOfOptionId = _cursor.getColumnIndexOrThrow("option_id");
      final int _cursorIndexOfOptionListResponses = _cursor.getColumnIndexOrThrow("option_list_responses");
      final int _cursorIndexOfOptionSelected = _cursor.getColumnIndexOrThrow("option_selected");
      final int _cursorIndexOfOptionStatus = _cursor.getColumnIndexOrThrow("option_status");
      final int _cursorIndexOfAssessmentId = _cursor.getColumnIndexOrThrow("assessment_id");
      final int _cursorIndexOfIsSubmitBln = _cursor.getColumnIndexOrThrow("is_submitted");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_checked");
      final int _cursorIndexOfIsMarkedBln = _cursor.getColumnIndexOrThrow("is_marked");
      final int _cursorIndexOfOptionList = _cursor.getColumnIndexOrThrow("optionList");
      final int _cursorIndexOfKeyNumber = _cursor.getColumnIndexOrThrow("keyNumber");
      final AssessmentTestOptionList _result;
      // moveToFirst returning false means an empty result, answered with null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        final String _tmpQuestionType;
        _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
        final Integer _tmpQuestionId;
        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        final Integer _tmpOptionId;
        _tmpOptionId = _cursor.getInt(_cursorIndexOfOptionId);
        final String _tmpOption_list_responses;
        _tmpOption_list_responses = _cursor.getString(_cursorIndexOfOptionListResponses);
        final String _tmpOptionSelected;
        _tmpOptionSelected = _cursor.getString(_cursorIndexOfOptionSelected);
        final String _tmpOption_status;
        _tmpOption_status = _cursor.getString(_cursorIndexOfOptionStatus);
        final Integer _tmpAssessmentId;
        _tmpAssessmentId = _cursor.getInt(_cursorIndexOfAssessmentId);
        final boolean _tmpIsSubmitBln;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubmitBln);
        _tmpIsSubmitBln = _tmp_1 != 0;
        final boolean _tmpIsSelected;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_2 != 0;
        final boolean _tmpIsMarkedBln;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMarkedBln);
        _tmpIsMarkedBln = _tmp_3 != 0;
        final List<String> _tmpOptionList;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfOptionList);
        _tmpOptionList = Converters.fromString(_tmp_4);
        _result = new AssessmentTestOptionList(_tmpOptionId,_tmpOptionSelected,_tmpOption_list_responses,_tmpOption_status,_tmpQuestionId,_tmpQuestionType,_tmpAssessmentId,_tmpIsMarkedBln,_tmpIsSubmitBln,_tmpOptionList,_tmpIsSelected);
        // keyNumber is set after construction, as in the list queries, so the returned entity can
        // be used with update or delete.
        _result.keyNumber = _cursor.getInt(_cursorIndexOfKeyNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with the given question_id across all assessments; for example three option rows
   * stored for question 3 give 3.
   */
  @Override
  public int countUsers(final int questionId) {
    // COUNT runs inside SQLite, so no entity objects are built and no converter is applied.
    final String _sql = "SELECT COUNT(*) from assessmenttestoptionlist WHERE question_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, questionId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row even when nothing matches, giving 0 through getInt(0); the else
      // branch returns 0 for a cursor with no rows.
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
