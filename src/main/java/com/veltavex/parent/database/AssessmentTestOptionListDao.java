/*
 * Declares the Room queries and writes over the AssessmentTestOptionList table, one row per option
 * of a question in an assessment. Lookups narrow by assessment, then question, then option and
 * flag, and return rows ordered by question_id or option_id. Inserts replace on key conflict, and
 * @Update and @Delete match rows by primary key.
 */
package com.veltavex.parent.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.veltavex.parent.assessment.modelclass.AssessmentTestOptionList;

import java.util.List;

@Dao
public interface AssessmentTestOptionListDao {

    /**
     * IS rather than = lets a null argument match rows whose column is NULL; with = a null
     * argument would match nothing.
     */
    @Transaction
    @Query("SELECT * FROM AssessmentTestOptionList WHERE assessment_id IS :assessmentId ORDER BY question_id ASC ")
    List<AssessmentTestOptionList> findByAssessmentId(Integer assessmentId);

    @Transaction
    @Query("SELECT * FROM AssessmentTestOptionList WHERE assessment_id IS :assessmentId AND question_id IS :questionId ORDER BY option_id ASC")
    List<AssessmentTestOptionList> findByAssessmentId_QuestionId_(Integer assessmentId, Integer questionId);

    /**
     * Booleans are stored as INTEGER, so isMarked true compares against 1 and false against 0.
     */
    @Transaction
    @Query("SELECT * FROM AssessmentTestOptionList WHERE assessment_id IS :assessmentId AND question_id IS :questionId AND is_marked IS :isMarked ORDER BY option_id ASC")
    List<AssessmentTestOptionList> findByAssessmentId_QuestionId_MarkedBoolean(Integer assessmentId, Integer questionId, Boolean isMarked);


    /**
     * This method returns a single entity: Room takes the first row in option_id order, or null
     * when none match.
     */
    @Transaction
    @Query("SELECT * FROM AssessmentTestOptionList WHERE assessment_id IS :assessmentId AND question_id IS :questionId AND is_submitted IS :isSubmitted ORDER BY option_id ASC")
    AssessmentTestOptionList findByAssessmentId_QuestionId_SubmitBoolean(Integer assessmentId, Integer questionId, Boolean isSubmitted);


    @Transaction
    @Query("SELECT * FROM AssessmentTestOptionList WHERE assessment_id IS :assessmentId AND question_id IS :questionId AND option_id IS :optionId AND is_marked IS :isMarked ORDER BY option_id ASC")
    List<AssessmentTestOptionList> findByAssessmentId_QuestionId__optionId_MarkedBoolean(Integer assessmentId, Integer questionId, Integer optionId, Boolean isMarked);

    /**
     * REPLACE deletes any row with the same primary key before inserting, so reinserting an option
     * with an existing keyNumber overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AssessmentTestOptionList> todoList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AssessmentTestOptionList todoList);

    @Query("DELETE FROM AssessmentTestOptionList WHERE assessment_id = :assessmentId")
    void deleteAssessment(int assessmentId);

    @Update
    void update(AssessmentTestOptionList todoList);

    /**
     * This query uses = rather than IS, so a null id argument matches no rows and nothing is
     * updated.
     */
    @Query("UPDATE AssessmentTestOptionList SET is_submitted =:is_submitted, is_checked =:is_checked WHERE assessment_id = :assessmentId AND question_id = :questionId AND option_id = :optionId")
    void updateAssessment(Integer assessmentId, Integer questionId, Integer optionId, boolean is_submitted, boolean is_checked);

    @Update
    void updateAll(List<AssessmentTestOptionList> todoList);

    @Delete
    void delete(AssessmentTestOptionList todoList);

    @Query("DELETE FROM AssessmentTestOptionList WHERE assessment_id = :assessmentId")
    void deleteAssessmentWithId(int assessmentId);

    @Delete
    void deleteAll(List<AssessmentTestOptionList> assessmentTestOptionList);

    @Query("SELECT * FROM AssessmentTestOptionList")
    List<AssessmentTestOptionList> getAllTestDetails();

    @Transaction
    @Query("SELECT * FROM AssessmentTestOptionList WHERE question_id IS :questionId ORDER BY option_id DESC ")
    List<AssessmentTestOptionList> findByQuestionId(Integer questionId);

    @Query("SELECT COUNT(assessment_id) FROM AssessmentTestOptionList")
    int countUsers(int assessmentId);
}
