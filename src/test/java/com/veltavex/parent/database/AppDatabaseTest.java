/*
 * Tests the app's Room DAOs on the AppDatabase instance under Robolectric, with each batch of DAO
 * calls run on a worker thread through inBackground. The first test inserts option rows for
 * assessments 7 and 8, updates one row of 7 and deletes 7 by id. It checks each query's result
 * along the way. The second test stores image files for assignments 21 and 22 and a text answer
 * for 21. It then marks 21 submitted and deletes one file, checking what each lookup returns.
 */
package com.veltavex.parent.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.veltavex.parent.academics.modelclass.UploadedImageFilesList;
import com.veltavex.parent.academics.modelclass.UploadedTextList;
import com.veltavex.parent.assessment.modelclass.AssessmentTestOptionList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The Room tables that the assessment and assignment screens keep their answers in. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * Application context from Robolectric; both tests pass it to getInstance.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Room refuses the main thread, so each call runs on a worker as the app's AsyncTasks do. */
    private static <T> T inBackground(Callable<T> work) throws Exception {
        // A new single-thread executor per call, shut down in finally, so no worker thread
        // outlives the call; get() blocks until the work ends and rethrows any failure wrapped in
        // an ExecutionException.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void assessmentAnswersAreStoredUpdatedAndCleared() throws Exception {
        AppDatabase db = AppDatabase.getInstance(context);
        // getInstance must return the same database object for repeated calls, which assertSame
        // checks.
        assertSame(db, AppDatabase.getInstance(context));
        AssessmentTestOptionListDao dao = db.getAssessmentTestOptionListDao();

        List<AssessmentTestOptionList> saved = inBackground(() -> {
            // Both rows belong to assessment 7, question 11. The row inserted at 52 belongs to
            // assessment 8, so findByAssessmentId(7) must return exactly these two.
            dao.insertAll(Arrays.asList(
                    new AssessmentTestOptionList(1, "Paris", "", "", 11, "single selection", 7, false, false, Arrays.asList("Paris", "Rome"), false),
                    new AssessmentTestOptionList(2, "Rome", "", "", 11, "single selection", 7, false, false, Arrays.asList("Paris", "Rome"), false)));
            dao.insert(new AssessmentTestOptionList(1, "4", "", "", 12, "single selection", 8, false, false, null, false));
            return dao.findByAssessmentId(7);
        });
        assertEquals(2, saved.size());
        assertEquals(Arrays.asList("Paris", "Rome"), saved.get(0).getOptionList());
        // The two rows must get different keyNumber values, so that the update at 63 changes only
        // the Rome row.
        assertTrue(saved.get(0).keyNumber != saved.get(1).keyNumber);

        // Only the Rome row is selected and marked, so the query for assessment 7, question 11,
        // marked true must return that single row.
        AssessmentTestOptionList chosen = saved.get(1);
        chosen.setIsSelected(true);
        chosen.setMarkedBln(true);
        List<AssessmentTestOptionList> marked = inBackground(() -> {
            dao.update(chosen);
            return dao.findByAssessmentId_QuestionId_MarkedBoolean(7, 11, true);
        });
        assertEquals(1, marked.size());
        assertEquals("Rome", marked.get(0).getOptionSelected());
        assertTrue(marked.get(0).getIsSelected());

        // Deleting assessment 7 removes both of its rows; only the assessment 8 row from 52 should
        // remain.
        List<AssessmentTestOptionList> left = inBackground(() -> {
            dao.deleteAssessmentWithId(7);
            return dao.getAllTestDetails();
        });
        assertEquals(1, left.size());
        assertEquals(Integer.valueOf(8), left.get(0).getAssessmentId());
    }

    @Test
    public void assignmentAnswersAreSavedSubmittedAndDeleted() throws Exception {
        AppDatabase db = AppDatabase.getInstance(context);
        UploadImageFilesDao files = db.getUploadImageFilesDao();
        UploadTextFilesDao texts = db.getUploadTextFilesDao();

        // Both files are inserted with the submit flag false. updateAssignment(21, true) must set
        // it for assignment 21 only, as the checks at 93 and 104 show from each side.
        List<UploadedImageFilesList> stored = inBackground(() -> {
            files.insert(new UploadedImageFilesList(21, "content://media/1", "/sdcard/a.jpg", "", "jpg", false, true, "", "a.jpg"));
            files.insert(new UploadedImageFilesList(22, "content://media/2", "/sdcard/b.pdf", "", "pdf", false, true, "", "b.pdf"));
            texts.insert(new UploadedTextList("Photosynthesis needs light.", 21, false, true));
            files.updateAssignment(21, true);
            return files.findByAssignmentId(21);
        });
        assertEquals(1, stored.size());
        assertEquals("a.jpg", stored.get(0).getSelectedFileName());
        assertTrue(stored.get(0).getIsSubmitBln());

        // The text row inserted at 87 must be found by assignment 21 together with a save flag of
        // true.
        UploadedTextList answer = inBackground(() -> texts.findByAssignmentIdAndSaveBoolean(21, true));
        assertEquals("Photosynthesis needs light.", answer.getAnswerText());

        List<UploadedImageFilesList> remaining = inBackground(() -> {
            // Deletes the entity read back at 89; Room's delete matches it by primary key, so only
            // assignment 22's file should remain.
            files.delete(stored.get(0));
            return files.getAllImageFiles();
        });
        assertEquals(1, remaining.size());
        assertEquals(Integer.valueOf(22), remaining.get(0).getAssignmentId());
        assertFalse(remaining.get(0).getIsSubmitBln());
    }
}
