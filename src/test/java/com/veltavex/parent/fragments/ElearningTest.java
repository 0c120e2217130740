/*
 * Walks the signed-in app into E-learning, opens a subject and then a video resource, and checks
 * the video path served by the stub server. It then goes back and waits for the time spent to be
 * posted. The posted seconds are read from the server data through seconds and must not exceed the
 * wall-clock time since the resource opened, plus one second.
 */
package com.veltavex.parent.fragments;

import static com.veltavex.parent.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import com.veltavex.parent.AppDriver;
import com.veltavex.parent.ELearning.fragments.ELearningFragment;
import com.veltavex.parent.R;
import com.veltavex.parent.activity.MainActivity;
import com.veltavex.parent.stubserver.CashlessElearningArea;
import com.veltavex.parent.stubserver.SchoolData;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 19: the subjects of the student's class, a subject's resources, a resource, and the time spent on it. */
@RunWith(RobolectricTestRunner.class)
public class ElearningTest {

    @Test
    public void subjectsOfTheClassThenAResourceServedByTheSchoolAndTheTimeSpentOnItIsPostedOnLeaving() throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        SchoolData data = app.server().data();
        app.step("E-learning");
        // Jonas, class 3, comes first in the screen's order of names
        assertTrue(app.screenTexts().containsAll(List.of("Jonas Meyer", "Mathematics", "English")));
        // The subject list must leave out Science.
        assertFalse(app.screenTexts().contains("Science"));

        app.step("Mathematics");
        assertTrue(app.screenTexts().containsAll(List.of("Times tables 6 to 9", "TEXT", "Counting in hundreds", "VIDEO")));
        app.step("Counting in hundreds");
        // Taken right after the resource opens; the upper bound at 211 is measured from here.
        long opened = System.nanoTime();
        assertTrue(app.screenTexts().containsAll(List.of("Counting in hundreds", "Class 3, Mathematics- video")));
        VideoView video = app.activity().findViewById(R.id.videoView_elearning);
        // The video path must be the stub server's base URL plus the upload path.
        assertEquals(app.server().url() + "uploads/elearning/counting_in_hundreds.mp4", shadowOf(video).getVideoPath());

        // Sleeping 1.5 s lets at least one whole second pass, so the wait at 210 can see a value
        // above zero.
        Thread.sleep(1500);
        app.step("back");
        waitUntil("the time spent posted", () -> seconds(data) > 0);
        // Whole seconds elapsed plus one. For example, 1.7 s elapsed gives 1 + 1 = 2, so a posted
        // value rounded up still passes.
        long shownSeconds = (System.nanoTime() - opened) / 1_000_000_000L + 1;
        assertTrue(seconds(data) + " s posted, shown " + shownSeconds + " s", seconds(data) <= shownSeconds);
        // After back, the container must show ELearningFragment again.
        assertTrue(((MainActivity) app.activity()).getSupportFragmentManager()
                .findFragmentById(R.id.container_body) instanceof ELearningFragment);
    }

    private static int seconds(SchoolData data) {
        try {
            // Wraps JSONException in an AssertionError, so callers, including the lambda at 210,
            // need not handle a checked exception.
            return CashlessElearningArea.secondsSpent(data, "2", "407");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }
}
