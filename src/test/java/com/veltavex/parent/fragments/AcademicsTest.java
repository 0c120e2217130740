/*
 * Drives the parent app through the academic screens and checks what each screen shows, which
 * toasts it raises and whether the stub server was left untouched. Each test starts with open,
 * which signs in afresh and stores the driver in the field, so the test's later steps act on the
 * same session. Steps name taps by their visible label and typed text as label=text. Most
 * assertions use after, which cuts a fixed run of texts out of the flattened screen right behind a
 * marker text, so a check pins both the texts and their order.
 */
package com.veltavex.parent.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.AppDriver;
import com.veltavex.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

/** Jobs 25 to 27: assignments, curriculum and timetable, from Home's Academics tile and the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AcademicsTest {

    /**
     * Set by open and used by every later step of the same test, so a test must call open before
     * touching it.
     */
    private AppDriver app;

    /**
     * Calls events() once after navigating, so the toasts raised while getting here are not mixed
     * into the test's own event checks.
     */
    private List<String> open(String... steps) throws Exception {
        app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps(steps);
        app.events();
        return app.screenTexts();
    }

    /** The n texts after the first one equal to marker. */
    private static List<String> after(List<String> texts, String marker, int n) {
        // Only the first occurrence counts. If marker is absent, indexOf gives −1 and the window
        // starts at the list's head. If fewer than n texts follow it, subList throws
        // IndexOutOfBoundsException.
        int at = texts.indexOf(marker);
        return texts.subList(at + 1, at + 1 + n);
    }

    @Test
    public void anAssignmentIsAnsweredWithTextAndFilesAndSubmitted() throws Exception {
        List<String> list = open("Academics", "Assignment");
        assertEquals(List.of("Jonas Meyer", "Latest assignments", "0 of 2 submitted", "Mathematics", "Given on:", "2026-12-11",
                "Submit by:", "2026-12-16", "Pending"), after(list, "<Open the menu>", 9));
        // The count reads submitted of total for each subject: the first shows 0 of 2, the later
        // one 1 of 1.
        assertEquals(List.of("Pending", "2026-12-01", "1 of 1 submitted", "EVS"), after(list, "2026-12-15", 4));

        app.steps("Mathematics");
        assertEquals(List.of("2026-12-11", "Mathematics", "Addition practice", "Given on:", "2026-12-11", "Submit by:", "2026-12-16",
                "English", "Rhyming words"), after(app.screenTexts(), "Jonas Meyer", 9));

        app.steps("Addition practice");
        List<String> questions = app.screenTexts();
        assertEquals(List.of("Mathematics", "Addition practice", "Assigned by Ms. Anita Rao", "2026-12-11", "Submit by 2026-12-16",
                "Pending", "Questions", "1.Title : Add the numbers"), after(questions, "Jonas Meyer", 8));
        assertTrue(questions.containsAll(List.of("2.Title : Number line", "<Question>", "3.Title : Worksheet", "<Download PDF>")));

        app.steps("Type your answer here=68 and 55", "Save answer");
        assertEquals(List.of("message: Your answer has been saved"), app.events());
        // Each pick: entry chooses a file for the Add tap before it. Both files go up in one
        // upload, so two delete buttons appear, and deleting one leaves one.
        app.steps("Add image or PDF", "pick:number-line.png", "Add image or PDF", "pick:worksheet.pdf", "Upload chosen files");
        assertTrue(app.events().contains("message: 2 files uploaded"));
        assertEquals(2, Collections.frequency(app.screenTexts(), "<Delete file>"));
        app.steps("Delete file");
        assertTrue(app.events().contains("message: The file has been deleted"));

        // a later read: the assignment opened again shows the saved text and the file left
        app.steps("back", "Addition practice");
        // Of the seven texts after the answer heading, exactly one is a delete button, and submit
        // is still offered.
        List<String> reopened = app.screenTexts();
        assertEquals(List.of("68 and 55", "Save answer", "Add image or PDF", "Answer files", "<Delete file>", "<Download PDF>",
                "Submit assignment"), after(reopened, "Your answer", 7));

        app.steps("Submit assignment");
        assertTrue(app.events().contains("message: The assignment has been submitted"));
        List<String> submitted = app.screenTexts();
        assertEquals("Submitted", after(submitted, "Submit by 2026-12-16", 1).get(0));
        // Once submitted, none of the editing controls stays on screen; the || chain fails if any
        // one of the three is present.
        assertFalse(submitted.contains("Submit assignment") || submitted.contains("Save answer") || submitted.contains("<Delete file>"));
        app.steps("back", "back");
        // Two backs return to the list, whose count has moved from 0 to 1 of 2.
        assertEquals("1 of 2 submitted", after(app.screenTexts(), "Latest assignments", 1).get(0));
    }

    @Test
    public void anEmptyAnswerIsNotSaved() throws Exception {
        open("Academics", "Assignment", "Mathematics", "Addition practice");
        // Taken just before the tap, so the quiet window covers only the save attempt and not the
        // requests that loaded the screen.
        long before = System.nanoTime();

        app.steps("Save answer");

        assertTrue(app.screenTexts().contains("[Type your answer here] (error: Please enter your answer)"));
        // The nanoTime difference divided by 1,000,000 gives milliseconds; for example 250,000,000
        // ns becomes a 250 ms window.
        assertTrue(app.server().quietFor((System.nanoTime() - before) / 1_000_000));
    }

    @Test
    public void nothingIsSubmittedBeforeAnAnswerIsSaved() throws Exception {
        // Text is typed but Save is never tapped, so there is neither a saved answer nor an
        // uploaded file.
        open("Academics", "Assignment", "Mathematics", "Addition practice", "Type your answer here=68 and 55");
        long before = System.nanoTime();

        app.steps("Submit assignment");

        assertEquals(List.of("message: Please save an answer or upload a file before submitting"), app.events());
        assertTrue(app.server().quietFor((System.nanoTime() - before) / 1_000_000));
    }

    @Test
    public void curriculumShowsEachChildsSubjectsLessonsAndALessonsDetails() throws Exception {
        List<String> subjects = open("Academics", "Curriculum");
        assertEquals(List.of("Jonas Meyer", "Mathematics", "English", "EVS", "Art"), after(subjects, "<Open the menu>", 5));

        // Switching child through the chooser swaps the subject list; the second child's last two
        // subjects differ from the first child's.
        app.steps("<Choose a student>", "Lena Meyer");
        assertEquals(List.of("Lena Meyer", "Mathematics", "English", "Science", "Hindi"), after(app.screenTexts(), "<Open the menu>", 5));

        app.steps("Mathematics");
        // A subject opens its lessons with the class line first. Sub topics stay hidden until the
        // toggle is tapped.
        assertEquals(List.of("Student class : Class 5", "Lesson text Fractions", "Equivalent fractions", "<Show sub topics>",
                "Adding fractions", "Lesson text Decimals"), after(app.screenTexts(), "Lena Meyer", 6));
        app.steps("<Show sub topics>", "Comparing fractions");
        assertEquals(List.of("Fractions", "Parts of a whole, equivalent fractions and adding fractions with like denominators."),
                after(app.screenTexts(), "Lena Meyer", 2));
    }

    @Test
    public void timetableWeeklyDailyAndTheDrawersForEachChildShared() throws Exception {
        List<String> weekly = open("Academics", "Timetable");
        assertEquals(List.of("Grade3 B", "Period", "Monday"), after(weekly, "<Timetable>", 3));
        // Each cell is teacher, subject, time. The six texts after the first period label are the
        // first two weekdays' cells, both in the same slot.
        assertEquals(List.of("Ms. Anita Rao", "Mathematics", "08:30 - 09:15", "Ms. Clara D'Souza", "English", "08:30 - 09:15"),
                after(weekly, "Period 1", 6));

        // the daily screen asks for today (the device's date); class 3 B's first lesson, Monday to Friday
        app.steps("<Timetable>");
        // getValue() runs from 1 for Monday to 7 for Sunday, so weekdays index the array at
        // weekday − 1; for example Wednesday, 3, expects the third entry.
        int weekday = LocalDate.now().getDayOfWeek().getValue();
        if (weekday <= 5) {
            assertEquals(List.of(LocalDate.now().toString(), "Period 1", new String[]{"Mathematics", "English", "EVS", "Mathematics", "Art"}[weekday - 1]),
                    after(app.screenTexts(), "Jonas Meyer", 3));
        } else {
            // Days 6 and 7 have no lessons, so a holiday toast is expected instead.
            assertTrue(app.events().contains("message: it is a holiday"));
        }

        // Three backs leave the daily, weekly and Academics screens; the drawer then opens the
        // compact timetable.
        app.steps("back", "back", "back", "Open the menu", "Timetable");
        assertEquals(List.of("Mathematics\n08:30", "English\n08:30", "EVS\n08:30", "Mathematics\n08:30", "Art\n08:30"),
                after(app.screenTexts(), "1", 5));
        app.steps("<Choose a student>", "Lena Meyer");
        List<String> lena = app.screenTexts();
        assertEquals(List.of("Mathematics\n08:30", "English\n08:30", "Science\n08:30", "Mathematics\n08:30", "Hindi\n08:30"),
                after(lena, "1", 5));
        // Five break cells, one in each weekday column.
        assertEquals(5, Collections.frequency(lena, "Morning break\n10:20"));
        // the break's row reused for period 1, as the list reuses rows that scroll away, keeps no break background
        RecyclerView rows = app.activity().findViewById(R.id.timetable_layout);
        int breakRow = 0;
        // Walks the laid-out rows until column2 starts with the break label. This relies on a
        // break row being on screen, as getChildAt past the last child returns null.
        while (!((TextView) rows.getChildAt(breakRow).findViewById(R.id.column2)).getText().toString().startsWith("Morning break")) {
            breakRow++;
        }
        RecyclerView.ViewHolder reused = rows.getChildViewHolder(rows.getChildAt(breakRow));
        ((RecyclerView.Adapter) rows.getAdapter()).onBindViewHolder(reused, 0);
        TextView monday = reused.itemView.findViewById(R.id.column2);
        assertEquals("Mathematics\n08:30", monday.getText().toString());
        assertNull(monday.getBackground());

        app.steps("Share");
        // The share leaves the app wrapped in a chooser, which is the last outside intent; the
        // share intent itself is the chooser's EXTRA_INTENT.
        Intent chooser = app.outside().get(app.outside().size() - 1);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/"));
        File image = new File(Environment.getExternalStorageDirectory(), "Veltavex/Media/Timetable/timetable_1.jpg");
        // decodeFile returns null for a missing or unreadable file, so a width above zero proves
        // that a real image was written at that path.
        assertTrue(BitmapFactory.decodeFile(image.getPath()).getWidth() > 0);
    }
}
