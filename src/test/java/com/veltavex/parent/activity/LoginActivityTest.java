/*
 * Drives the sign-in screen under Robolectric against a stub school server. Each test gets a fresh
 * server and a freshly set-up sign-in activity, types into the screen's fields by id, and clicks.
 * It then waits for the asynchronous answer before asserting on the next started activity, stored
 * preferences, toasts or field errors. The reset test reads the mailed token straight from the
 * server's data. The Google and Facebook tests go through AppDriver instead, which launches its
 * own screen and answers the sign-in for the given account.
 */
package com.veltavex.parent.activity;

import static com.veltavex.parent.AppDriver.freshServer;
import static com.veltavex.parent.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.veltavex.parent.AppDriver;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.stubserver.SchoolServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: sign in, and forgot then reset the password, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Kept so a test can read what the server stored, such as the reset token.
     */
    private SchoolServer server;
    private LoginActivity activity;

    @Before
    public void start() throws Exception {
        // Requested before every test because the reset test changes a password, so each test
        // starts from whatever freshServer gives.
        server = freshServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The password goes into forgot_password_tv; emptyPasswordShowsTheFieldError reads that same
     * field's error back.
     */
    private void signIn(String user, String password) {
        ((EditText) activity.findViewById(R.id.username_et)).setText(user);
        ((EditText) activity.findViewById(R.id.forgot_password_tv)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
    }

    private Intent waitForNextActivity() {
        // The start follows the server's reply, so the wait only peeks without consuming, and the
        // following get then takes the intent.
        waitUntil("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signInOpensMainActivityWithTheSchoolKeysStored() {
        signIn("anna.meyer", "anna2024");

        assertEquals(MainActivity.class.getName(), waitForNextActivity().getComponent().getClassName());
        SharedPreference stored = new SharedPreference();
        // The values the server answered for this parent, kept under these keys in the app's
        // preferences.
        assertEquals("1", stored.GetString("customer_id", activity));
        assertEquals("rps-7f3a9c21", stored.GetString("api_key", activity));
        assertEquals("Lena Meyer", stored.GetString("student_name", activity));
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        signIn("anna.meyer", "wrong");

        // Waits for any toast first, then checks its text; a failed sign-in must start no
        // activity.
        waitUntil("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordShowsTheFieldError() {
        // Asserted right after the click with no wait: the empty field is refused before any
        // request.
        signIn("anna.meyer", "");

        EditText password = activity.findViewById(R.id.forgot_password_tv);
        assertEquals(activity.getString(R.string.password_not_empty_msg), password.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forgotThenResetLetsTheNewPasswordSignIn() {
        activity.findViewById(R.id.txt_forgot_password).performClick();
        // Kept so the wait can tell when a new dialog has replaced it.
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.forgot_passwordET)).setText("ravi.kumar@example.com");
        forgot.findViewById(R.id.submit_Btn).performClick();

        waitUntil("the reset dialog", () -> ShadowDialog.getLatestDialog() != forgot);
        Dialog reset = ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.et_otp)).setText(server.data().resetToken("ravi.kumar@example.com"));
        ((EditText) reset.findViewById(R.id.et_old_password)).setText("newpass9");
        ((EditText) reset.findViewById(R.id.et_new_password)).setText("newpass9");
        reset.findViewById(R.id.button_reset_submit).performClick();
        // String.valueOf lets this poll run before any toast exists, when the text is null.
        waitUntil("the reset answer", () -> "Your password has been changed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Signs in on the same activity with the new password, proving the reset reached the
        // server.
        signIn("ravi.kumar", "newpass9");
        assertEquals(MainActivity.class.getName(), waitForNextActivity().getComponent().getClassName());
    }

    @Test
    public void googleSignInOfAParentsAccountOpensHome() throws Exception {
        // Uses AppDriver's own launched screen, not the one built in start.
        AppDriver app = AppDriver.launch();
        app.steps("Sign in with Google");
        app.answerGoogleSignIn("anna.meyer@example.com");

        assertEquals(MainActivity.class, app.activity().getClass());
        assertEquals("anna.meyer@example.com", new SharedPreference().GetString("user_name", app.activity()));
    }

    @Test
    public void googleSignInOfAnUnknownAccountShowsTheServerMessage() throws Exception {
        AppDriver app = AppDriver.launch();
        app.steps("Sign in with Google");
        app.answerGoogleSignIn("nobody@example.com");

        // An unknown account leaves the app on the sign-in screen with the server's message shown
        // as a toast.
        assertEquals(LoginActivity.class, app.activity().getClass());
        assertEquals("No parent account uses nobody@example.com", ShadowToast.getTextOfLatestToast());
    }

    /** Facebook's login answers with a token; the app's me-request answer carries the e-mail to social_login. */
    @Test
    public void facebookSignInOfAParentsAccountOpensHome() throws Exception {
        AppDriver app = AppDriver.launch();
        app.steps("Sign in with Facebook");
        // Answers Facebook's login for this e-mail; the home screen must then store it as the user
        // name.
        app.answerFacebookLogin("ravi.kumar@example.com");

        assertEquals(MainActivity.class, app.activity().getClass());
        assertEquals("ravi.kumar@example.com", new SharedPreference().GetString("user_name", app.activity()));
    }
}
