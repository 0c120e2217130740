/*
 * Walks a parent's attendance screens with AppDriver steps and checks screen texts, logged
 * messages, saved preferences and the fake server's seed data. The leave tests share two helpers.
 * leaveDialog opens the form and clears the sign-in's messages, so each test's exact message list
 * holds only its own steps' output. leaves counts the stored leave records, so each refused
 * application is shown to have stored nothing.
 */
package com.veltavex.parent.fragments;

import static com.veltavex.parent.AppDriver.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.veltavex.parent.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Jobs 13 to 16: attendance details and the bus map, leave, holidays, the academic calendar. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    @Test
    public void theNotificationTabThenAttendanceOfAChosenDayAnotherDayAndABusRowsMap() throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps("Attendance", "Attendance details", "Notification");
        assertShows(app, "Jonas Meyer was absent on 2026-12-09");
        // the date bar shows today first
        app.steps("Attendance details", new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date()),
                "date=2026-12-10", "OK");
        assertShows(app, "10 Dec 2026", "Thursday", "MISSED History class by Mr. Rao", "08:30:00 to 09:15:00",
                "MISSED Mathematics class by Mr. Brandt");
        // On a day without a bus trip, the bus row and its button are absent.
        assertTrue(!app.screenTexts().contains("Reached school"));

        app.steps("10 Dec 2026", "date=2026-12-09", "OK");
        // The second day has a bus trip, so the trip rows appear along with that day's classes.
        assertShows(app, "07:54", "Left for school confirm", "Lake View Gate", "STATUS: Late by 12 min",
                "ATTENDED Science class by Dr. Lindqvist", "Child boarded from Bus 12", "14:38");

        app.step("Reached school");
        assertShows(app, "09 Dec 2026", "STATUS : Drop in school");
        // the map stays blank (no Play services, so no markers either); the school's part of the answer is kept
        SharedPreferences kept = PreferenceManager.getDefaultSharedPreferences(app.activity());
        // Three preference values joined with spaces; the "" defaults turn a missing key into an
        // empty field, which breaks the match.
        assertEquals("150 80 1", kept.getString("customer_school_geofence", "") + " "
                + kept.getString("customer_pickup_geofence", "") + " " + kept.getString("studentid", ""));

        app.step("Back");
        // Back returns to the attendance screen still set to the chosen day, not to today.
        assertShows(app, "09 Dec 2026", "ATTENDED Science class by Dr. Lindqvist");
    }

    /** Opens the leave dialog of anna's first child. */
    private static AppDriver leaveDialog() throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps("Attendance", "Leave", "Apply for leave");
        // The returned list is discarded; the exact-list checks in the tests below rely on this
        // call having consumed earlier messages.
        app.events();
        return app;
    }

    /**
     * Re-read on each call, so counts taken before and after a step compare stored state.
     */
    private static int leaves(AppDriver app) throws Exception {
        return app.server().data().seed().getJSONArray("leaves").length();
    }

    @Test
    public void aLeaveAppliedShowsPendingWithItsDatesAndDaysAndCanBeCancelled() throws Exception {
        AppDriver app = leaveDialog();
        // a half day picked for one day, then the leave widened; the start date changed after the end date was picked
        app.steps("From", "date=2026-12-21", "OK", "To", "date=2026-12-21", "OK", "First half",
                "To", "date=2026-12-23", "OK", "From", "date=2026-12-22", "OK", "Reason=Family visit", "Apply");
        // The message names the second from date, so the later pick replaced the first.
        assertTrue(app.events().contains("message: Leave applied for Lena Meyer from 22-12-2026 to 23-12-2026"));
        JSONArray stored = app.server().data().seed().getJSONArray("leaves");
        JSONObject leave = stored.getJSONObject(stored.length() - 1);
        // Two consecutive days count as 2, and the half-day choice made while the range was one
        // day is dropped once it spans two.
        assertEquals("2026-12-22 2026-12-23 2 full-day", leave.getString("leave_from_date") + " "
                + leave.getString("leave_to_date") + " " + leave.getString("leave_no_of_days") + " " + leave.getString("leave_type"));

        app.step("Family visit");
        // The list row shows the range with ordinal suffixes and the day count, and the opened
        // leave shows its status and raw dates.
        assertShows(app, "22ndDec - 23rdDec", "2 days", "pending", "2026-12-22", "2026-12-23", "Cancel leave");
        app.steps("Cancel leave", "OK");
        assertTrue(app.events().contains("message: Leave cancelled"));
        assertShows(app, "Family visit", "canceled");
    }

    @Test
    public void applyWithoutAFromDateSaysSoAndSendsNothing() throws Exception {
        AppDriver app = leaveDialog();
        int before = leaves(app);
        app.step("Apply");
        // Exactly one message: with no from date, the check stops there and nothing reaches the
        // server.
        assertEquals(List.of("message: Please enter the from date"), app.events());
        assertEquals(before, leaves(app));
    }

    @Test
    public void applyWithoutAToDateSaysSoAndSendsNothing() throws Exception {
        AppDriver app = leaveDialog();
        int before = leaves(app);
        app.steps("From", "date=2026-12-21", "OK", "Reason=Family visit", "Apply");
        assertEquals(List.of("message: Please enter the to date"), app.events());
        assertEquals(before, leaves(app));
    }

    @Test
    public void applyWithoutAReasonSaysSoAndSendsNothing() throws Exception {
        AppDriver app = leaveDialog();
        int before = leaves(app);
        // With both dates set but no reason, only the reason message appears.
        app.steps("From", "date=2026-12-21", "OK", "To", "date=2026-12-21", "OK", "Apply");
        assertEquals(List.of("message: Please enter a reason"), app.events());
        assertEquals(before, leaves(app));
    }

    @Test
    public void holidaysAndVacationsByMonthAndTheMonthPicker() throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps("Attendance", "Holiday list");
        List<String> shown = app.screenTexts();
        // Located by its heading text; the eight entries run into the next month, proving months
        // are listed in order with their days.
        int december = shown.indexOf("December 2026");
        assertEquals(List.of("December 2026", "25th", "Christmas", "28th", "Winter vacation", "January 2027",
                "01st", "New Year's Day"), shown.subList(december, december + 8));
        app.steps("2026-2027", "date=2027-03-01", "OK");
        // The month picker's choice is echoed with year and unpadded month.
        assertTrue(app.events().contains("message: 2027-3"));
    }

    @Test
    public void theCalendarOfAMonthAndTheNextWithTheirFigures() throws Exception {
        // A different parent, whose child's figures are checked.
        AppDriver app = AppDriver.signedIn("ravi.kumar", "ravi2024");
        app.steps("Attendance", "Academic calendar", "date=2026-11-01");
        // The header shows the month's attendance percentage and counts, then the month's events.
        assertShows(app, "Asha Kumar", ": 92.11 %", ": 19", ": 1", "Diwali", "Guru Nanak Jayanti",
                "Parent-teacher meeting", "Diwali with family");
        app.step("date=2026-12-01");
        assertShows(app, ": 18", ": 0", "Christmas", "Annual sports day", "Winter vacation");
        // Changing the month replaces the events, so the earlier month's festival is gone.
        assertTrue(!app.screenTexts().contains("Diwali"));
    }
}
