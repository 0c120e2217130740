/*
 * Builds the Room database for four tables: an open helper whose callback creates, drops and
 * checks them, an invalidation tracker that watches them, a bulk clear, and lazily built DAO
 * objects. The SQL in createAllTables, the expected schemas in validateMigration, the table names
 * in createInvalidationTracker and the deletes in clearAllTables describe the same tables and
 * columns, so a schema change must be made in each of them together. The DAO getters all lock on
 * this database object, and each builds its DAO at most once.
 */
package com.veltavex.parent.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so that a DAO assigned inside a getter's synchronized block is seen
  // fully built by threads that read the field without taking the lock.
  private volatile UploadImageFilesDao _uploadImageFilesDao;

  private volatile UploadTextFilesDao _uploadTextFilesDao;

  private volatile AssessmentTestOptionListDao _assessmentTestOptionListDao;

  private volatile StudentTCDetailsListDao _studentTCDetailsListDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper drives the lifecycle: it calls createAllTables and onCreate for a new file,
    // runs migrations and then validateMigration on upgrade, and calls onOpen on every open. The 1
    // is the schema version, and the two hash strings are compared with the hash kept in
    // room_master_table, failing the open when neither matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column flags must agree with validateMigration: only is_submitted and is_saved are
        // NOT NULL, and every other column, the autoincrement id included, accepts NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadedImageFilesList` (`image_uri` TEXT, `image_path` TEXT, `assignment_id` INTEGER, `file_id` TEXT, `extenstion` TEXT, `largePdfPath` TEXT, `selectedFileName` TEXT, `is_submitted` INTEGER NOT NULL, `is_saved` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadedTextFilesList` (`answer_text` TEXT, `assignment_id` INTEGER, `is_submitted` INTEGER NOT NULL, `is_save` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Here keyNumber, question_id, option_id, assessment_id and the three flag columns are NOT
        // NULL, matching the true notNull flags checked for this table in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AssessmentTestOptionList` (`question_type` TEXT, `question_id` INTEGER NOT NULL, `option_id` INTEGER NOT NULL, `option_list_responses` TEXT, `option_selected` TEXT, `option_status` TEXT, `assessment_id` INTEGER NOT NULL, `is_submitted` INTEGER NOT NULL, `is_checked` INTEGER NOT NULL, `is_marked` INTEGER NOT NULL, `optionList` TEXT, `keyNumber` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // student_id is the primary key and is also covered by the unique index created next, so
        // an insert with REPLACE for a student already stored overwrites that student's single
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StudentTCDetailsList` (`tc_state` INTEGER, `tc_reason` TEXT, `student_id` INTEGER, PRIMARY KEY(`student_id`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_StudentTCDetailsList_student_id` ON `StudentTCDetailsList` (`student_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table keeps one row under a fixed id holding the identity hash; INSERT OR
        // REPLACE keeps it at that one row when the tables are created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"94d27fb2b0a9c021de6cb4e48c520da9\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table stays, and its hash row is
        // rewritten when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `UploadedImageFilesList`");
        _db.execSQL("DROP TABLE IF EXISTS `UploadedTextFilesList`");
        _db.execSQL("DROP TABLE IF EXISTS `AssessmentTestOptionList`");
        _db.execSQL("DROP TABLE IF EXISTS `StudentTCDetailsList`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks added on the database builder run once the tables exist; the loop is skipped
        // when the list is null.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the user onOpen callbacks run, so
        // a callback can already query through this database and have its writes tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each block builds the schema the entity expects, reads the live one with TableInfo.read
        // and compares them; a Column takes name, type, not-null flag and primary key position,
        // with 0 meaning not part of the key. For example, if a migration left is_saved nullable,
        // that Column compares unequal and the exception lists both schemas.
        final HashMap<String, TableInfo.Column> _columnsUploadedImageFilesList = new HashMap<String, TableInfo.Column>(10);
        _columnsUploadedImageFilesList.put("image_uri", new TableInfo.Column("image_uri", "TEXT", false, 0));
        _columnsUploadedImageFilesList.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0));
        _columnsUploadedImageFilesList.put("assignment_id", new TableInfo.Column("assignment_id", "INTEGER", false, 0));
        _columnsUploadedImageFilesList.put("file_id", new TableInfo.Column("file_id", "TEXT", false, 0));
        _columnsUploadedImageFilesList.put("extenstion", new TableInfo.Column("extenstion", "TEXT", false, 0));
        _columnsUploadedImageFilesList.put("largePdfPath", new TableInfo.Column("largePdfPath", "TEXT", false, 0));
        _columnsUploadedImageFilesList.put("selectedFileName", new TableInfo.Column("selectedFileName", "TEXT", false, 0));
        _columnsUploadedImageFilesList.put("is_submitted", new TableInfo.Column("is_submitted", "INTEGER", true, 0));
        _columnsUploadedImageFilesList.put("is_saved", new TableInfo.Column("is_saved", "INTEGER", true, 0));
        _columnsUploadedImageFilesList.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        // Empty foreign key and index sets also take part in the comparison, so an index or
        // foreign key that a migration added to this table makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadedImageFilesList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadedImageFilesList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadedImageFilesList = new TableInfo("UploadedImageFilesList", _columnsUploadedImageFilesList, _foreignKeysUploadedImageFilesList, _indicesUploadedImageFilesList);
        final TableInfo _existingUploadedImageFilesList = TableInfo.read(_db, "UploadedImageFilesList");
        if (! _infoUploadedImageFilesList.equals(_existingUploadedImageFilesList)) {
          throw new IllegalStateException("Migration didn't properly handle UploadedImageFilesList(com.veltavex.parent.academics.modelclass.UploadedImageFilesList).\n"
                  + " Expected:\n" + _infoUploadedImageFilesList + "\n"
                  + " Found:\n" + _existingUploadedImageFilesList);
        }
        final HashMap<String, TableInfo.Column> _columnsUploadedTextFilesList = new HashMap<String, TableInfo.Column>(5);
        _columnsUploadedTextFilesList.put("answer_text", new TableInfo.Column("answer_text", "TEXT", false, 0));
        _columnsUploadedTextFilesList.put("assignment_id", new TableInfo.Column("assignment_id", "INTEGER", false, 0));
        _columnsUploadedTextFilesList.put("is_submitted", new TableInfo.Column("is_submitted", "INTEGER", true, 0));
        _columnsUploadedTextFilesList.put("is_save", new TableInfo.Column("is_save", "INTEGER", true, 0));
        _columnsUploadedTextFilesList.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadedTextFilesList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadedTextFilesList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadedTextFilesList = new TableInfo("UploadedTextFilesList", _columnsUploadedTextFilesList, _foreignKeysUploadedTextFilesList, _indicesUploadedTextFilesList);
        final TableInfo _existingUploadedTextFilesList = TableInfo.read(_db, "UploadedTextFilesList");
        if (! _infoUploadedTextFilesList.equals(_existingUploadedTextFilesList)) {
          throw new IllegalStateException("Migration didn't properly handle UploadedTextFilesList(com.veltavex.parent.academics.modelclass.UploadedTextList).\n"
                  + " Expected:\n" + _infoUploadedTextFilesList + "\n"
                  + " Found:\n" + _existingUploadedTextFilesList);
        }
        final HashMap<String, TableInfo.Column> _columnsAssessmentTestOptionList = new HashMap<String, TableInfo.Column>(12);
        _columnsAssessmentTestOptionList.put("question_type", new TableInfo.Column("question_type", "TEXT", false, 0));
        _columnsAssessmentTestOptionList.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 0));
        _columnsAssessmentTestOptionList.put("option_id", new TableInfo.Column("option_id", "INTEGER", true, 0));
        _columnsAssessmentTestOptionList.put("option_list_responses", new TableInfo.Column("option_list_responses", "TEXT", false, 0));
        _columnsAssessmentTestOptionList.put("option_selected", new TableInfo.Column("option_selected", "TEXT", false, 0));
        _columnsAssessmentTestOptionList.put("option_status", new TableInfo.Column("option_status", "TEXT", false, 0));
        _columnsAssessmentTestOptionList.put("assessment_id", new TableInfo.Column("assessment_id", "INTEGER", true, 0));
        _columnsAssessmentTestOptionList.put("is_submitted", new TableInfo.Column("is_submitted", "INTEGER", true, 0));
        _columnsAssessmentTestOptionList.put("is_checked", new TableInfo.Column("is_checked", "INTEGER", true, 0));
        _columnsAssessmentTestOptionList.put("is_marked", new TableInfo.Column("is_marked", "INTEGER", true, 0));
        _columnsAssessmentTestOptionList.put("optionList", new TableInfo.Column("optionList", "TEXT", false, 0));
        _columnsAssessmentTestOptionList.put("keyNumber", new TableInfo.Column("keyNumber", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssessmentTestOptionList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssessmentTestOptionList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssessmentTestOptionList = new TableInfo("AssessmentTestOptionList", _columnsAssessmentTestOptionList, _foreignKeysAssessmentTestOptionList, _indicesAssessmentTestOptionList);
        final TableInfo _existingAssessmentTestOptionList = TableInfo.read(_db, "AssessmentTestOptionList");
        if (! _infoAssessmentTestOptionList.equals(_existingAssessmentTestOptionList)) {
          throw new IllegalStateException("Migration didn't properly handle AssessmentTestOptionList(com.veltavex.parent.assessment.modelclass.AssessmentTestOptionList).\n"
                  + " Expected:\n" + _infoAssessmentTestOptionList + "\n"
                  + " Found:\n" + _existingAssessmentTestOptionList);
        }
        final HashMap<String, TableInfo.Column> _columnsStudentTCDetailsList = new HashMap<String, TableInfo.Column>(3);
        _columnsStudentTCDetailsList.put("tc_state", new TableInfo.Column("tc_state", "INTEGER", false, 0));
        _columnsStudentTCDetailsList.put("tc_reason", new TableInfo.Column("tc_reason", "TEXT", false, 0));
        _columnsStudentTCDetailsList.put("student_id", new TableInfo.Column("student_id", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentTCDetailsList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudentTCDetailsList = new HashSet<TableInfo.Index>(1);
        // TableInfo equality also compares indices, so the live index must have this exact name,
        // be unique and cover only student_id; a migration that names it otherwise fails here.
        _indicesStudentTCDetailsList.add(new TableInfo.Index("index_StudentTCDetailsList_student_id", true, Arrays.asList("student_id")));
        final TableInfo _infoStudentTCDetailsList = new TableInfo("StudentTCDetailsList", _columnsStudentTCDetailsList, _foreignKeysStudentTCDetailsList, _indicesStudentTCDetailsList);
        final TableInfo _existingStudentTCDetailsList = TableInfo.read(_db, "StudentTCDetailsList");
        if (! _infoStudentTCDetailsList.equals(_existingStudentTCDetailsList)) {
          throw new IllegalStateException("Migration didn't properly handle StudentTCDetailsList(com.veltavex.parent.administration.modelclasses.StudentTCDetailsList).\n"
                  + " Expected:\n" + _infoStudentTCDetailsList + "\n"
                  + " Found:\n" + _existingStudentTCDetailsList);
        }
      }
    }, "94d27fb2b0a9c021de6cb4e48c520da9", "3838306040e5fe105bfee80101a8cb35");
    // configuration.name becomes the database file name, and a null name gives an in-memory
    // database; the callback is what lets RoomOpenHelper run the create, upgrade and open steps
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Change notifications cover just these four names; a table left out of this list cannot be
    // observed by queries that watch it.
    return new InvalidationTracker(this, "UploadedImageFilesList","UploadedTextFilesList","AssessmentTestOptionList","StudentTCDetailsList");
  }

  @Override
  public void clearAllTables() {
    // The main-thread check comes before any work, because four deletes, a checkpoint and VACUUM
    // can take a long time on a large file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so a failure partway through rolls all of them
      // back and no table ends up cleared alone.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UploadedImageFilesList`");
      _db.execSQL("DELETE FROM `UploadedTextFilesList`");
      _db.execSQL("DELETE FROM `AssessmentTestOptionList`");
      _db.execSQL("DELETE FROM `StudentTCDetailsList`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction is in finally so the transaction closes even when a delete throws; without
      // setTransactionSuccessful it rolls back.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection; it then rebuilds the file to return the space the deletes
      // freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UploadImageFilesDao getUploadImageFilesDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // under the lock stops two racing threads from each building a DAO, so every caller gets one
    // shared instance per database object.
    if (_uploadImageFilesDao != null) {
      return _uploadImageFilesDao;
    } else {
      synchronized(this) {
        if(_uploadImageFilesDao == null) {
          _uploadImageFilesDao = new UploadImageFilesDao_Impl(this);
        }
        return _uploadImageFilesDao;
      }
    }
  }

  @Override
  public UploadTextFilesDao getUploadTextFilesDao() {
    if (_uploadTextFilesDao != null) {
      return _uploadTextFilesDao;
    } else {
      synchronized(this) {
        if(_uploadTextFilesDao == null) {
          _uploadTextFilesDao = new UploadTextFilesDao_Impl(this);
        }
        return _uploadTextFilesDao;
      }
    }
  }

  @Override
  public AssessmentTestOptionListDao getAssessmentTestOptionListDao() {
    if (_assessmentTestOptionListDao != null) {
      return _assessmentTestOptionListDao;
    } else {
      synchronized(this) {
        if(_assessmentTestOptionListDao == null) {
          _assessmentTestOptionListDao = new AssessmentTestOptionListDao_Impl(this);
        }
        return _assessmentTestOptionListDao;
      }
    }
  }

  @Override
  public StudentTCDetailsListDao getStudentTCDetailsListDao() {
    // Same lazy, locked construction as the other three getters, here for the DAO over
    // StudentTCDetailsList.
    if (_studentTCDetailsListDao != null) {
      return _studentTCDetailsListDao;
    } else {
      synchronized(this) {
        if(_studentTCDetailsListDao == null) {
          _studentTCDetailsListDao = new StudentTCDetailsListDao_Impl(this);
        }
        return _studentTCDetailsListDao;
      }
    }
  }
}
