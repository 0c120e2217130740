/*
 * Opens the drawer's Settings as a signed-in parent and checks the profile, the password change,
 * the language, the notification tone and the push switch. settings() signs in, navigates and
 * drains events, so each test can compare exact event lists holding only its own actions. The
 * password tests also read the stored preferences and call the stub server's login directly, to
 * learn which password it accepts.
 */
package com.veltavex.parent.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.veltavex.parent.AppDriver;
import com.veltavex.parent.R;
import com.veltavex.parent.SETTINGS.fragments.ChangePasswordFragment;
import com.veltavex.parent.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs 20 to 24, from the drawer's Settings: profile, password, language, sound, push notifications. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static AppDriver settings() throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps("Open the menu", "Settings");
        app.events();
        return app;
    }

    @Test
    public void profileShowsTheParentAndTheirChildren() throws Exception {
        AppDriver app = settings();
        app.step("Profile");

        // The profile lists the parent's details and, for each child, name, admission number and
        // class.
        assertTrue(app.screenTexts().containsAll(List.of("Anna", "anna.meyer@example.com", "9876500001", "anna.meyer",
                "riverside", "Lena Meyer", "Admission no: RPS-2019-014", "Grade 5 A", "Jonas Meyer", "Grade 3 B")));
    }

    @Test
    public void aChangedPasswordServesTheNextChangeAndTheNextSignIn() throws Exception {
        AppDriver app = settings();
        // Old, new and confirm are typed, and OK sends the change; the only event is the success
        // toast.
        app.steps("Change password", "Old password=anna2024", "New password=rivers7", "Confirm new password=rivers7", "OK");
        assertEquals(List.of("message: Your password has been changed"), app.events());
        // the device keeps no password as it was typed
        assertFalse(app.activity().getSharedPreferences("DriverPrefsFile", 0).getAll().containsValue("rivers7"));

        // The second change gives the first new password as the old one, which works only if the
        // server took the first change.
        app.steps("Open the menu", "Settings", "Change password", "Old password=rivers7", "New password=lakes9",
                "Confirm new password=lakes9", "OK");
        assertEquals(List.of("message: Your password has been changed"), app.events());

        // Restarts the app and signs in with the latest password. Login opens the main screen and
        // closes itself, in that order.
        app.step("open the app");
        app.signIn("anna.meyer", "lakes9");
        assertEquals(List.of("opens LoginActivity", "opens MainActivity", "closes LoginActivity"),
                app.events().subList(0, 3));
        assertEquals(MainActivity.class, app.activity().getClass());
        assertFalse(app.activity().getSharedPreferences("DriverPrefsFile", 0).getAll().containsValue("lakes9"));
    }

    @Test
    public void aRowTappedJustBeforeLeavingSettingsStillOpensItsScreen() throws Exception {
        AppDriver app = settings();
        // the row opens its screen 400 ms after the tap, and back is pressed before that
        app.activity().findViewById(R.id.layout_change_password).performClick();
        app.step("back");
        // After back, container_body still holds the password screen, opened by the delayed tap.
        assertEquals(ChangePasswordFragment.class, ((FragmentActivity) app.activity()).getSupportFragmentManager()
                .findFragmentById(R.id.container_body).getClass());
    }

    @Test
    public void newPasswordsThatDifferAreRefusedAndNothingIsSent() throws Exception {
        AppDriver app = settings();
        app.steps("Change password", "Old password=anna2024", "New password=rivers7", "Confirm new password=rivers8", "OK");

        assertEquals(List.of("message: Passwords do not match"), app.events());
        // Asks the stub's login directly: the old password still works, so no change was sent.
        JSONObject signIn = new JSONObject().put("username", "anna.meyer").put("password", "anna2024");
        assertTrue(app.server().data().login(signIn).getBoolean("result"));
    }

    @Test
    public void choosingALanguageRestartsMainActivityInIt() throws Exception {
        AppDriver app = settings();
        app.steps("Language input", "Spanish", "OK");

        // The language choice recreates the main screen: a new one opens and the old one closes.
        assertEquals(List.of("opens MainActivity", "closes MainActivity"), app.events());
        assertEquals("es", app.activity().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(app.screenTexts().contains("Cashless"));
    }

    @Test
    public void theNotificationToneOpensTheSystemTonePicker() throws Exception {
        AppDriver app = settings();
        app.steps("Sound", "Choose the notification tone");

        assertEquals(List.of("opens outside the app: android.intent.action.RINGTONE_PICKER"), app.events());
        Intent picker = app.outside().get(app.outside().size() - 1);
        // The picker asks for notification tones, with the app's own raw tone, given by its
        // resource URI, as the current choice.
        assertEquals(RingtoneManager.TYPE_NOTIFICATION, picker.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, -1));
        assertEquals(Uri.parse("android.resource://com.veltavex.parent/" + R.raw.attendance_in),
                picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
    }

    @Test
    public void withThePushSwitchOffAPushPostsNoNotificationAndOnItDoes() throws Exception {
        AppDriver app = settings();
        // The first tap turns push off. The push: entry delivers a type, a text and data, and no
        // notification appears.
        app.steps("Push notifications", "push:smart_card:Lena paid 100.0 at the canteen:{\"smart_card\":5}");
        assertTrue(app.screenTexts().contains("Push notifications (off)"));
        assertEquals(List.of("no notification shown"), app.events());

        // A second tap turns push back on, and the same kind of push now shows its text.
        app.steps("Push notifications", "push:smart_card:Jonas paid 90.0 at the canteen:{\"smart_card\":6}");
        assertTrue(app.screenTexts().contains("Push notifications (on)"));
        assertEquals(List.of("notification shown: Jonas paid 90.0 at the canteen"), app.events());
    }
}
