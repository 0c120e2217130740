/*
 * Saves the options for one assessment question to the local database on a background thread. The
 * constructor only stores its inputs and gets the shared AppDatabase instance. doInBackground
 * picks a write strategy from two flags and the question type. Marked or submitted answers replace
 * all rows for the question with the full list for multiple selection, or with the single option
 * otherwise. Unmarked text entries replace only their own row.
 */
package com.veltavex.parent.assessment.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.veltavex.parent.assessment.modelclass.AssessmentTestOptionList;
import com.veltavex.parent.database.AppDatabase;

import java.util.List;

public class InsertOptionListInDB extends AsyncTask<Void, Void, Void> {
    AppDatabase appDatabase;
    Context context;
    /**
     * option_id and assessmentId are stored but not read by doInBackground; writes are keyed by
     * question_id or by the option entities themselves.
     */
    int assessmentId, question_id, option_id;
    List<AssessmentTestOptionList> testOptionsLists;
    boolean isMarked, isSubmitted;
    String questionType = null;
    AssessmentTestOptionList testOptionList;

    public InsertOptionListInDB(Context context, int assessmentId, int question_id, int option_id,
                                List<AssessmentTestOptionList> optionsLists, boolean isMarked,
                                boolean isSubmitted, AssessmentTestOptionList optionList, String questionType) {
        this.isSubmitted=isSubmitted;
        testOptionsLists = optionsLists;
        appDatabase = AppDatabase.getInstance(context);
        this.context = context;
        this.assessmentId = assessmentId;
        this.question_id = question_id;
        this.option_id = option_id;
        this.isMarked = isMarked;
        this.testOptionList = optionList;
        this.questionType = questionType;

        Log.v("InsertOptionListInDB", "" + optionsLists);


    }

    @Override
    protected Void doInBackground(Void... voids) {

        Log.v("inserting_db",""+isMarked+question_id+questionType);
        int j = 0;
        try {
            // Either flag sends the write through the replace-and-update path; only when both are
            // false is the plain insert path below used.
            if (isMarked || isSubmitted) {

                // Both sides are upper-cased, so "Multiple Selection" or "MULTIPLE SELECTION" all
                // match. A null questionType throws here and lands in the catch, so nothing is
                // written.
                if (questionType.toUpperCase().equals("multiple selection".toUpperCase())) {
                    Log.v("updating_db_multiselect","inside"+isMarked+questionType);
                    // Clearing every row for the question first means options the user deselected
                    // do not survive the reinsert of the current list.
                    appDatabase.getAssessmentTestOptionListDao().deleteAssessment(question_id);
                    appDatabase.getAssessmentTestOptionListDao().insertAll(testOptionsLists);

                    appDatabase.getAssessmentTestOptionListDao().updateAll(testOptionsLists);
                }
                else {
                    appDatabase.getAssessmentTestOptionListDao().deleteAssessment(question_id);
                    appDatabase.getAssessmentTestOptionListDao().insert(testOptionList);
                    appDatabase.getAssessmentTestOptionListDao().update(testOptionList);
                }

            }
            else{
                // Text entry deletes and reinserts just this one entity, leaving any other rows
                // stored under the same question untouched.
                if(questionType.toUpperCase().equals("textentry".toUpperCase())) {
                    appDatabase.getAssessmentTestOptionListDao().delete(testOptionList);
                    appDatabase.getAssessmentTestOptionListDao().insert(testOptionList);
                }else {
                    appDatabase.getAssessmentTestOptionListDao().deleteAssessment(question_id);
                    Log.v("inserted_in_db", question_id + "," + "" + testOptionsLists.size());
                    appDatabase.getAssessmentTestOptionListDao().insertAll(testOptionsLists);
                }
            }

            // Reads back the countUsers value for the question, used only in the log below. If any
            // earlier step threw, this is skipped and j stays 0.
            j = appDatabase.getAssessmentTestOptionListDao().countUsers(question_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.v("question_entry_count", "" + j + questionType);
        return null;
    }

}
