/*
 * Declares the Room queries for uploaded assignment image files in the uploadfileslist table, with
 * Room supplying the implementation; insert, delete and update take UploadedImageFilesList
 * objects, while the queries select or flag rows by assignment_id.
 */
package com.veltavex.parent.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.veltavex.parent.academics.modelclass.UploadedImageFilesList;

import java.util.List;

@Dao
public interface UploadImageFilesDao {

    /**
     * ABORT makes a conflicting insert throw instead of replacing the row, whereas insertAll skips
     * conflicting entries.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT )
    void insert(UploadedImageFilesList users);

    @Insert(onConflict = OnConflictStrategy.IGNORE )
    void insertAll(List<UploadedImageFilesList> users);

    @Delete
    void delete(UploadedImageFilesList users);

    @Delete
    void deleteAll(List<UploadedImageFilesList> users);

    /**
     * Sets submit_bln on every row with that assignment_id, stored as 1 or 0.
     */
    @Query("UPDATE uploadfileslist SET submit_bln = :submit_bln WHERE assignment_id = :assignment_id")
    void updateAssignment(int assignment_id, boolean submit_bln);


    @Query("UPDATE uploadfileslist SET save_bln = :save_bln WHERE assignment_id = :assignment_id")
    void updateAssignmentWithSaveBln(int assignment_id, boolean save_bln);

    @Update(onConflict = OnConflictStrategy.ABORT )
    void update(UploadedImageFilesList users);

    @Update(onConflict = OnConflictStrategy.ABORT )
    void updateAll(List<UploadedImageFilesList> users);

    @Query("SELECT *  FROM uploadfileslist")
    List<UploadedImageFilesList> getAllImageFiles();

    /**
     * LIKE with an integer and no wildcard matches the id's text exactly; a null id returns no
     * rows.
     */
    @Query("SELECT * FROM uploadfileslist where assignment_id LIKE  :assignmentId")
    List<UploadedImageFilesList> findByAssignmentId(Integer assignmentId);

    /**
     * Only the first matching row is returned, or null when none match; true is bound as 1.
     */
    @Query("SELECT * FROM uploadfileslist where assignment_id LIKE  :assignmentId and submit_bln LIKE :submit_bln ")
    UploadedImageFilesList findByAssignmentIdAndSubmitBoolean(Integer assignmentId, Boolean submit_bln);

    @Query("SELECT * FROM uploadfileslist where assignment_id LIKE  :assignmentId and save_bln LIKE :save_bln ")
    UploadedImageFilesList findByAssignmentIdAndSaveBoolean(Integer assignmentId, Boolean save_bln);

    @Query("SELECT COUNT(*) from uploadfileslist")
    int countUsers();
}
