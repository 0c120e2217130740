/*
 * Declares Room access to StudentTCDetailsList, which keeps at most one row per student_id because
 * that column is the primary key. Reads filter by tc_state or student_id, and writes replace on
 * conflict. The update query sets tc_state from a boolean, stored as 0 or 1.
 */
package com.veltavex.parent.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.veltavex.parent.administration.modelclasses.StudentTCDetailsList;

import java.util.List;

@Dao
public interface StudentTCDetailsListDao {

    @Transaction
    @Query("SELECT * FROM StudentTCDetailsList WHERE tc_state IS :tcState")
    List<StudentTCDetailsList> findTCAppliedStudents(Integer tcState, Boolean isApply);

    @Transaction
    @Query("SELECT * FROM StudentTCDetailsList WHERE student_id IS :studentId LIMIT 1")
    StudentTCDetailsList findTCAppliedStudentByStudentId(Integer studentId, Boolean isApply);

    @Query("SELECT * FROM StudentTCDetailsList WHERE student_id IS :studentId LIMIT 1")
    List<StudentTCDetailsList> findTCByStudentId(Integer studentId);

    /**
     * REPLACE means inserting a student already present overwrites that student's earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<StudentTCDetailsList> todoList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StudentTCDetailsList todoList);

    @Query("UPDATE StudentTCDetailsList SET tc_state =:isApply WHERE student_id = :studentId")
    void updateTCDetails(Integer studentId, boolean isApply);

    @Update
    void update(StudentTCDetailsList todoList);

    @Update
    void updateAll(List<StudentTCDetailsList> todoList);

    @Delete
    void delete(StudentTCDetailsList todoList);

    /**
     * = does not match NULL, so this deletes only a row with that exact student_id.
     */
    @Query("DELETE FROM StudentTCDetailsList WHERE student_id = :studentId")
    void deleteTC(int studentId);

    @Delete
    void deleteAll(List<StudentTCDetailsList> assessmentTestOptionList);

    @Query("SELECT * FROM StudentTCDetailsList")
    List<StudentTCDetailsList> getAllStudentSTcDetails();

    @Query("SELECT COUNT(student_id) FROM StudentTCDetailsList")
    int countUsers();
}
