/*
 * Stores, updates and reads UploadedImageFilesList objects as rows of the UploadedImageFilesList
 * table through a Room database. The constructor builds four entity adapters and two shared UPDATE
 * statements keyed by assignment_id. The adapters are an abort-on-conflict insert, a
 * replace-on-conflict insert, a delete by id and a full-row update by id. Each write method wraps
 * one adapter or statement in beginTransaction, setTransactionSuccessful and endTransaction, so an
 * exception leaves the transaction unmarked and rolls it back. Read methods bind their arguments
 * into a pooled RoomSQLiteQuery and copy each Cursor row into a new UploadedImageFilesList. They
 * then close the cursor and release the query in finally. Flags are stored as 1 or 0, and null
 * objects are stored as SQL NULL.
 */
package com.veltavex.parent.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavex.parent.academics.modelclass.UploadedImageFilesList;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields below are declared with raw types, which is why unchecked warnings are
 * suppressed for the class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadImageFilesDao_Impl implements UploadImageFilesDao {
  // Database handle shared by every adapter, statement and query in this class; all transactions
  // begin and end on it.
  private final RoomDatabase __db;

  // Used only by insert(): INSERT OR ABORT makes a row whose id already exists fail the statement
  // instead of overwriting it.
  private final EntityInsertionAdapter __insertionAdapterOfUploadedImageFilesList;

  // Same column list and binding as the adapter above, but with INSERT OR REPLACE; insertAll uses
  // it, so a duplicate id replaces the stored row rather than failing.
  private final EntityInsertionAdapter __insertionAdapterOfUploadedImageFilesList_1;

  // Deletes by primary key only: just the id of the passed object is bound, and all its other
  // fields are ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUploadedImageFilesList;

  // Rewrites all ten columns of the row whose id matches the object's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUploadedImageFilesList;

  // Reusable UPDATE that sets is_submitted for every row of one assignment_id; each use must be
  // bracketed by acquire() and release().
  private final SharedSQLiteStatement __preparedStmtOfUpdateAssignment;

  // Same pattern as the statement above, but writes the is_saved column.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAssignmentWithSave;

  public UploadImageFilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholder order in createQuery must match the bind indexes: 1 image_uri, 2 image_path,
    // 3 assignment_id, 4 file_id, 5 extenstion, 6 largePdfPath, 7 selectedFileName, 8
    // is_submitted, 9 is_saved, 10 id. Changing one side without the other stores values in the
    // wrong columns.
    this.__insertionAdapterOfUploadedImageFilesList = new EntityInsertionAdapter<UploadedImageFilesList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `UploadedImageFilesList`(`image_uri`,`image_path`,`assignment_id`,`file_id`,`extenstion`,`largePdfPath`,`selectedFileName`,`is_submitted`,`is_saved`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadedImageFilesList value) {
        // Each object-typed getter is checked first: a null value is written with bindNull, and
        // any other value is written with the typed bind call.
        if (value.getSelectedImageUri() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSelectedImageUri());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImagePath());
        }
        if (value.getAssignmentId() == null) {
          stmt.bindNull(3);
        } else {
          // assignmentId is an Integer; it is unboxed and widened to long for bindLong.
          stmt.bindLong(3, value.getAssignmentId());
        }
        if (value.getFile_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFile_id());
        }
        if (value.getExtenstion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExtenstion());
        }
        if (value.getLargePdfPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLargePdfPath());
        }
        if (value.getSelectedFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSelectedFileName());
        }
        final int _tmp;
        // Flags are stored as integers, true as 1 and false as 0; the read methods turn any
        // nonzero value back into true.
        _tmp = value.isSubmitBln ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSavedBln ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // A null id is bound as NULL rather than left out, so the statement always carries exactly
        // ten values.
        if (value.id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.id);
        }
      }
    };
    // This adapter differs from the first one only in OR REPLACE; when a column is added, both
    // bind bodies and the update adapter must change together.
    this.__insertionAdapterOfUploadedImageFilesList_1 = new EntityInsertionAdapter<UploadedImageFilesList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UploadedImageFilesList`(`image_uri`,`image_path`,`assignment_id`,`file_id`,`extenstion`,`largePdfPath`,`selectedFileName`,`is_submitted`,`is_saved`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadedImageFilesList value) {
        if (value.getSelectedImageUri() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSelectedImageUri());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImagePath());
        }
        if (value.getAssignmentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAssignmentId());
        }
        if (value.getFile_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFile_id());
        }
        if (value.getExtenstion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExtenstion());
        }
        if (value.getLargePdfPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLargePdfPath());
        }
        if (value.getSelectedFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSelectedFileName());
        }
        final int _tmp;
        _tmp = value.isSubmitBln ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSavedBln ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.id);
        }
      }
    };
    // Deletes the row whose id equals the object's id. With a null id, the comparison id = NULL is
    // never true, so no row is deleted.
    this.__deletionAdapterOfUploadedImageFilesList = new EntityDeletionOrUpdateAdapter<UploadedImageFilesList>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UploadedImageFilesList` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadedImageFilesList value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    // UPDATE OR ABORT: if the new values break a constraint, the statement throws, and update() or
    // updateAll() rolls back its transaction.
    this.__updateAdapterOfUploadedImageFilesList = new EntityDeletionOrUpdateAdapter<UploadedImageFilesList>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `UploadedImageFilesList` SET `image_uri` = ?,`image_path` = ?,`assignment_id` = ?,`file_id` = ?,`extenstion` = ?,`largePdfPath` = ?,`selectedFileName` = ?,`is_submitted` = ?,`is_saved` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadedImageFilesList value) {
        if (value.getSelectedImageUri() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSelectedImageUri());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImagePath());
        }
        if (value.getAssignmentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAssignmentId());
        }
        if (value.getFile_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFile_id());
        }
        if (value.getExtenstion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExtenstion());
        }
        if (value.getLargePdfPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLargePdfPath());
        }
        if (value.getSelectedFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSelectedFileName());
        }
        final int _tmp;
        _tmp = value.isSubmitBln ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSavedBln ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.id);
        }
        // Index 11 is the WHERE id, bound from the same field as index 10, so the key itself is
        // left unchanged. A null id matches no row and the update changes nothing.
        if (value.id == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.id);
        }
      }
    };
    // Parameter 1 is the is_submitted flag and parameter 2 is assignment_id; updateAssignment
    // binds them by these indexes.
    this.__preparedStmtOfUpdateAssignment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE uploadedimagefileslist SET is_submitted = ? WHERE assignment_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAssignmentWithSave = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE uploadedimagefileslist SET is_saved = ?  WHERE assignment_id = ?";
        return _query;
      }
    };
  }

  // Inserts one row. If the adapter throws, for example on a duplicate id,
  // setTransactionSuccessful is skipped, endTransaction rolls back and the exception reaches the
  // caller.
  @Override
  public void insert(final UploadedImageFilesList userModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadedImageFilesList.insert(userModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the whole list in one transaction with replace-on-conflict. Either every element is
  // stored or, on an exception, none are; an empty list writes nothing.
  @Override
  public void insertAll(final List<UploadedImageFilesList> userModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadedImageFilesList_1.insert(userModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row matching userModel.id in its own transaction. A missing row is not an error;
  // the delete simply affects nothing.
  @Override
  public void delete(final UploadedImageFilesList userModel) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUploadedImageFilesList.handle(userModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed entity by id inside a single transaction, so a failure part-way leaves
  // every row in place.
  @Override
  public void deleteAll(final List<UploadedImageFilesList> userModel) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUploadedImageFilesList.handleMultiple(userModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Replaces the row matching userModel.id with all of userModel's fields. A field that is null in
  // the object becomes NULL in the row, so callers must pass a fully populated object.
  @Override
  public void update(final UploadedImageFilesList userModel) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadedImageFilesList.handle(userModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the full-row update to each element inside one transaction; any exception rolls back
  // all of the updates.
  @Override
  public void updateAll(final List<UploadedImageFilesList> userModel) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadedImageFilesList.handleMultiple(userModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets is_submitted on every row of one assignment. For example, updateAssignment(7, true) binds
  // 1 and 7 and marks all rows with assignment_id 7 as submitted. The statement is acquired before
  // the transaction and released after endTransaction in finally, so the shared statement goes
  // back even when the update throws.
  @Override
  public void updateAssignment(final int assignmentId, final boolean submitBln) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAssignment.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = submitBln ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, assignmentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAssignment.release(_stmt);
    }
  }

  // Same flow as updateAssignment but writes is_saved; for example, (7, false) binds 0 and 7 and
  // clears the saved flag on every row of assignment 7.
  @Override
  public void updateAssignmentWithSaveBln(final int assignmentId, final boolean saveBln) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAssignmentWithSave.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = saveBln ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, assignmentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAssignmentWithSave.release(_stmt);
    }
  }

  // Loads every row of the table, in no specified order because the query has no ORDER BY. An
  // empty table yields an empty list, not null.
  @Override
  public List<UploadedImageFilesList> getAllImageFiles() {
    final String _sql = "SELECT * FROM uploadedimagefileslist";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once before the loop. A column missing from the
      // result makes getColumnIndexOrThrow throw instead of reading the wrong field.
      final int _cursorIndexOfSelectedImageUri = _cursor.getColumnIndexOrThrow("image_uri");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfAssignmentId = _cursor.getColumnIndexOrThrow("assignment_id");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfExtenstion = _cursor.getColumnIndexOrThrow("extenstion");
      final int _cursorIndexOfLargePdfPath = _cursor.getColumnIndexOrThrow("largePdfPath");
      final int _cursorIndexOfSelectedFileName = _cursor.getColumnIndexOrThrow("selectedFileName");
      final int _cursorIndexOfSubmitBln = _cursor.getColumnIndexOrThrow("is_submitted");
      final int _cursorIndexOfSavedBln = _cursor.getColumnIndexOrThrow("is_saved");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // Presizes the list to the cursor's row count.
      final List<UploadedImageFilesList> _result = new ArrayList<UploadedImageFilesList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadedImageFilesList _item;
        final String _tmpSelectedImageUri;
        _tmpSelectedImageUri = _cursor.getString(_cursorIndexOfSelectedImageUri);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final Integer _tmpAssignmentId;
        // assignment_id is nullable, so isNull is checked first to keep a NULL as null rather than
        // reading it through getInt.
        if (_cursor.isNull(_cursorIndexOfAssignmentId)) {
          _tmpAssignmentId = null;
        } else {
          _tmpAssignmentId = _cursor.getInt(_cursorIndexOfAssignmentId);
        }
        final String _tmpFile_id;
        _tmpFile_id = _cursor.getString(_cursorIndexOfFileId);
        final String _tmpExtenstion;
        _tmpExtenstion = _cursor.getString(_cursorIndexOfExtenstion);
        final String _tmpLargePdfPath;
        _tmpLargePdfPath = _cursor.getString(_cursorIndexOfLargePdfPath);
        final String _tmpSelectedFileName;
        _tmpSelectedFileName = _cursor.getString(_cursorIndexOfSelectedFileName);
        final boolean _tmpSubmitBln;
        final int _tmp;
        // Reverses the 1/0 encoding used on insert: 0 reads as false, and any other integer reads
        // as true.
        _tmp = _cursor.getInt(_cursorIndexOfSubmitBln);
        _tmpSubmitBln = _tmp != 0;
        final boolean _tmpSavedBln;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSavedBln);
        _tmpSavedBln = _tmp_1 != 0;
        // The constructor takes assignmentId first, then uri, path, file id, extenstion, the two
        // flags, largePdfPath and selectedFileName; id is not a constructor argument and is set on
        // the public field afterwards.
        _item = new UploadedImageFilesList(_tmpAssignmentId,_tmpSelectedImageUri,_tmpImagePath,_tmpFile_id,_tmpExtenstion,_tmpSubmitBln,_tmpSavedBln,_tmpLargePdfPath,_tmpSelectedFileName);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally returns both even if a column
      // lookup or row read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose assignment_id matches the argument; for example, 12 returns all image
  // files stored for assignment 12. A null argument gives LIKE NULL, which matches nothing, so the
  // list is empty.
  @Override
  public List<UploadedImageFilesList> findByAssignmentId(final Integer assignmentId) {
    final String _sql = "SELECT * FROM uploadedimagefileslist where assignment_id LIKE  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (assignmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, assignmentId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSelectedImageUri = _cursor.getColumnIndexOrThrow("image_uri");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfAssignmentId = _cursor.getColumnIndexOrThrow("assignment_id");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfExtenstion = _cursor.getColumnIndexOrThrow("extenstion");
      final int _cursorIndexOfLargePdfPath = _cursor.getColumnIndexOrThrow("largePdfPath");
      final int _cursorIndexOfSelectedFileName = _cursor.getColumnIndexOrThrow("selectedFileName");
      final int _cursorIndexOfSubmitBln = _cursor.getColumnIndexOrThrow("is_submitted");
      final int _cursorIndexOfSavedBln = _cursor.getColumnIndexOrThrow("is_saved");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<UploadedImageFilesList> _result = new ArrayList<UploadedImageFilesList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadedImageFilesList _item;
        final String _tmpSelectedImageUri;
        _tmpSelectedImageUri = _cursor.getString(_cursorIndexOfSelectedImageUri);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final Integer _tmpAssignmentId;
        if (_cursor.isNull(_cursorIndexOfAssignmentId)) {
          _tmpAssignmentId = null;
        } else {
          _tmpAssignmentId = _cursor.getInt(_cursorIndexOfAssignmentId);
        }
        final String _tmpFile_id;
        _tmpFile_id = _cursor.getString(_cursorIndexOfFileId);
        final String _tmpExtenstion;
        _tmpExtenstion = _cursor.getString(_cursorIndexOfExtenstion);
        final String _tmpLargePdfPath;
        _tmpLargePdfPath = _cursor.getString(_cursorIndexOfLargePdfPath);
        final String _tmpSelectedFileName;
        _tmpSelectedFileName = _cursor.getString(_cursorIndexOfSelectedFileName);
        final boolean _tmpSubmitBln;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSubmitBln);
        _tmpSubmitBln = _tmp != 0;
        final boolean _tmpSavedBln;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSavedBln);
        _tmpSavedBln = _tmp_1 != 0;
        _item = new UploadedImageFilesList(_tmpAssignmentId,_tmpSelectedImageUri,_tmpImagePath,_tmpFile_id,_tmpExtenstion,_tmpSubmitBln,_tmpSavedBln,_tmpLargePdfPath,_tmpSelectedFileName);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row matching both assignment_id and the is_submitted flag, or null when none
  // match. If several rows match, only the first one the cursor yields is built and returned.
  @Override
  public UploadedImageFilesList findByAssignmentIdAndSubmitBoolean(final Integer assignmentId,
      final Boolean isSubmitBln) {
    final String _sql = "SELECT * FROM uploadedimagefileslist where assignment_id LIKE  ? and is_submitted = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (assignmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, assignmentId);
    }
    _argIndex = 2;
    final Integer _tmp;
    // A null isSubmitBln is bound as NULL; is_submitted = NULL is never true, so the result is
    // then null.
    if (isSubmitBln == null) {
      _tmp = null;
    } else {
      _tmp = isSubmitBln ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSelectedImageUri = _cursor.getColumnIndexOrThrow("image_uri");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfAssignmentId = _cursor.getColumnIndexOrThrow("assignment_id");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfExtenstion = _cursor.getColumnIndexOrThrow("extenstion");
      final int _cursorIndexOfLargePdfPath = _cursor.getColumnIndexOrThrow("largePdfPath");
      final int _cursorIndexOfSelectedFileName = _cursor.getColumnIndexOrThrow("selectedFileName");
      final int _cursorIndexOfSubmitBln = _cursor.getColumnIndexOrThrow("is_submitted");
      final int _cursorIndexOfSavedBln = _cursor.getColumnIndexOrThrow("is_saved");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final UploadedImageFilesList _result;
      // When moveToFirst returns false, no row matched, and the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpSelectedImageUri;
        _tmpSelectedImageUri = _cursor.getString(_cursorIndexOfSelectedImageUri);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final Integer _tmpAssignmentId;
        if (_cursor.isNull(_cursorIndexOfAssignmentId)) {
          _tmpAssignmentId = null;
        } else {
          _tmpAssignmentId = _cursor.getInt(_cursorIndexOfAssignmentId);
        }
        final String _tmpFile_id;
        _tmpFile_id = _cursor.getString(_cursorIndexOfFileId);
        final String _tmpExtenstion;
        _tmpExtenstion = _cursor.getString(_cursorIndexOfExtenstion);
        final String _tmpLargePdfPath;
        _tmpLargePdfPath = _cursor.getString(_cursorIndexOfLargePdfPath);
        final String _tmpSelectedFileName;
        _tmpSelectedFileName = _cursor.getString(_cursorIndexOfSelectedFileName);
        final boolean _tmpSubmitBln;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubmitBln);
        _tmpSubmitBln = _tmp_1 != 0;
        final boolean _tmpSavedBln;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSavedBln);
        _tmpSavedBln = _tmp_2 != 0;
        _result = new UploadedImageFilesList(_tmpAssignmentId,_tmpSelectedImageUri,_tmpImagePath,_tmpFile_id,_tmpExtenstion,_tmpSubmitBln,_tmpSavedBln,_tmpLargePdfPath,_tmpSelectedFileName);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same lookup as findByAssignmentIdAndSubmitBoolean but filtering on is_saved. For example, (5,
  // true) returns the first row of assignment 5 with is_saved 1, or null if there is none.
  @Override
  public UploadedImageFilesList findByAssignmentIdAndSaveBoolean(final Integer assignmentId,
      final Boolean saveBln) {
    final String _sql = "SELECT * FROM uploadedimagefileslist where assignment_id LIKE  ? and is_saved = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (assignmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, assignmentId);
    }
    _argIndex = 2;
    final Integer _tmp;
    if (saveBln == null) {
      _tmp = null;
    } else {
      _tmp = saveBln ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSelectedImageUri = _cursor.getColumnIndexOrThrow("image_uri");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfAssignmentId = _cursor.getColumnIndexOrThrow("assignment_id");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfExtenstion = _cursor.getColumnIndexOrThrow("extenstion");
      final int _cursorIndexOfLargePdfPath = _cursor.getColumnIndexOrThrow("largePdfPath");
      final int _cursorIndexOfSelectedFileName = _cursor.getColumnIndexOrThrow("selectedFileName");
      final int _cursorIndexOfSubmitBln = _cursor.getColumnIndexOrThrow("is_submitted");
      final int _cursorIndexOfSavedBln = _cursor.getColumnIndexOrThrow("is_saved");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final UploadedImageFilesList _result;
      if(_cursor.moveToFirst()) {
        final String _tmpSelectedImageUri;
        _tmpSelectedImageUri = _cursor.getString(_cursorIndexOfSelectedImageUri);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final Integer _tmpAssignmentId;
        if (_cursor.isNull(_cursorIndexOfAssignmentId)) {
          _tmpAssignmentId = null;
        } else {
          _tmpAssignmentId = _cursor.getInt(_cursorIndexOfAssignmentId);
        }
        final String _tmpFile_id;
        _tmpFile_id = _cursor.getString(_cursorIndexOfFileId);
        final String _tmpExtenstion;
        _tmpExtenstion = _cursor.getString(_cursorIndexOfExtenstion);
        final String _tmpLargePdfPath;
        _tmpLargePdfPath = _cursor.getString(_cursorIndexOfLargePdfPath);
        final String _tmpSelectedFileName;
        _tmpSelectedFileName = _cursor.getString(_cursorIndexOfSelectedFileName);
        final boolean _tmpSubmitBln;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubmitBln);
        _tmpSubmitBln = _tmp_1 != 0;
        final boolean _tmpSavedBln;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSavedBln);
        _tmpSavedBln = _tmp_2 != 0;
        _result = new UploadedImageFilesList(_tmpAssignmentId,_tmpSelectedImageUri,_tmpImagePath,_tmpFile_id,_tmpExtenstion,_tmpSubmitBln,_tmpSavedBln,_tmpLargePdfPath,_tmpSelectedFileName);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts all rows of the image-files table across every assignment. COUNT(*) yields one row even
  // for an empty table, so the 0 branch is taken only if the cursor comes back empty.
  @Override
  public int countUsers() {
    final String _sql = "SELECT COUNT(*) from uploadedimagefileslist";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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
