/*
 * Loads stored answer options on a background thread, by assessment or by question. A non-null
 * assessmentId always wins, and questionId is used only when assessmentId is null. The list is the
 * task's result. onPostExecute, on the main thread, only logs its size.
 */
package com.veltavex.parent.assessment.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.veltavex.parent.assessment.modelclass.AssessmentTestOptionList;
import com.veltavex.parent.database.AppDatabase;

import java.util.List;

public class RetrieveAssessmentDetailsFromDB extends AsyncTask<Void,Void,List<AssessmentTestOptionList>>
{
    AppDatabase appDatabase;
    /**
     * Boxed Integers are used so that null can mean "not given"; this is what selects the query in
     * doInBackground.
     */
    Integer assessmentId,questionId;

    public RetrieveAssessmentDetailsFromDB(Context context, Integer assessmentId,Integer questionId) {
        appDatabase=AppDatabase.getInstance(context);
        this.assessmentId=assessmentId;
        this.questionId=questionId;
    }

    @Override
    protected List<AssessmentTestOptionList> doInBackground(Void... voids) {
        List<AssessmentTestOptionList> lists=null;
        // For example, (5, 12) queries assessment 5 and ignores question 12, while (null, 12)
        // queries question 12.
        if(assessmentId!=null)
        {
            lists=appDatabase.getAssessmentTestOptionListDao().findByAssessmentId(assessmentId);
        }
        else {
            lists = appDatabase.getAssessmentTestOptionListDao().findByQuestionId(questionId);
        }
        return lists;
    }

    @Override
    protected void onPostExecute(List<AssessmentTestOptionList> stringList) {
        Log.v("db_image_files",""+stringList.size());
    }
}
