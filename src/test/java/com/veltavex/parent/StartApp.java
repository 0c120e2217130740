package com.veltavex.parent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.veltavex.parent.activity.LoginActivity;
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
 * with -Dstart.forgot=E-MAIL it first resets that account's password to -Dstart.password.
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
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        show("sign-in", login);

        String user = System.getProperty("start.user", "");
        String forgotEmail = System.getProperty("start.forgot", "");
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
