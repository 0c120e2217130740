/*
 * Drives the app as a signed-in parent through its assessments, using AppDriver steps named by
 * on-screen labels, then checks screen texts, logged events, intents sent outside the app and the
 * fake server's seed data. Storage is checked only after the step that submits, and counts taken
 * before and after a step show whether a refused attempt left the server unchanged. attempts
 * re-reads the seed on every call, so it always reflects the latest writes.
 */
package com.veltavex.parent.fragments;

import static com.veltavex.parent.AppDriver.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.veltavex.parent.AppDriver;
import com.veltavex.parent.R;
import com.veltavex.parent.activity.MainActivity;
import com.veltavex.parent.assessment.fragments.TestFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** Jobs 34 and 36: a test taken and submitted, a test outside its time window, results, score details and ranks. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {

    /**
     * Each call reads the stored attempts afresh, so length() and the last element reflect
     * attempts written by earlier steps; the newest attempt is the last element.
     */
    private static JSONArray attempts(AppDriver app) throws Exception {
        return app.server().data().seed().getJSONArray("assessment_attempts");
    }

    /** Jonas's English test, opened from its subject: one answer of each kind, the order ones dragged into place. */
    @Test
    public void aTestAnsweredAndSubmittedScoresItsAnswersAndASecondAttemptIsRefused() throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps("Assessment", "Assessment details", "English", "Start test");
        assertShows(app, "Words and sentences", ": English", ": Ms. Okafor", ": 00:15:00", ": 6");
        // a changed mind on the first question: table, then run, then table again
        app.steps("Start test", "tick:table", "tick:run", "tick:table", "Next", "tick:hat", "tick:mat", "Next",
                "plural of child=children", "plural of mouse=mice", "Next", "past of go=went", "Save answer",
                // back to the plurals, saved after the next question's row was shown
                "Previous", "Save answer", "Next", "Next");
        // Trace: question 3, Next to 4, Save answer, Previous back to 3, Save answer, then Next
        // twice lands on question 5.
        assertShows(app, "Question 5 of 6", "Put the words in order to make a sentence.");
        app.step("drag:school:go to");
        List<String> shown = app.screenTexts();
        // Takes three entries from the first "I"; if "I" were missing, indexOf gives -1 and
        // subList throws instead of failing the assertion.
        assertEquals(List.of("I", "go to", "school"), shown.subList(shown.indexOf("I"), shown.indexOf("I") + 3));
        app.steps("Next", "drag:slow:cold", "Submit", "Yes");
        // All six answers are marked right, so the score is 6 of 6.
        assertShows(app, "Test submitted", "You scored 6 of 6");

        JSONObject kept = attempts(app).getJSONObject(attempts(app).length() - 1);
        // Joining student and assessment ids into one string lets a single assertEquals check
        // both.
        assertEquals("2 23", kept.getString("student_id") + " " + kept.getString("assessment_id"));
        // One inner array per question, in question order. The first holds a single id although
        // two choices were ticked on the way, so only the final choice is stored. The text
        // questions keep the typed words, and the order questions keep ids in their dragged order.
        assertEquals("[[\"230102\"],[\"230201\",\"230203\"],[\"children\",\"mice\"],[\"went\"],"
                + "[\"230402\",\"230403\",\"230401\"],[\"230502\",\"230503\",\"230501\"]]", answers(kept));

        // Counted before the retry, so the equality below proves the refused retry stored nothing.
        int taken = attempts(app).length();
        app.steps("OK", "Start test", "Start test");
        // contains rather than equals, because the log may also hold other messages from these
        // steps.
        assertTrue(app.events().contains("message: You have taken Words and sentences 1 time; no more attempts are allowed"));
        assertEquals(taken, attempts(app).length());
        // the test screen goes two seconds after its message
        AppDriver.waitUntil("the test screen to close", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Checks the fragment in the container rather than screen text, which could outlive
            // the fragment.
            return !(((MainActivity) app.activity()).getSupportFragmentManager()
                    .findFragmentById(R.id.container_body) instanceof TestFragment);
        });

        // back from the assessment list to the module's grid, however far the closing test screen went
        for (int i = 0; i < 3 && !app.screenTexts().contains("Result assessment"); i++) {
            app.step("back");
        }
        app.step("Result assessment");
        shown = app.screenTexts();
        // Eight entries from the serial number before the title: one whole row, then the next
        // row's serial and title. This shows the new result listed first.
        assertEquals(List.of("1", "Words and sentences", "English", "6/6", "<Details>", "<Rank>", "2", "Plants and light"),
                shown.subList(shown.indexOf("Words and sentences") - 1, shown.indexOf("Words and sentences") + 7));
    }

    /**
     * Collects each answer's "answer" array in stored order; toString gives compact JSON with no
     * spaces, matching the expected literal.
     */
    private static String answers(JSONObject attempt) throws Exception {
        JSONArray given = new JSONArray();
        JSONArray answers = attempt.getJSONArray("answers");
        for (int i = 0; i < answers.length(); i++) {
            given.put(answers.getJSONObject(i).getJSONArray("answer"));
        }
        return given.toString();
    }

    /** The science test may be taken only in its window of 20 November, 10:00 to 10:30 (past now, whatever the hour). */
    @Test
    public void aTestOutsideItsTimeWindowSaysWhenItCanBeTakenAndDoesNotStart() throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps("Assessment", "Assessment details", "Science", "Start test");
        assertShows(app, "Plants and light", ": 20-11-2026 10:00AM - 20-11-2026 10:30AM");
        app.step("Start test");
        // The window is already past, so starting is refused with this message.
        assertShows(app, "You can start test interval 20-11-2026 10:00AM / 20-11-2026 10:30AM");
        app.step("OK");
        // After OK the details screen is still shown with its start button, so no test screen was
        // opened.
        assertShows(app, "Plants and light", "Dr. Lindqvist", "Start test");
    }

    /** Jonas's science attempt: its mark, each answer beside the right one, the PDF shared, and the class's ranks. */
    @Test
    public void aResultShowsItsScoreDetailsSharedAsPdfAndTheRankList() throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps("Assessment", "Result assessment");
        assertShows(app, "Jonas Meyer", "Plants and light", "Science", "6/10");

        app.step("<Details>");
        assertShows(app, ": 00:19:30", ": 10", ": 6", "Plants take in [gas] from the air.", "carbon dioxide");
        List<String> shown = app.screenTexts();
        // lastIndexOf because every question has a "Correct answer" block and the matching
        // question is the last one; the eight entries are a header, three pairs, a header, three
        // pairs.
        int matched = shown.lastIndexOf("Correct answer");
        assertEquals(List.of("Correct answer", "Root - takes in water", "Leaf - makes food", "Flower - makes seeds",
                "Your answer", "Root - makes food", "Leaf - takes in water", "Flower - makes seeds"),
                shown.subList(matched, matched + 8));

        app.step("<Share>");
        assertTrue(app.events().contains("opens outside the app: android.intent.action.CHOOSER"));
        // The share goes through a chooser, so the actual send intent is the chooser's
        // EXTRA_INTENT on the newest outside intent.
        Intent send = app.outside().get(app.outside().size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri pdf = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file name joins the title and an id, and the space is percent-encoded in the URI.
        assertEquals("application/pdf content://com.myfileprovider/assessment/Plants%20and%20light_22.pdf",
                send.getType() + " " + pdf);
        // the file behind it, which the provider's paths cover (else the app could not have named it)
        String written = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(),
                "Veltavex/Media/Assessment/Plants and light_22.pdf").toPath()), StandardCharsets.ISO_8859_1);
        // Checks the PDF header and a page tree holding exactly one page.
        assertTrue(written.startsWith("%PDF-") && written.contains("/Type/Pages/Kids[3 0 R ]/Count 1"));

        app.steps("back", "<Rank>");
        shown = app.screenTexts();
        // Four entries per row, read up to the end of the screen list, so this also proves the
        // third row is the last.
        assertEquals(List.of("1", "Mia Schulz", "10", "1", "2", "Jonas Meyer", "6", "1", "3", "Tom Berger", "4", "1"),
                shown.subList(shown.indexOf("Mia Schulz") - 1, shown.size()));
    }
}
