package com.veltavex.parent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.veltavex.parent.activity.LoginActivity;
import com.veltavex.parent.activity.ParentRegisterActivity;
import com.veltavex.parent.stubserver.SchoolServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (start.sh): the school's server replacement, then the launcher activity as a
 * user sees it; with -Dstart.user and -Dstart.password it signs in and shows the next screen;
 * with -Dstart.forgot=E-MAIL it first resets that account's password to -Dstart.password; with
 * -Dstart.user=--register it first registers a new parent with that e-mail and password.
 * Writes what each screen shows to target/start/screen.txt and a picture to target/start/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final List<String> report = new ArrayList<>();
    private final File out = new File("target/start");

    @Test
    public void start() throws Exception {
        SchoolServer server = SchoolServer.startForTests();
        report.add("school server: " + System.getProperty("school.server.url"));
        // Android starts the providers the manifest lists; Robolectric leaves that to the caller.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.veltavex.parent.com.squareup.picasso");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        show("sign-in", login);

        String user = System.getProperty("start.user", "");
        String forgotEmail = System.getProperty("start.forgot", "");
        if (user.equals("--register")) {
            user = forgotEmail;
            forgotEmail = "";
            register(login, user, System.getProperty("start.password", ""));
        }
        if (!forgotEmail.isEmpty()) {
            resetPassword(login, server, forgotEmail, System.getProperty("start.password", ""));
        }
        if (!user.isEmpty()) {
            ((EditText) login.findViewById(R.id.username_et)).setText(user);
            ((EditText) login.findViewById(R.id.forgot_password_tv)).setText(System.getProperty("start.password", ""));
            login.findViewById(R.id.login_btn).performClick();
            AppDriver.waitUntil("the server's answer", () -> shadowOf(login).peekNextStartedActivity() != null
                    || ShadowToast.getTextOfLatestToast() != null);
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next == null) {
                report.add("message: " + ShadowToast.getTextOfLatestToast());
            } else {
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity main = Robolectric.buildActivity(screen, next).setup().get();
                AppDriver.waitUntil("the screen to settle", () -> true);
                show("after sign-in: " + main.getClass().getSimpleName(), main);
            }
        }
        Files.write(new File(out, "screen.txt").toPath(), report, StandardCharsets.UTF_8);
    }

    /** The register link, then the form filled for a new parent with that e-mail and password. */
    private void register(LoginActivity login, String email, String password) throws IOException {
        login.findViewById(R.id.register_tv).performClick();
        ParentRegisterActivity form = Robolectric.buildActivity(ParentRegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        Spinner schools = form.findViewById(R.id.school_select_spinner);
        AppDriver.waitUntil("the school list", () -> schools.getCount() > 1);
        schools.setSelection(1);
        ((Spinner) form.findViewById(R.id.genderSpinner)).setSelection(2);
        int[] fields = {R.id.first_name_et, R.id.last_name_et, R.id.dob_tv, R.id.emailET, R.id.mobileET,
                R.id.placeEt, R.id.addressET, R.id.password_et, R.id.confirm_psw_et};
        String[] values = {"Maria", "Lopez", "1988-04-02", email, "9876500003", "Riverside", "12 Park Road",
                password, password};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) form.findViewById(fields[i])).setText(values[i]);
        }
        show("registration form", form);
        form.findViewById(R.id.submitCv).performClick();
        AppDriver.waitUntil("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        report.add("register: " + ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    /** Forgot password, then reset it with the token the server mailed (its log shows it too). */
    private void resetPassword(LoginActivity login, SchoolServer server, String email, String newPassword) {
        login.findViewById(R.id.txt_forgot_password).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.forgot_passwordET)).setText(email);
        forgot.findViewById(R.id.submit_Btn).performClick();
        AppDriver.waitUntil("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        report.add("forgot password: " + ShadowToast.getTextOfLatestToast());
        Dialog reset = ShadowDialog.getLatestDialog();
        if (reset == forgot) {
            return;
        }
        ShadowToast.reset();
        ((EditText) reset.findViewById(R.id.et_otp)).setText(server.data().resetToken(email));
        ((EditText) reset.findViewById(R.id.et_old_password)).setText(newPassword);
        ((EditText) reset.findViewById(R.id.et_new_password)).setText(newPassword);
        reset.findViewById(R.id.button_reset_submit).performClick();
        AppDriver.waitUntil("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        report.add("reset password: " + ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    private void show(String name, Activity activity) throws IOException {
        report.add("== " + name);
        for (String text : AppDriver.texts(activity.getWindow().getDecorView())) {
            report.add("  " + text);
        }
        File picture = new File(out, name.replaceAll("[^A-Za-z0-9]+", "-") + ".png");
        AppDriver.screenshot(activity, picture);
        report.add("  (picture: " + picture.getPath() + ")");
    }
}
