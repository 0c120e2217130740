/*
 * Declares the Room data-access contract for UploadedTextList rows in the uploadedtextfileslist
 * table: inserts that abort or replace on conflict, deletes and full-row updates by entity,
 * per-assignment flag updates, lookups by assignment_id and a row count. Each :name placeholder in
 * a query binds to the method parameter with that name.
 */
package com.veltavex.parent.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.veltavex.parent.academics.modelclass.UploadedTextList;

import java.util.List;

@Dao
public interface UploadTextFilesDao {
	
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(UploadedTextList userModel);
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<UploadedTextList> userModel);
    
    @Delete
    void delete(UploadedTextList userModel);
    
    @Delete
    void deleteAll(List<UploadedTextList> userModel);
    
    @Update
    void update(UploadedTextList user);
    
    @Update
    void updateAll(List<UploadedTextList> userModel);
    
    @Query("UPDATE uploadedtextfileslist SET is_submitted = :submitBln WHERE assignment_id = :assignmentId")
    void updateAssignment(int assignmentId,boolean submitBln);
    
    @Query("UPDATE uploadedtextfileslist SET is_saved = :saveBln  WHERE assignment_id = :assignmentId")
    void updateAssignmentWithSaveBln(int assignmentId, boolean saveBln);
    
    @Query("SELECT * FROM uploadedtextfileslist")
    List<UploadedTextList> getAllTextFiles();
    
    @Query("SELECT * FROM uploadedtextfileslist where assignment_id LIKE  :assignmentId")
    List<UploadedTextList> findByAssignmentId(Integer assignmentId);
    
    /**
     * Single-object lookups return the first matching row, or null when nothing matches.
     */
    @Query("SELECT * FROM uploadedtextfileslist where assignment_id LIKE  :assignmentId and is_submitted = :isSubmitBln ")
    UploadedTextList findByAssignmentIdAndSubmitBoolean(Integer assignmentId, Boolean isSubmitBln);
    
    @Query("SELECT * FROM uploadedtextfileslist where assignment_id LIKE  :assignmentId and is_saved = :saveBln")
    UploadedTextList findByAssignmentIdAndSaveBoolean(Integer assignmentId, Boolean saveBln);

    /**
     * Removes every text row of one assignment in a single statement, unlike delete, which matches
     * only the entity's primary key.
     */
    @Query("DELETE FROM uploadedtextfileslist WHERE assignment_id = :assignmentId")
    void deleteAssignment(int assignmentId);

    @Query("SELECT COUNT(*) from uploadedtextfileslist")
    int countUsers();
    

}
