/*
 * Exercises the teacher list and chat, administrators, announcements with their media, the video
 * conference and news, each test signing in its own user. data reaches the stub server's data
 * object by reflection, so a test can both change what the server answers and read what the app
 * sent. Results that arrive asynchronously are awaited by polling with waitUntil or waitForText
 * instead of being checked at once. The conference test moves the JVM's default time zone so that
 * the device clock reads a chosen time; restoreZone puts back the zone captured when the test
 * instance was built.
 */
package com.veltavex.parent.fragments;

import static com.veltavex.parent.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.veltavex.parent.AppDriver;
import com.veltavex.parent.R;
import com.veltavex.parent.communication.activity.PdfViewerActivity;
import com.veltavex.parent.stubserver.SchoolData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;

/** Jobs 37 to 40: teachers and the chat, administrators, announcements, the video conference, news. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationTest {

    /**
     * JUnit makes a new instance for each test, so this holds the default zone as it was before
     * the test ran.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // Without this, the zone set for the conference test would carry over into later tests in
        // the same JVM.
        TimeZone.setDefault(zone);
    }

    /** The server replacement's data, as it stands after the app's requests. */
    private static JSONObject data(AppDriver app) throws Exception {
        // getDeclaredMethod finds seed on SchoolData itself, and setAccessible lets it be called
        // whatever its access. Changes made to the returned object show up in later server
        // answers.
        Method seed = SchoolData.class.getDeclaredMethod("seed");
        seed.setAccessible(true);
        return (JSONObject) seed.invoke(app.server().data());
    }

    private static void waitForText(AppDriver app, String text) {
        waitUntil("\"" + text + "\" on the screen", () -> app.screenTexts().contains(text));
    }

    @Test
    public void teachersListedAndATeachersRowOpensTheChatWhereMessagesGoBothWays() throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps("Communication", "Teacher");
        List<String> shown = app.screenTexts();
        // The first teacher row fills texts 4 to 6: name, role and phone.
        assertEquals(List.of("David Okafor", "Science teacher", "9876510002"), shown.subList(4, 7));
        assertTrue(shown.containsAll(List.of("Priya Sharma", "Mathematics teacher", "9876510001", "Tom Berger")));

        // The chat: entry carries a sender and a message for the open chat; the message shows up
        // asynchronously, so it is awaited before the join toast is checked.
        app.steps("Priya Sharma", "chat:Priya Sharma:Good morning, Anna.");
        waitForText(app, "Good morning, Anna.");
        assertTrue(app.events().contains("message: Priya Sharma has joined the chat"));
        app.steps("Type a message=Is the homework due tomorrow?", "Send");
        waitForText(app, "Is the homework due tomorrow?");
        // the parent's own message on the right, the teacher's on the left
        assertEquals(Gravity.RIGHT, gravityOf(app, "Is the homework due tomorrow?"));
        assertEquals(Gravity.LEFT, gravityOf(app, "Good morning, Anna."));
    }

    private static int gravityOf(AppDriver app, String message) {
        // Scans only the laid-out rows. Gravity is read from LinearLayout params, so if message_tv
        // sits in any other parent, the cast throws.
        RecyclerView chat = app.activity().findViewById(R.id.messagelist);
        for (int i = 0; i < chat.getChildCount(); i++) {
            TextView shown = chat.getChildAt(i).findViewById(R.id.message_tv);
            if (shown.getText().toString().equals(message)) {
                return ((LinearLayout.LayoutParams) shown.getLayoutParams()).gravity;
            }
        }
        throw new AssertionError(message + " is not in the chat");
    }

    @Test
    public void aFailedTeacherListShowsTheServersMessage() throws Exception {
        AppDriver app = AppDriver.signedIn("ravi.kumar", "ravi2024");
        // Empties the teacher array before the screen loads, so the list request fails and the
        // server's message is shown as a toast.
        data(app).put("teachers", new JSONArray());
        app.steps("Communication", "Teacher");
        assertTrue(app.events().contains("message: No teachers are listed for Riverside Public School"));
    }

    @Test
    public void administratorsAndTheChatFromTheDrawer() throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps("Open the menu", "Administrator");
        // a row per administrator the server lists (the rows show none of their details: see AdministratorFragment)
        RecyclerView rows = app.activity().findViewById(R.id.administrator_list_rv);
        // The row count is compared with the server's array length, so the check holds for any
        // number of administrators.
        assertEquals(data(app).getJSONArray("administrators").length(), rows.getAdapter().getItemCount());

        app.steps("Open the menu", "Chat", "Type a message=Hello from the drawer", "Send");
        waitForText(app, "Hello from the drawer");
    }

    @Test
    public void announcementsShowTheirPictureOpenTheirPdfPlayTheirAudioAndFetchTheirVideo() throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps("Communication", "Announcement");
        List<String> shown = app.screenTexts();
        assertEquals("11-12-2026", shown.get(shown.indexOf("Photos of the winter concert are in: thank you to every singer and player.") + 1));
        assertEquals("28-11-2026", shown.get(shown.indexOf("A look at the annual day rehearsal.") + 1));

        app.step("Picture");
        assertEquals("AnnouncementImageViewerActivity", app.activity().getClass().getSimpleName());
        app.steps("back", "Download", "Open PDF");
        // Download followed by Open PDF shows the page count in the list before the page itself is
        // opened.
        assertTrue(app.screenTexts().contains("1 Pages"));
        app.step("PDF page");
        Intent pdf = app.activity().getIntent();
        assertEquals(PdfViewerActivity.class, app.activity().getClass());
        // The viewer is given the local path of the downloaded file.
        assertTrue(pdf.getStringExtra("Pdf_file_path").endsWith("pdf_a2.pdf"));
        assertTrue(app.screenTexts().contains("Page 1 of 1"));

        app.steps("back", "Download", "Play");
        shown = app.screenTexts();
        // Downloading and then playing the audio turns its control into a pause button.
        assertTrue(shown.contains("<Pause>"));
        assertEquals("30", shown.get(shown.indexOf("<Pause>") + 2));

        app.steps("Download", "Play");
        RecyclerView rows = app.activity().findViewById(R.id.announcemnet_rv);
        // The fourth laid-out row holds the video announcement's player.
        PlayerView video = rows.getChildAt(3).findViewById(R.id.videoview_announcmnt);
        // The wait lasts only while the player is buffering; any other state ends it.
        waitUntil("the video player to finish preparing", () -> video.getPlayer().getPlaybackState() != Player.STATE_BUFFERING);
        // the downloaded file is an MP4 without tracks: the player takes it and has nothing to play
        assertEquals(Player.STATE_ENDED, video.getPlayer().getPlaybackState());
    }

    @Test
    public void announcementsShowAgainOnComingBackFromAScreenOfTheDrawer() throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps("Communication", "Announcement", "Open the menu", "Chat", "back");
        assertTrue(app.screenTexts().contains("A look at the annual day rehearsal."));
    }

    @Test
    public void videoConferenceJoinInsideAPeriodOpensTheRoomAndBackMarksTheLeave() throws Exception {
        // the phone's clock at 09:05 (Period 2 of class 3 B runs from 08:50 to 09:35)
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        // Minutes to add to UTC so that local time reads 545 minutes past midnight. At 14:00 UTC
        // this is 545 − 840 = −295, a zone of −04:55.
        int offset = 9 * 60 + 5 - (now.getHour() * 60 + now.getMinute());
        // Shifts by a whole day to keep the offset between −12 and +14 hours. At 23:00 UTC, 545 −
        // 1380 = −835 is below −720, so 1440 is added, giving +605, which is 09:05 on the next
        // day.
        offset += offset > 14 * 60 ? -24 * 60 : offset < -12 * 60 ? 24 * 60 : 0;
        // ZoneOffset takes seconds, hence minutes times 60.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(offset * 60)));

        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps("Communication", "Video conference");
        List<String> shown = app.screenTexts();
        // From the child's name on, each period reads period, subject, teacher, time, and Join now
        // follows only the period that includes 09:05.
        int student = shown.indexOf("Jonas Meyer");
        assertEquals(List.of("Jonas Meyer", "Period 1", "English", "Meera Iyer", "08:00 AM - 08:45 AM", "Period 2",
                "Mathematics", "Priya Sharma", "08:50 AM - 09:35 AM", "Join now", "Period 3"), shown.subList(student, student + 11));
        assertEquals(1, shown.stream().filter("Join now"::equals).count());

        app.step("Join now");
        // Joining opens the conference activity, which shows the class's room address and the
        // child's name.
        assertEquals("JitsiMeetActivity", app.activity().getClass().getSimpleName());
        assertTrue(app.screenTexts().containsAll(List.of("https://meet.example.com/riverside-3b", "Jonas Meyer")));
        app.step("back");
        // Leaving with back leaves two attendance records, join first and leave second, both for
        // the same student and period.
        JSONArray marked = data(app).getJSONArray("conference_attendance");
        assertEquals(2, marked.length());
        for (int i = 0; i < 2; i++) {
            assertEquals("2", marked.getJSONObject(i).getString("student_id"));
            assertEquals("Period 2", marked.getJSONObject(i).getString("period"));
        }
        assertEquals("join", marked.getJSONObject(0).getString("action"));
        assertEquals("leave", marked.getJSONObject(1).getString("action"));
        assertFalse(app.screenTexts().contains("https://meet.example.com/riverside-3b"));
    }

    @Test
    public void newsFromTheDrawerShowsPageOneAndATappedItemOpensTheDetails() throws Exception {
        AppDriver app = AppDriver.signedIn("ravi.kumar", "ravi2024");
        app.steps("Open the menu", "Education world news");
        List<String> shown = app.screenTexts();
        // Texts 3 to 5 are the first news item's title, summary and likes label; page one holds
        // only this item.
        assertEquals(List.of("Science fair winners",
                "Class 4 and 5 projects on water and solar power won the district science fair.", "likes"), shown.subList(3, 6));
        RecyclerView list = app.activity().findViewById(R.id.education_news_rv);
        assertEquals(1, list.getAdapter().getItemCount());

        app.step("Science fair winners");
        // The details screen drops Read more and shows the title and summary.
        assertFalse(app.screenTexts().contains("Read more"));
        assertTrue(app.screenTexts().containsAll(List.of("Science fair winners",
                "Class 4 and 5 projects on water and solar power won the district science fair.")));
    }
}
