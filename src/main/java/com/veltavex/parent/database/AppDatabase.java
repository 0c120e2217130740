package com.veltavex.parent.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.veltavex.parent.academics.modelclass.UploadedImageFilesList;
import com.veltavex.parent.academics.modelclass.UploadedTextList;
import com.veltavex.parent.administration.modelclasses.StudentTCDetailsList;
import com.veltavex.parent.assessment.modelclass.AssessmentTestOptionList;

/**
 * The app's Room database: assignment answers waiting to be submitted, assessment test answers and
 * transfer-certificate requests. AppDatabase_Impl holds the schema; one instance serves the app.
 */
@Database(entities = {UploadedImageFilesList.class, UploadedTextList.class,
        AssessmentTestOptionList.class, StudentTCDetailsList.class}, version = 1, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {

    // The database file's name on the device. Renaming it opens a new, empty database and leaves
    // existing rows in the old file.
    private static final String DATABASE_NAME = "parent_app_database";
    private static AppDatabase instance;

    public abstract UploadImageFilesDao getUploadImageFilesDao();

    public abstract UploadTextFilesDao getUploadTextFilesDao();

    public abstract AssessmentTestOptionListDao getAssessmentTestOptionListDao();

    public abstract StudentTCDetailsListDao getStudentTCDetailsListDao();

    // Synchronized so that concurrent first calls build only one instance. The application context
    // stops it from holding the activity or service that called first.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // ImageFileAdapter deletes an answer file's row from a click handler, on the main thread.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
