/*
 * Deletes every stored option row tied to one assessment id, running the delete on an AsyncTask
 * background thread so the database is not touched on the main thread.
 */
package com.veltavex.parent.assessment.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import com.veltavex.parent.database.AppDatabase;

public class DeleteAssessmentFromDB extends  AsyncTask<Void,Void,Void>
{
    AppDatabase appDatabase;
    String assessmentId;

    public DeleteAssessmentFromDB(String assessmentId,AppDatabase appDatabase)
    {
        this.assessmentId=assessmentId;
        this.appDatabase=appDatabase;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Log.v("deleted_assessment",""+assessmentId);
        // The id arrives as a string and is parsed here, so a non-numeric or null id throws
        // NumberFormatException inside the task and nothing is deleted.
        appDatabase.getAssessmentTestOptionListDao().deleteAssessmentWithId(Integer.parseInt(assessmentId));
        return null;
    }
}
