package com.veltavex.parent;

import com.veltavex.parent.AppDriver.StepNotFound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start command (start.sh), which writes its arguments to target/start/args.txt, one a line:
 * the school's server replacement, then the launcher activity as a user sees it; then the sign-in
 * the arguments name, then each STEP on the shown screen (see {@link AppDriver}):
 * <pre>
 *   USER PASSWORD [STEP...]                        sign in
 *   --forgot E-MAIL USER NEW-PASSWORD [STEP...]    forgot password, reset it with the mailed token, sign in
 *   --register E-MAIL PASSWORD [STEP...]           register a new parent, then sign in
 *   --google E-MAIL [STEP...]                      Google sign-in, Play services answering for that account
 *   --facebook E-MAIL [STEP...]                    Facebook sign-in, its login screen and the me-request answered for that account
 * </pre>
 * Writes what each screen shows to target/start/screen.txt and a picture of it to target/start/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final List<String> report = new ArrayList<>();
    private final File out = new File("target/start");
    private AppDriver app;
    private int shown;

    @Test
    public void start() throws Exception {
        File argsFile = new File(out, "args.txt");
        // No args file means no arguments, so only the sign-in screen is shown.
        List<String> args = new ArrayList<>(argsFile.exists()
                ? Files.readAllLines(argsFile.toPath(), StandardCharsets.UTF_8) : List.of());
        // A file holding just a line break reads as one empty line, and that too means no
        // arguments.
        if (args.equals(List.of(""))) {
            args.clear();
        }
        try {
            app = AppDriver.launch();
            report.add("school server: " + System.getProperty("school.server.url"));
            show("sign-in");
            run(signIn(args).toArray(new String[0]));
        } catch (StepNotFound notFound) {
            // Only the first line of the message is kept, so the report stays one line per entry.
            report.add("stopped: " + notFound.getMessage().split("\n")[0]);
        } finally {
            // This runs after any failure as well, so the screens shown so far are kept. The
            // directory may not exist when no args file was written.
            out.mkdirs();
            Files.write(new File(out, "screen.txt").toPath(), report, StandardCharsets.UTF_8);
        }
    }

    /** Signs in as the arguments say; returns the steps that follow. */
    private List<String> signIn(List<String> args) throws Exception {
        String flag = args.isEmpty() ? "" : args.get(0);
        switch (flag) {
            case "--forgot":
                // The arguments here are e-mail at 1, user at 2 and new password at 3, with steps
                // from 4.
                resetPassword(args.get(1), args.get(3));
                return signInAs(args.get(2), args.get(3), args.subList(4, args.size()));
            case "--register":
                register(args.get(1), args.get(2));
                // The e-mail serves as the user name for signing in.
                return signInAs(args.get(1), args.get(2), args.subList(3, args.size()));
            case "--google":
                run("Sign in with Google");
                app.answerGoogleSignIn(args.get(1));
                show("Google: signed in as " + args.get(1));
                return args.subList(2, args.size());
            case "--facebook":
                run("Sign in with Facebook");
                app.answerFacebookLogin(args.get(1));
                show("Facebook: signed in as " + args.get(1));
                return args.subList(2, args.size());
            default:
                // A lone argument signs in nothing and runs no steps.
                return args.size() < 2 ? List.of() : signInAs(args.get(0), args.get(1), args.subList(2, args.size()));
        }
    }

    private List<String> signInAs(String user, String password, List<String> steps) throws IOException {
        app.signIn(user, password);
        show("signed in as " + user);
        return steps;
    }

    /** Forgot password, then reset it with the token the server mailed (its log shows it too). */
    private void resetPassword(String email, String newPassword) throws IOException {
        run("Forgot password?", "E-mail=" + email, "Submit");
        String token = app.server().data().resetToken(email);
        // Without a token the reset form is left unfilled, and sign-in still tries the new
        // password.
        if (token != null) {
            run("Token from the e-mail=" + token, "New password=" + newPassword,
                    "Confirm password=" + newPassword, "Submit");
        }
    }

    /** The register link, then the form filled for a new parent with that e-mail and password. */
    private void register(String email, String password) throws IOException {
        run("New parent? Register", "Riverside Public School", "Female", "First name=Maria", "Last name=Lopez",
                "Date of birth", "date=1988-04-02", "OK", "E-mail=" + email, "Mobile number=9876500003",
                "Place=Riverside", "Address=12 Park Road", "Password=" + password, "Confirm password=" + password,
                "Register");
    }

    private void run(String... steps) throws IOException {
        for (String step : steps) {
            app.step(step);
            show(step);
        }
    }

    private void show(String name) throws IOException {
        // An open dialog is labelled as such; otherwise the label is the shown activity's class
        // name.
        report.add("== " + name + (app.dialog() != null ? " (dialog)" : " (" + app.activity().getClass().getSimpleName() + ")"));
        for (String event : app.events()) {
            report.add("  * " + event);
        }
        for (String text : app.screenTexts()) {
            report.add("  " + text);
        }
        File picture = new File(out, String.format("%02d-%s.png", ++shown, name.replaceAll("[^A-Za-z0-9]+", "-")));
        app.screenshot(picture);
        report.add("  (picture: " + picture.getPath() + ")");
    }
}
