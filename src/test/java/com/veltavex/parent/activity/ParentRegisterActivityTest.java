/*
 * Follows a new parent from the sign-in screen's register link through the registration form and
 * back to sign-in. The click only records an intent, so the form is built from that intent, and
 * the test waits for the school list to load from the server. A submit with an e-mail that is
 * already taken must mark the e-mail field. Retyping only the e-mail on the same form then
 * registers and finishes it, and signing in with the new account on the original login activity
 * must open the main screen.
 */
package com.veltavex.parent.activity;

import static com.veltavex.parent.AppDriver.freshServer;
import static com.veltavex.parent.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.veltavex.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: a new parent registers from the sign-in screen's link, then signs in. */
@RunWith(RobolectricTestRunner.class)
public class ParentRegisterActivityTest {

    /**
     * Cast to TextView so the one helper fills both EditTexts and the date-of-birth view.
     */
    private static void type(ParentRegisterActivity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    @Test
    public void aNewParentRegistersAndSignsIn() throws Exception {
        freshServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_tv).performClick();
        // Robolectric starts nothing on a click; the form is built by hand from this recorded
        // intent.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ParentRegisterActivity.class.getName(), next.getComponent().getClassName());

        ParentRegisterActivity form = Robolectric.buildActivity(ParentRegisterActivity.class, next).setup().get();
        Spinner schools = form.findViewById(R.id.school_select_spinner);
        // The list is filled asynchronously; two entries, with the school at position 1.
        waitUntil("the school list", () -> schools.getCount() == 2);
        assertEquals("Riverside Public School", schools.getItemAtPosition(1));

        schools.setSelection(1);
        ((Spinner) form.findViewById(R.id.genderSpinner)).setSelection(2);
        type(form, R.id.first_name_et, "Maria");
        type(form, R.id.last_name_et, "Lopez");
        type(form, R.id.dob_tv, "1988-04-02");
        type(form, R.id.mobileET, "9876500003");
        type(form, R.id.placeEt, "Riverside");
        type(form, R.id.addressET, "12 Park Road");
        type(form, R.id.password_et, "maria2024");
        type(form, R.id.confirm_psw_et, "maria2024");
        // An address already registered comes first, to check that the form refuses it.
        type(form, R.id.emailET, "anna.meyer@example.com");
        waitUntil("the form to settle", () -> true);
        form.findViewById(R.id.submitCv).performClick();
        // The refusal is shown both as a toast and as the e-mail field's error, which is checked
        // against the server's message.
        waitUntil("the e-mail check", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The e-mail anna.meyer@example.com is already registered",
                ((EditText) form.findViewById(R.id.emailET)).getError().toString());

        // Only the e-mail changes; every other field keeps its typed value for the second submit.
        type(form, R.id.emailET, "maria.lopez@example.com");
        form.findViewById(R.id.submitCv).performClick();
        // The form finishing is the sign that registration succeeded.
        waitUntil("the registration", form::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("Registration successful"));

        ((EditText) login.findViewById(R.id.username_et)).setText("maria.lopez@example.com");
        ((EditText) login.findViewById(R.id.forgot_password_tv)).setText("maria2024");
        // Back on the first login activity, which is still alive.
        login.findViewById(R.id.login_btn).performClick();
        waitUntil("the next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
