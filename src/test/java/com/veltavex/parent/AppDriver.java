package com.veltavex.parent;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.applandeo.materialcalendarview.CalendarView;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.veltavex.parent.firebaseservices.MyFirebaseMessagingService;
import com.squareup.picasso.PicassoProvider;
import com.veltavex.parent.stubserver.SchoolServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Drives the app under Robolectric against the school's server replacement, as a user would and
 * as the start command does: the launcher activity, then steps on the shown screen (the top
 * activity, or its latest dialog while one shows). A step is a TEXT to tap (the view with that
 * text or description, or the row, tile, menu or drawer item that holds it, or a spinner's item)
 * or HINT=VALUE to type into the field whose hint or label is HINT. After each step the server is
 * let answer; an activity a tap starts becomes the shown screen, and a finished one hands its
 * result back to the one below.
 */
public final class AppDriver {

    /** A step that finds nothing on the shown screen. */
    public static class StepNotFound extends AssertionError {
        StepNotFound(String message) {
            super(message);
        }
    }

    private final SchoolServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activities opened here, top last. follow never closes the only one left.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** What happened beside the screen since the last call of {@link #events()}. */
    private final List<String> events = new ArrayList<>();
    /** Intents the app started that no activity of this app answers (another app's or service's screen). */
    private final List<Intent> outside = new ArrayList<>();
    /**
     * How many toasts were already reported. settle reports only the latest of any newer ones.
     */
    private int toastsSeen;
    /** What the Facebook SDK would have sent to Facebook's server and the stand-in did not answer. */
    private final List<Runnable> facebookRequests = new ArrayList<>();
    private Bitmap frame;
    /** The app's AsyncTasks (started with execute()) that have not yet handed on their answer. */
    private final AtomicInteger tasksUnderway = new AtomicInteger();

    private AppDriver(SchoolServer server) {
        this.server = server;
    }

    /** The server replacement (its data back to the seed) and the app's launcher activity. */
    public static AppDriver launch() throws Exception {
        // a spinner reports a choice once, after its layout, as on a device (Robolectric's own
        // shortcut reports it at once and then again)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The server is reset before the launcher activity starts, so the app's first requests see
        // the seed data.
        AppDriver driver = new AppDriver(freshServer());
        // Android starts the providers the manifest lists; Robolectric leaves that to the caller.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.veltavex.parent.com.squareup.picasso");
        ShadowMediaPlayer.setMediaInfoProvider(AppDriver::mediaInfo);
        // a player given nothing to play yet has a length of 0, as on the device (Robolectric's has none)
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("")));
        // Clears the toasts counted before this launch, so none of them is reported as a new
        // message.
        ShadowToast.reset();
        // a fresh phone holds no Facebook login (the SDK keeps it in its own classes, which outlive a test)
        if (FacebookSdk.isInitialized()) {
            AccessToken.setCurrentAccessToken(null);
        }
        // a phone takes its clock from the network, as phones do unless the user turns it off
        Settings.Global.putInt(driver.app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        // the app's AsyncTasks run one after another on AsyncTask's serial executor, as on a device,
        // counted until done so that settle waits for them (the bus map's request builds its client first)
        AsyncTask.setDefaultExecutor(task -> {
            // Counted before the task is queued, so settle already waits for a task that is queued
            // but not yet started.
            driver.tasksUnderway.incrementAndGet();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    // Released in finally, so a task that throws does not keep settle waiting
                    // through all its rounds.
                    driver.tasksUnderway.decrementAndGet();
                }
            });
        });
        driver.open(driver.app.getPackageManager().getLaunchIntentForPackage(driver.app.getPackageName()));
        driver.settle();
        return driver;
    }

    /**
     * What the device's media decoder would tell a MediaPlayer of a file: its length (a sound file
     * the JDK reads); null, as Robolectric has, for anything else.
     */
    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        try {
            Field path = DataSource.class.getDeclaredField("dataSource");
            path.setAccessible(true);
            // The empty source the create listener gives a new player, which has length 0.
            if (path.get(source).equals("")) {
                return new ShadowMediaPlayer.MediaInfo(0, 0);
            }
            AudioFileFormat format = AudioSystem.getAudioFileFormat(new File((String) path.get(source)));
            // Length in ms is frames × 1000 / frame rate, e.g. 88200 frames at 44100 Hz give 2000
            // ms. The product is a long, so long files do not overflow.
            return new ShadowMediaPlayer.MediaInfo((int) (format.getFrameLength() * 1000L / (long) format.getFormat().getFrameRate()), 0);
        } catch (ReflectiveOperationException | IOException | UnsupportedAudioFileException e) {
            return null;
        }
    }

    /** Launches the app and signs in with the sign-in screen's fields and button. */
    public static AppDriver signedIn(String user, String password) throws Exception {
        AppDriver driver = launch();
        driver.signIn(user, password);
        return driver;
    }

    public void signIn(String user, String password) {
        step("User name=" + user);
        step("Password=" + password);
        step("Login");
    }

    public SchoolServer server() {
        return server;
    }

    /** The server replacement, started once per JVM; its data goes back to the seed file. */
    public static SchoolServer freshServer() throws Exception {
        SchoolServer server = SchoolServer.startForTests();
        // The server outlives one test, so its data is reset on every launch.
        server.data().reload();
        return server;
    }

    // ---- steps ----

    /**
     * One step: HINT=VALUE types, any other TEXT taps ("<DESCRIPTION>" by description only); then
     * the server answers. Some steps stand for what comes from outside the app or is no tap:
     * "push:TYPE:MESSAGE:BADGE" is a push message from the school (BADGE the counts' JSON), "open
     * notification" taps the latest notification shown, "open the app" opens it again from the
     * launcher, "chat:NICKNAME:MESSAGE" is another chat member's message, "pick:NAME" picks a file
     * in the picker, "cancel payment" cancels on a gateway's own screen, "tick:TEXT" ticks the
     * check box of the row that shows TEXT, and "drag:TEXT:ONTO" drags the row that shows TEXT
     * onto the row that shows ONTO.
     */
    public void step(String step) {
        try {
            doStep(step);
        } catch (StepNotFound notFound) {
            // Adds what the screen shows to the message. settle only runs after a step that found
            // its target.
            throw new StepNotFound(notFound.getMessage() + "\n  the screen shows: " + screenTexts());
        }
        settle();
    }

    private void doStep(String step) {
        // The prefixed steps are checked before '=', so a chat message or a push badge holding '='
        // is not taken as typing.
        int equals = step.indexOf('=');
        if (step.startsWith("drag:")) {
            // The split limit keeps later colons in the last part: "drag:A:B:C" drags A onto
            // "B:C".
            String[] parts = step.split(":", 3);
            drag(parts[1].trim(), parts[2].trim());
        } else if (step.startsWith("push:")) {
            // The limit of four keeps the badge JSON whole with its colons. TYPE and MESSAGE
            // cannot hold a colon.
            String[] parts = step.split(":", 4);
            push(parts[1], parts[2], parts[3]);
        } else if (step.equals("open notification")) {
            openNotification();
        } else if (step.startsWith("chat:")) {
            String[] parts = step.split(":", 3);
            chat(parts[1], parts[2]);
        } else if (step.startsWith("tick:")) {
            tick(step.substring(5).trim());
        } else if (step.startsWith("pick:")) {
            pickFile(step.substring(5));
        } else if (step.equals("cancel payment")) {
            cancelPayment();
        } else if (step.equals("open the app")) {
            openApp();
        } else if (equals > 0) {
            // The hint is trimmed but the value is typed as given. A step starting with '=' is a
            // tap.
            type(step.substring(0, equals).trim(), step.substring(equals + 1));
        } else {
            tap(step.trim());
        }
    }

    /** Several steps in turn. */
    public void steps(String... steps) {
        for (String step : steps) {
            step(step);
        }
    }

    private void tap(String text) {
        // Only text inside the brackets counts, so "<>" alone is a tap on that text.
        if (text.length() > 2 && text.startsWith("<") && text.endsWith(">")) {
            tapDescribed(text.substring(1, text.length() - 1));
            return;
        }
        View root = screenView();
        // Exact matches come first. Containing matches are tried only when nothing matches
        // exactly. Views on a pager page out of sight are left out.
        List<View> found = findAll(root, v -> matches(v, text, true) && onShownPage(v));
        if (found.isEmpty()) {
            found = findAll(root, v -> matches(v, text, false) && onShownPage(v));
        }
        // The first match in layout order that reacts gets the tap.
        for (View view : found) {
            if (press(view)) {
                return;
            }
        }
        // "back" presses the back button only when nothing on the screen reads "back".
        if (found.isEmpty() && text.equalsIgnoreCase("back")) {
            pressBack();
        } else if (!selectInSpinner(root, text) && !pickMenuItem(text)) {
            throw new StepNotFound("\"" + text + "\": " + (found.isEmpty() ? "nothing on the shown screen has that text"
                    : "shown, but nothing reacts to a tap on it"));
        }
    }

    /** "<DESCRIPTION>", as the screen prints a clickable image: taps the shown view with that description only. */
    private void tapDescribed(String description) {
        View view = find(screenView(), v -> v.getContentDescription() != null
                && v.getContentDescription().toString().trim().equalsIgnoreCase(description));
        if (view == null || !press(view)) {
            throw new StepNotFound("\"<" + description + ">\": nothing with that description on the shown screen reacts");
        }
    }

    private void type(String label, String value) {
        Dialog dialog = dialog();
        // With a date dialog open the label is ignored. "2020-03-09" becomes updateDate(2020, 2,
        // 9), since the dialog's months are 0-based.
        if (dialog instanceof DatePickerDialog && value.matches("\\d{4}-\\d{2}-\\d{2}")) {
            String[] date = value.split("-");
            ((DatePickerDialog) dialog).updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1,
                    Integer.parseInt(date[2]));
            return;
        }
        // The month picker and calendar are used only for the label "date".
        if (label.equalsIgnoreCase("date") && value.matches("\\d{4}-\\d{2}-\\d{2}") && pickMonth(value)) {
            return;
        }
        View root = screenView();
        // Disabled fields are skipped, such as the locked e-mail on the guardian edit form.
        TextView field = (TextView) find(root, v -> v instanceof EditText && v.isEnabled()
                && ((EditText) v).getHint() != null && ((EditText) v).getHint().toString().trim().equalsIgnoreCase(label));
        if (field == null) {
            View layout = find(root, v -> v instanceof TextInputLayout && ((TextInputLayout) v).getHint() != null
                    && ((TextInputLayout) v).getHint().toString().trim().equalsIgnoreCase(label));
            field = layout == null ? null : ((TextInputLayout) layout).getEditText();
        }
        if (field == null) {
            // a label, then the first field after it
            List<View> shown = new ArrayList<>();
            collectViews(root, shown);
            boolean afterLabel = false;
            for (View view : shown) {
                if (afterLabel && view instanceof EditText) {
                    field = (TextView) view;
                    break;
                }
                // A trailing run of ':' and '*' is dropped, so a label "Email *:" matches "Email".
                // Once a label matches, the next field anywhere after it in layout order is the
                // one used.
                afterLabel |= !(view instanceof EditText) && view instanceof TextView
                        && ((TextView) view).getText().toString().trim().replaceFirst("[:*]+$", "").trim().equalsIgnoreCase(label);
            }
        }
        if (field == null && typeInPage(root, label, value)) {
            return;
        }
        if (field == null) {
            throw new StepNotFound("\"" + label + "\": no field with that hint or label on the shown screen");
        }
        // The field gets the focus before the text, as it would under a user's finger.
        field.requestFocus();
        field.setText(value);
    }

    /**
     * A month on the shown month picker (two number pickers, month and year) or month calendar
     * (the calendar's arrows tapped, a page at a time, until it shows the date's month).
     */
    private boolean pickMonth(String date) {
        int year = Integer.parseInt(date.substring(0, 4));
        // The date is yyyy-MM-dd, so its month is 1-based here.
        int month = Integer.parseInt(date.substring(5, 7));
        List<View> shown = new ArrayList<>();
        collectViews(screenView(), shown);
        List<NumberPicker> pickers = new ArrayList<>();
        for (View view : shown) {
            if (view instanceof NumberPicker) {
                pickers.add((NumberPicker) view);
            } else if (view instanceof CalendarView) {
                CalendarView calendar = (CalendarView) view;
                // At most 240 pages, which is twenty years either way.
                for (int i = 0; i < 240; i++) {
                    Calendar page = calendar.getCurrentPageDate();
                    // Months between the shown page and the date. From March 2024 (MONTH 2) to
                    // 2025-01 this is 12 + 1 − 1 − 2 = 10 pages forward.
                    int away = (year - page.get(Calendar.YEAR)) * 12 + month - 1 - page.get(Calendar.MONTH);
                    if (away == 0) {
                        return true;
                    }
                    view.findViewById(away > 0 ? com.applandeo.materialcalendarview.R.id.forwardButton
                            : com.applandeo.materialcalendarview.R.id.previousButton).performClick();
                    // settle lets the page change before its date is read again.
                    settle();
                }
            }
        }
        // The month picker: its first picker ends at 12 for 1-based months, and the second holds
        // the year.
        if (pickers.size() == 2 && pickers.get(0).getMaxValue() == 12) {
            pickers.get(0).setValue(month);
            pickers.get(1).setValue(year);
            return true;
        }
        return false;
    }

    /** Taps the view, or the nearest holder that reacts: a clickable view, a list's row, a RecyclerView's item; false if none does. */
    private boolean press(View view) {
        for (View v = view; v != null; v = parentView(v)) {
            ViewParent parent = v.getParent();
            // First pass: the nearest holder with a click listener or a compound button, a list
            // row (spinners excepted, their items go through selectInSpinner), or a RecyclerView
            // item that only listens to touches.
            if (v.hasOnClickListeners() || v instanceof CompoundButton) {
                v.performClick();
                return true;
            }
            if (parent instanceof AdapterView && !(parent instanceof Spinner)) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return true;
            }
            if (parent instanceof RecyclerView && !v.isClickable()) {
                touch((RecyclerView) parent, v);
                return true;
            }
        }
        // Second pass: any clickable holder, even one without a listener.
        for (View v = view; v != null; v = parentView(v)) {
            if (v.isClickable()) {
                v.performClick();
                return true;
            }
        }
        return false;
    }

    /** Ticks the check box of the row that shows TEXT (a check box without a text of its own). */
    private void tick(String text) {
        // Walks up from the text until a holder contains a check box. The first box in layout
        // order within that holder is ticked.
        for (View row = find(screenView(), v -> matches(v, text, true)); row != null; row = parentView(row)) {
            View box = find(row, v -> v instanceof CompoundButton);
            if (box != null) {
                box.performClick();
                return;
            }
        }
        throw new StepNotFound("\"tick:" + text + "\": no check box beside that text on the shown screen");
    }

    /** A push message as the school's server sends it, handed to the app's messaging service. */
    public void push(String type, String message, String badge) {
        // The count before the message tells whether it added a notification.
        int shown = notifications().size();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Every push carries the same date and time, and its link is its type.
        service.onMessageReceived(new RemoteMessage.Builder("school@push")
                .addData("message", message)
                .addData("message_date", "2026-12-14")
                .addData("message_time", "15:10")
                .addData("type", type)
                .addData("notification_android_link", type)
                .addData("badge", badge)
                .build());
        events.add(notifications().size() > shown ? "notification shown: " + message : "no notification shown");
    }

    /**
     * Another member of the real-time chat: a second client of the chat server joins as NICKNAME
     * and sends MESSAGE (back to every client, this one too); it stays in the chat.
     */
    public void chat(String nickname, String message) {
        try {
            IO.Options options = new IO.Options();
            // A client of its own.
            options.forceNew = true; // a client of its own, not the app's
            Socket other = IO.socket(System.getProperty("school.chat.url"), options);
            CountDownLatch sent = new CountDownLatch(1);
            // The listener is added before connecting, so the echo of the message is not missed.
            other.on("message", args -> sent.countDown());
            other.connect();
            other.emit("join", nickname);
            other.emit("messagedetection", nickname, message);
            // Any "message" event within 10 s counts as sent.
            events.add(sent.await(10, TimeUnit.SECONDS) ? nickname + " wrote in the chat: " + message : "the chat server did not answer");
        } catch (URISyntaxException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The notifications the app shows, oldest first. */
    public List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void openNotification() {
        List<Notification> shown = notifications();
        if (shown.isEmpty()) {
            throw new StepNotFound("\"open notification\": no notification is shown");
        }
        try {
            // The latest is the last one in the list.
            shown.get(shown.size() - 1).contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
    }

    /** The user opens the app again from the launcher: its launcher activity on top, the server's data kept. */
    private void openApp() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The device's back button, on the latest dialog while one shows, else on the top activity. */
    private void pressBack() {
        Dialog dialog = dialog();
        if (dialog != null) {
            // While a dialog shows, back goes to the dialog and not to the activity under it.
            dialog.onBackPressed();
        } else {
            activity().onBackPressed();
        }
    }

    /** A finger down and up on the item's middle, for lists that listen to touches. */
    private static void touch(RecyclerView list, View item) {
        // Coordinates are in the list's own space, since the item's left and top are relative to
        // it.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The finger is lifted 50 ms after it goes down, well under the long-press timeout, so
        // this is a tap.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** Types into the text box with that placeholder in a shown web page (a test's blanks). */
    private static boolean typeInPage(View root, String label, String value) {
        return find(root, v -> v instanceof WebView && ShadowWebPage.of((WebView) v).type(label, value)) != null;
    }

    /**
     * A finger held on the list row that shows TEXT until the list takes it as a long press, then
     * moved a little at a time onto the row that shows ONTO, and lifted (a reorderable list's drag):
     * the step "drag:TEXT:ONTO".
     */
    private void drag(String text, String onto) {
        View from = rowOf(text);
        View to = rowOf(onto);
        // Both rows must be in one list.
        if (from == null || to == null || from.getParent() != to.getParent()) {
            throw new StepNotFound("\"drag:" + text + ":" + onto + "\": no list with rows showing both");
        }
        RecyclerView list = (RecyclerView) from.getParent();
        float x = from.getLeft() + from.getWidth() / 2f;
        float y = from.getTop() + from.getHeight() / 2f;
        // until the dragged row's edge is just past the far edge of the row it goes onto, which is
        // where the list moves it there (and not so far that the list starts scrolling)
        float end = y + (to.getTop() > from.getTop() ? to.getBottom() + 1 - from.getBottom() : to.getTop() - 1 - from.getTop());
        // For rows 100 px tall, dragging the row at 0–100 onto the row at 200–300 gives end = 50 +
        // 301 − 100 = 251. The dragged row's bottom then sits at 301, 1 px past the other's
        // bottom.
        long down = SystemClock.uptimeMillis();
        finger(list, down, MotionEvent.ACTION_DOWN, x, y);
        // The finger is held past the long-press timeout, so the list takes the press as the start
        // of a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of a tenth of the way each, 50 ms apart.
            finger(list, down, MotionEvent.ACTION_MOVE, x, y + (end - y) * i / 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        finger(list, down, MotionEvent.ACTION_UP, x, end);
    }

    /** The shown list row (a RecyclerView's item) that holds the text. */
    private View rowOf(String text) {
        View row = find(screenView(), v -> matches(v, text, true));
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = parentView(row);
        }
        return row;
    }

    private static void finger(RecyclerView list, long down, int action, float x, float y) {
        // All events of one gesture share the down time.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    private static boolean selectInSpinner(View root, String text) {
        List<View> shown = new ArrayList<>();
        collectViews(root, shown);
        for (View view : shown) {
            if (!(view instanceof Spinner) || ((Spinner) view).getAdapter() == null) {
                continue;
            }
            Spinner spinner = (Spinner) view;
            SpinnerAdapter adapter = spinner.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // The drop-down view's texts are compared, since they can differ from the closed
                // spinner's view.
                for (String item : texts(adapter.getDropDownView(i, null, spinner))) {
                    if (item.trim().equalsIgnoreCase(text)) {
                        // The touch comes before the selection, so a listener waiting for a user's
                        // touch takes the selection as the user's.
                        fingerOn(spinner);
                        spinner.setSelection(i);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** A finger put on the view and lifted off it without a click: its touch listener learns a user is choosing. */
    private static void fingerOn(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // Cancel rather than up, so no click opens the spinner's popup.
        MotionEvent cancel = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(cancel);
        down.recycle();
        cancel.recycle();
    }

    /** A menu item of a shown toolbar (its overflow included). */
    private boolean pickMenuItem(String text) {
        // Toolbar menus are not picked while a dialog shows.
        if (dialog() != null) {
            return false;
        }
        List<View> shown = new ArrayList<>();
        collectViews(activity().getWindow().getDecorView(), shown);
        for (View view : shown) {
            if (view instanceof Toolbar) {
                Menu menu = ((Toolbar) view).getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    if (item.isVisible() && item.getTitle() != null && item.getTitle().toString().equalsIgnoreCase(text)) {
                        // True only when the menu handled the item.
                        return menu.performIdentifierAction(item.getItemId(), 0);
                    }
                }
            }
        }
        return false;
    }

    private static boolean matches(View view, String text, boolean exact) {
        String shown = null;
        // A field with typed text has no label here, but its description still counts.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // a field's typed text is no label; an empty view shows its hint
            shown = textView.length() == 0 && textView.getHint() != null ? textView.getHint().toString()
                    : view instanceof EditText ? null : textView.getText().toString();
        }
        if (view instanceof WebView) {
            shown = ShadowWebPage.of((WebView) view).text();
        }
        CharSequence description = view.getContentDescription();
        for (String candidate : new String[]{shown, description == null ? null : description.toString()}) {
            // Blank candidates never match. The loose match is a case-insensitive contains.
            if (candidate != null && !candidate.trim().isEmpty() && (exact ? candidate.trim().equalsIgnoreCase(text)
                    : candidate.toLowerCase().contains(text.toLowerCase()))) {
                return true;
            }
        }
        return false;
    }

    private static List<View> findAll(View root, Predicate<View> test) {
        List<View> shown = new ArrayList<>();
        collectViews(root, shown);
        // The kept views stay in layout order.
        shown.removeIf(test.negate());
        return shown;
    }

    private static View find(View root, Predicate<View> test) {
        List<View> shown = new ArrayList<>();
        collectViews(root, shown);
        for (View view : shown) {
            if (test.test(view)) {
                return view;
            }
        }
        return null;
    }

    /** The shown views in layout order; a closed drawer's views are not shown. */
    private static void collectViews(View view, List<View> out) {
        // Invisible and gone views are skipped with everything inside them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // A closed drawer's views are skipped, so its items cannot be tapped.
                if (group instanceof DrawerLayout && isDrawer(child) && !((DrawerLayout) group).isDrawerOpen(child)) {
                    continue;
                }
                collectViews(child, out);
            }
        }
    }

    /** False for a view on a pager's page that is scrolled out of sight (a tab not chosen). */
    private static boolean onShownPage(View view) {
        for (View v = view; parentView(v) != null; v = parentView(v)) {
            View pager = parentView(v);
            // Only a pager's direct children are compared with its scroll window. Before layout,
            // with width 0, every page counts as shown.
            if (pager instanceof ViewPager && pager.getWidth() > 0 && (v.getRight() <= pager.getScrollX() || v.getLeft() >= pager.getScrollX() + pager.getWidth())) {
                return false;
            }
        }
        return true;
    }

    private static boolean isDrawer(View child) {
        // A drawer is a DrawerLayout child with a layout gravity. The content has none.
        return ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != 0;
    }

    private static View parentView(View view) {
        return view.getParent() instanceof View ? (View) view.getParent() : null;
    }

    // ---- the shown screen ----

    /** The activity on top. */
    public Activity activity() {
        // There is always at least one screen after launch.
        return screens.get(screens.size() - 1).get();
    }

    /** The latest shown dialog of the top activity, or null. */
    public Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            // Only dialogs of the top activity count. activityOf reaches it through wrapped
            // contexts.
            if (dialog.isShowing() && activityOf(dialog.getContext()) == activity()) {
                return dialog;
            }
        }
        return null;
    }

    /** The root view of the shown screen: the latest dialog while one shows, else the top activity. */
    public View screenView() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    /** What the shown screen shows: its texts, field errors and switch states, in layout order. */
    public List<String> screenTexts() {
        return texts(screenView());
    }

    /** Messages (toasts), activities started and finished since the last call. */
    public List<String> events() {
        List<String> out = new ArrayList<>(events);
        events.clear();
        return out;
    }

    /** The intents the app started that another app or service answers, oldest first. */
    public List<Intent> outside() {
        // The live list. answerOutside and cancelPayment remove the entries they answer.
        return outside;
    }

    /** Answers the latest outside intent as that app would, with a result for the app's activity. */
    public void answerOutside(Intent started, int resultCode, Intent data) {
        // Removed first, so the same intent is never answered twice.
        outside.remove(started);
        shadowOf(activity()).receiveResult(started, resultCode, data);
        settle();
    }

    /**
     * The user picks a file in the document picker the app opened (another app's screen): answers
     * the latest outside intent with NAME, a small image (.png, .jpg) or a one-page PDF (.pdf) made
     * here under target/picked/.
     */
    public void pickFile(String name) {
        if (outside.isEmpty()) {
            throw new StepNotFound("\"pick:" + name + "\": the app opened no picker");
        }
        File file = new File("target/picked", name);
        // A path relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".pdf")) {
                // one blank page (readers rebuild the missing cross-reference table)
                out.write(("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>"
                        + "endobj\n3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n")
                        .getBytes(StandardCharsets.US_ASCII));
            } else {
                // A 16×16 image in one colour. Any name not ending in ".png", ".jpeg" included, is
                // written as JPEG at quality 90.
                Bitmap image = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
                image.eraseColor(Color.rgb(40, 120, 200));
                image.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        events.add("picked " + file.getPath());
        // Answers the latest outside intent, whatever it was.
        answerOutside(outside.get(outside.size() - 1), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file.getAbsoluteFile())));
    }

    /**
     * Play services' part of the Google sign-in: answers the sign-in activity the app started with
     * a signed-in account for this e-mail, as Play services would.
     */
    public void answerGoogleSignIn(String email) throws Exception {
        Intent started = latestOutside("com.google.android.gms.auth.api.signin");
        // The id stays the same for an e-mail in any case. With abs of a long and 100000000000
        // added, it always has 12 digits, at most 102147483648. The e-mail must contain '@'.
        JSONObject account = new JSONObject()
                .put("id", Long.toString(Math.abs((long) email.toLowerCase().hashCode()) + 100000000000L))
                .put("email", email)
                .put("displayName", email.substring(0, email.indexOf('@')))
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("obfuscatedIdentifier", Integer.toHexString(email.hashCode()))
                .put("grantedScopes", new JSONArray().put("email").put("profile").put("openid"));
        Intent result = new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        answerOutside(started, Activity.RESULT_OK, result);
    }

    /**
     * The Facebook login screen's part: answers the login activity the app started with an access
     * token for this account, as Facebook's login would.
     */
    @SuppressWarnings("unchecked")
    public void answerFacebookLogin(String email) throws Exception {
        Intent started = latestOutside("com.facebook.");
        // The request and the Result factory below are read by reflection because the SDK does not
        // expose them.
        Parcelable request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        Class<?> requestType = Class.forName("com.facebook.login.LoginClient$Request");
        Method getPermissions = requestType.getDeclaredMethod("getPermissions");
        getPermissions.setAccessible(true);
        // Facebook grants the public profile with whatever else the login asked for
        Set<String> permissions = new HashSet<>((Set<String>) getPermissions.invoke(request));
        permissions.add("public_profile");
        // The token expires an hour after now.
        AccessToken token = new AccessToken("fb-" + Integer.toHexString(email.hashCode()), FacebookSdk.getApplicationId(),
                Integer.toString(Math.abs(email.hashCode())), permissions, null, null, AccessTokenSource.WEB_VIEW,
                new Date(System.currentTimeMillis() + 3_600_000L), new Date(), new Date(System.currentTimeMillis() + 3_600_000L));
        Method createTokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", requestType, AccessToken.class);
        createTokenResult.setAccessible(true);
        // Facebook's own server is not here: what the SDK sends it is held, not sent, and the
        // me-requests among it are answered below as the Graph API would.
        FacebookSdk.setExecutor(task -> {
            facebookRequests.add(task);
            events.add("a request for Facebook's server (not here), held unsent");
        });
        Intent result = new Intent().putExtra("com.facebook.LoginFragment:Result",
                (Parcelable) createTokenResult.invoke(null, request, token));
        answerOutside(started, Activity.RESULT_OK, result);
        // Runs after the login result, whose handling queues the me-request.
        answerMeRequests(email, token.getUserId());
    }

    /**
     * Facebook's Graph API, a sign-in service, for the app's held me-request (the "me" request that
     * asks for the e-mail): the fields it asks for, of the account with this id and e-mail (its
     * names taken from the e-mail), handed to the request's callback as the SDK hands an answer.
     * The SDK's own requests (its profile fetch asks for no e-mail) stay unanswered.
     */
    private void answerMeRequests(String email, String id) throws Exception {
        // Split at the first dot: "first.second.third@host" gives "first" and "second.third". With
        // no dot the last name is "".
        String[] names = email.substring(0, email.indexOf('@')).split("\\.", 2);
        JSONObject account = new JSONObject().put("id", id).put("email", email).put("first_name", names[0])
                .put("last_name", names.length > 1 ? names[1] : "");
        Method getRequests = GraphRequestAsyncTask.class.getDeclaredMethod("getRequests");
        getRequests.setAccessible(true);
        // Iterates over a copy because answered tasks are removed inside the loop.
        for (Runnable task : new ArrayList<>(facebookRequests)) {
            // the SDK runs a request batch as an AsyncTask, whose future the executor is given
            Object asyncTask = outerInstance(task);
            // Held runnables that do not belong to a GraphRequestAsyncTask are skipped.
            if (!(asyncTask instanceof GraphRequestAsyncTask)) {
                continue;
            }
            // Only the requested fields this account has are answered. "id,email,birthday" gets id
            // and email.
            for (GraphRequest meRequest : (GraphRequestBatch) getRequests.invoke(asyncTask)) {
                String fields = meRequest.getParameters().getString("fields", "");
                if (!"me".equals(meRequest.getGraphPath()) || !fields.contains("email")) {
                    continue;
                }
                JSONObject answer = new JSONObject();
                for (String field : fields.split(",")) {
                    if (account.has(field.trim())) {
                        answer.put(field.trim(), account.get(field.trim()));
                    }
                }
                facebookRequests.remove(task);
                events.add("Facebook's server (stand-in) answers the app's me-request: " + answer);
                // Answered on this thread through the callback. The held task itself never runs.
                meRequest.getCallback().onCompleted(new GraphResponse(meRequest, null, answer.toString(), answer));
            }
        }
        settle();
    }

    private static Object outerInstance(Object inner) throws IllegalAccessException {
        try {
            Field outer = inner.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            return outer.get(inner);
        } catch (NoSuchFieldException notInner) {
            return null;
        }
    }

    /**
     * The payer cancels on the gateway's own screen the app opened, which answers as it does then:
     * Razorpay's checkout through its SDK's result callback, onPaymentError(PAYMENT_CANCELED,
     * "Payment Cancelled") (the SDK's handling of the screen's result reports to Razorpay first,
     * which fails here); Braintree's drop-in with RESULT_CANCELED.
     */
    public void cancelPayment() {
        for (int i = outside.size() - 1; i >= 0; i--) {
            Intent started = outside.get(i);
            // An intent without a component can match neither gateway.
            String name = started.getComponent() == null ? "" : started.getComponent().getClassName();
            if (name.startsWith("com.razorpay.")) {
                outside.remove(started);
                // The callback is called directly, so the top activity must implement
                // PaymentResultListener. Braintree's screen is answered through answerOutside,
                // which removes it there.
                events.add("the payer cancels on " + name);
                ((PaymentResultListener) activity()).onPaymentError(Checkout.PAYMENT_CANCELED, "Payment Cancelled");
                settle();
                return;
            } else if (name.startsWith("com.braintreepayments.")) {
                events.add("the payer cancels on " + name);
                answerOutside(started, Activity.RESULT_CANCELED, null);
                return;
            }
        }
        throw new StepNotFound("\"cancel payment\": the app opened no gateway screen");
    }

    private Intent latestOutside(String prefix) {
        for (int i = outside.size() - 1; i >= 0; i--) {
            Intent intent = outside.get(i);
            if (intent.getComponent() != null && intent.getComponent().getClassName().startsWith(prefix)) {
                return intent;
            }
        }
        throw new StepNotFound("the app started no " + prefix + " screen");
    }

    // ---- letting the app and the server work ----

    /**
     * Runs the main looper, follows the activities it starts and finishes, until the app's AsyncTasks
     * are done and the server is quiet.
     */
    public void settle() {
        // the app's clock runs four times as fast as the wall clock: a tap's delayed work (a tile's
        // 400 ms animation) is done within the first steps, while the server answers in real time
        for (int i = 0; i < 600; i++) {
            // a task done before this idle has its answer handed to the app within it
            boolean tasksDone = tasksUnderway.get() == 0;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            follow();
            drawFrame();
            // Needs at least six rounds, 1.2 s of app time, and gives up after 600 rounds, 120 s
            // of app time. tasksDone was read before the idle, so a task ending during it still
            // gets one more round.
            if (i >= 5 && tasksDone && server.quietFor(300)) {
                break;
            }
            sleep(50);
        }
        // Runs what the last follow posted, such as a newly opened screen's first work.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the text of the latest toast is reported.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            events.add("message: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Draws the shown activity as the screen would: scrolling animations (the drawer's) move on when drawn. */
    private void drawFrame() {
        View root = activity().getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            // The bitmap is reused while the screen's size stays the same.
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frame));
        }
    }

    private void follow() {
        Intent started;
        // Every activity started since the last round is opened, in order.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            open(started);
        }
        // Walks from the top down, and never closes the last screen left.
        for (int i = screens.size() - 1; i >= 0 && screens.size() > 1; i--) {
            Activity activity = screens.get(i).get();
            if (activity.isFinishing()) {
                close(i);
            }
        }
    }

    private void open(Intent intent) {
        // Permission requests are granted here and never become screens.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            grantPermissions(intent);
            return;
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        // An intent is outside when no activity answers it, when it belongs to another package, or
        // when its class starts with one of these prefixes, even if the app's manifest lists it.
        if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())
                || info.activityInfo.name.startsWith("com.facebook.") || info.activityInfo.name.startsWith("com.google.android.gms.")
                // the payment gateways' own screens, which need the gateways' servers
                || info.activityInfo.name.startsWith("com.razorpay.") || info.activityInfo.name.startsWith("com.braintreepayments.")) {
            outside.add(intent);
            events.add("opens outside the app: " + (intent.getComponent() != null
                    ? intent.getComponent().getClassName() : intent.getAction()));
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // An activity that is finishing as it starts another is not paused here, because close
            // handles it.
            if (!screens.isEmpty() && !activity().isFinishing()) {
                screens.get(screens.size() - 1).pause().stop();
            }
            // setup takes the activity through create, start and resume.
            screens.add(Robolectric.buildActivity(type, intent).setup());
            events.add("opens " + type.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user allows what the app asks for in the system's permission dialog. */
    private void grantPermissions(Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(app).grantPermissions(names);
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        events.add("permissions allowed: " + String.join(", ", names).replace("android.permission.", ""));
        shadowOf(activity()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** A finished activity goes; the one below comes back and gets its result. */
    private void close(int index) {
        ActivityController<? extends Activity> finished = screens.remove(index);
        Activity activity = finished.get();
        events.add("closes " + activity.getClass().getSimpleName());
        // The result goes back only when the closed activity was on top.
        if (index == screens.size() && !screens.isEmpty()) {
            ActivityController<? extends Activity> below = screens.get(screens.size() - 1);
            if (!below.get().isFinishing()) {
                below.restart();
                try {
                    // receiveResult throws when the one below never asked this one for a result.
                    shadowOf(below.get()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                            shadowOf(activity).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started with startActivity: no result goes back
                }
                below.resume();
            }
        }
        // The finished activity is destroyed after the one below has resumed.
        finished.pause().stop().destroy();
    }

    private static Activity activityOf(Context context) {
        // Dialog contexts often wrap the activity, so the wrappers are unwrapped until an Activity
        // is found.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Lets the main looper run, while Volley and Retrofit answer on their own threads. */
    public static void waitUntil(String what, BooleanSupplier done) {
        // Gives up after 200 rounds of 50 ms, about 10 s.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /** Fails unless the shown screen holds each of the texts. */
    public static void assertShows(AppDriver app, String... texts) {
        List<String> shown = app.screenTexts();
        // Each text must equal a whole item, suffixes included, e.g. "Male (on)".
        assertTrue("expected " + Arrays.toString(texts) + " in " + shown, shown.containsAll(Arrays.asList(texts)));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- reading the screen ----

    /** The texts of the shown views (buttons and fields included), in layout order. */
    public static List<String> texts(View view) {
        List<View> shown = new ArrayList<>();
        collectViews(view, shown);
        List<String> out = new ArrayList<>();
        for (View v : shown) {
            String text = textOf(v);
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        return out;
    }

    private static String textOf(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty view shows its hint in brackets, e.g. "[Email]". Check boxes and radio
            // buttons add "(on)" or "(off)", and a field error is appended.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (view instanceof CompoundButton) {
                shown += ((CompoundButton) view).isChecked() ? " (on)" : " (off)";
            }
            if (text.getError() != null) {
                shown += " (error: " + text.getError() + ")";
            }
            return shown;
        }
        if (view instanceof WebView) {
            return ShadowWebPage.of((WebView) view).text();
        }
        // A clickable image shows as "<description>", the form tapDescribed takes.
        if (view instanceof ImageView && view.isClickable() && view.getContentDescription() != null) {
            return "<" + view.getContentDescription() + ">";
        }
        return "";
    }

    /** Draws the shown screen into a PNG file. */
    public void screenshot(File file) throws IOException {
        View root = screenView();
        // Before layout the screen is drawn at 480×800.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
