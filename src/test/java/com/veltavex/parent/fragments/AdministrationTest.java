/*
 * Walks the Administration tile's screens for a signed-in parent and checks their texts, toasts,
 * launched activities and the records the stub server holds afterwards. open builds a fresh
 * session that has already tapped the tile, so steps name only what lies beyond it. messages keeps
 * only the toast events, and seeded reads a stub data array by key, to inspect or count what the
 * app sent. Refusal tests pair the expected toast or field error with an unchanged record count. A
 * static flag of the app is reset before each test, because all tests share one JVM.
 */
package com.veltavex.parent.fragments;

import static com.veltavex.parent.AppDriver.assertShows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.AppDriver;
import com.veltavex.parent.R;
import com.veltavex.parent.communication.activity.AnnouncementImageViewerActivity;
import com.veltavex.parent.communication.activity.PdfViewerActivity;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.paymentgateways.PaymentUsingRazorPay;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 28 to 33 from Home's Administration tile: fees and paying an invoice, registration
 * enquiries (list, details with documents, a new one), ID cards, the notifications, student
 * documents (list, upload, view) and the transfer certificate with its dues.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdministrationTest {

    /**
     * Robolectric runs every test in one JVM, so without this reset a static set by one test's
     * form would carry over into the next.
     */
    @Before
    public void freshProcess() {
        // the registration form's lists are fetched once per process
        StringConstants.regDataApiCalled = false;
    }

    /**
     * Does not drain events, so tests call app.events() themselves before the tap whose events
     * they check.
     */
    private static AppDriver open(String... steps) throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps("Administration");
        app.steps(steps);
        return app;
    }

    /** The image viewer shows the picture Glide fetched from the server (decoded on Glide's own threads). */
    private static void pictureShown(AppDriver app) {
        // The view is looked up once; waitUntil then polls until a drawable has been set, and
        // fails with the description if none ever is.
        ImageView picture = app.activity().findViewById(R.id.fullscreen_iv);
        AppDriver.waitUntil("the picture", () -> picture.getDrawable() != null);
    }

    /** The toasts shown since the last call. */
    private static List<String> messages(AppDriver app) {
        // Copied into an ArrayList so that removeIf works whatever list events() returns; screen
        // openings and other non-toast events are dropped.
        List<String> messages = new ArrayList<>(app.events());
        messages.removeIf(event -> !event.startsWith("message: "));
        return messages;
    }

    private static JSONArray seeded(AppDriver app, String key) throws Exception {
        // Holds the data as the app's requests left it, so an array that grew shows a record was
        // sent, and one of unchanged length shows nothing was.
        return app.server().data().seed().getJSONArray(key);
    }

    @Test
    public void feesListEachChildsInvoicesAnInvoiceItsItemsAndPayTakesItsBalanceToThePayment() throws Exception {
        AppDriver app = open("Fees");
        // Jonas comes first by name: all paid but June's, the October invoice in two payments
        assertShows(app, "Jonas Meyer", "Upcoming invoice", "INV-2706-02/2027-06-01", "Due on - 2027-06-20", "INR 3500",
                "INV-2610-02/2026-10-01", "Paid on - 2026-10-28", "INR 4100.0");

        app.steps("Lena Meyer");
        // Unpaid invoices are grouped under pending, partial and upcoming headings before the paid
        // ones. Unpaid amounts show with no decimals, paid ones with .0.
        assertShows(app, "Pending invoices", "INV-2612-01/2026-12-01", "Due on - 2026-12-20", "INR 4150",
                "Partial pending", "INV-2610-01/2026-10-01", "INR 2200", "Upcoming invoice", "INR 3600",
                "Paid invoices", "INV-2608-01/2026-08-01", "Paid on - 2026-08-12", "INR 3900.0");

        app.steps("INV-2612-01/2026-12-01");
        // The totals trace as sub total 4500.0 − discount 400.0 + tax 50.0 − paid 0.0 = 4150, the
        // balance that Pay now hands on.
        assertShows(app, "Tuition fee", "Sibling discount", "Lab fee", "Lab consumables", "Sub total", "INR 4500.0",
                "Discount", "INR 400.0", "Tax", "INR 50.0", "Paid amount", "INR 0.0", "Total", "INR 4150");

        app.steps("Pay now");
        Intent payment = app.activity().getIntent();
        assertEquals(PaymentUsingRazorPay.class, app.activity().getClass());
        // The balance reaches the payment screen as the string 4150.0, with fees as its purpose.
        assertEquals("4150.0", payment.getStringExtra("itemAmount"));
        assertEquals("fees", payment.getStringExtra("payment_for"));
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(payment.getBooleanExtra("isMultiplePayment", true));

        // an invoice ticked by a long press keeps its tick when the list binds its row again, as on a scroll
        app.steps("back", "back");
        assertShows(app, "Lena Meyer", "INV-2612-01/2026-12-01");
        RecyclerView pending = app.activity().findViewById(R.id.rview_pending_details);
        View row = pending.getChildAt(0);
        // A long press ticks the first pending row. settle() runs before the rebind so that the
        // tick is already in place.
        row.performLongClick();
        app.settle();
        ((RecyclerView.Adapter) pending.getAdapter()).onBindViewHolder(pending.getChildViewHolder(row), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView_tick).getVisibility());
    }

    @Test
    public void registrationsListTheParentsEnquiriesAndOneShowsItsDocuments() throws Exception {
        AppDriver app = open("Registration");
        assertShows(app, "Mia Meyer", "Registration fee paid", "Paul Meyer", "Enquiry received");

        app.steps("Mia Meyer");
        assertShows(app, "Mia Meyer", "Female", "Enquiry number ENQ-2026-041", "Documents", "Birth certificate", "Passport photo");

        app.events();
        app.steps("Birth certificate");
        // A PDF document opens the PDF viewer, while the photo below opens the image viewer.
        assertEquals(PdfViewerActivity.class, app.activity().getClass());
        assertShows(app, "Registration", "Birth certificate");
        // the viewer gets the school's file and shows its page
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server-data/uploads/documents/mia_birth_certificate.pdf")),
                Files.readAllBytes(Paths.get(app.activity().getIntent().getStringExtra("Pdf_file_path"))));
        // kept in the app's own files, where other apps cannot read it
        assertTrue(app.activity().getIntent().getStringExtra("Pdf_file_path").startsWith(app.activity().getFilesDir().getPath()));
        assertShows(app, "Page 1 of 1");

        app.steps("back", "Passport photo");
        assertEquals(AnnouncementImageViewerActivity.class, app.activity().getClass());
        assertShows(app, "Registration");
        // The photo is passed to the viewer as a URL ending in the stored document path, not as a
        // local file.
        assertTrue(app.activity().getIntent().getStringExtra("image_url").endsWith("uploads/documents/mia_photo.png"));
        pictureShown(app);
    }

    @Test
    public void aNewRegistrationFromTheFormsServerListsIsSentAndListed() throws Exception {
        AppDriver app = open("Registration", "Add");
        // Options are tapped by their label. Birth date opens a date dialog, which takes the date=
        // entry and is closed with OK.
        app.steps("Student name=Nora Meyer", "Female", "Birth date", "date=2020-05-04", "OK", "Class 1", "1 A",
                "Afternoon", "2026-2027", "French", "Parent name=Anna Meyer", "Phone=9876500001",
                "E-mail=anna.meyer@example.com");
        // Drains the form's events so that the success toast is looked for only among the events
        // of the Apply tap.
        app.events();
        app.steps("Apply");

        assertTrue(app.events().contains("message: Student registered successfully"));
        assertShows(app, "Mia Meyer", "Paul Meyer", "Nora Meyer", "Enquiry received");
        JSONArray enquiries = seeded(app, "registrations");
        // The new record is the array's last.
        JSONObject sent = enquiries.getJSONObject(enquiries.length() - 1);
        // The number is built from the current year, so this expectation follows the clock.
        assertEquals("ENQ-" + LocalDate.now().getYear() + "-058", sent.getString("enquiry_no"));
        // Six sent fields are joined with spaces and compared in one go: gender as a one-letter
        // code, the birth date as typed, then the four ids the form sent for its choices.
        assertEquals("f 2020-05-04 2 1 2 3", String.join(" ", sent.getString("gender"), sent.getString("birth_date"),
                sent.getString("course_id"), sent.getString("batch_id"), sent.getString("batch_shift"),
                sent.getString("other_lang_id")));
    }

    @Test
    public void aRegistrationWithoutGenderIsNotSent() throws Exception {
        AppDriver app = open("Registration", "Add", "Student name=Nora Meyer", "Apply");

        assertEquals("None selected", ((TextView) app.activity().findViewById(R.id.tvInvisibleError)).getError().toString());
        // Still the two enquiries listed at the start, so Apply sent nothing.
        assertEquals(2, seeded(app, "registrations").length());
    }

    @Test
    public void idCardsShowEachChildsPrintLogAndAChildWithoutACardAppliesOnce() throws Exception {
        AppDriver app = open("Id cards");
        assertShows(app, "Jonas Meyer", "ID card print status", "Apply for a new ID card");

        app.events();
        // Tapped twice. messages proves that exactly these two toasts came, in this order: the
        // second request is refused as a duplicate.
        app.steps("Apply for a new ID card", "Apply for a new ID card");
        assertEquals(Arrays.asList("message: A new ID card for Jonas Meyer is requested",
                "message: An ID card for Jonas Meyer is already requested"), messages(app));

        app.steps("Lena Meyer");
        assertShows(app, "Lena Meyer", "2026-08-05", "Requested", "2026-08-12", "Printed", "2026-08-19", "09:05", "Delivered");
        app.steps("Jonas Meyer");
        // The child's log now holds today's request, and the apply button is gone.
        assertShows(app, "Jonas Meyer", LocalDate.now().toString(), "Requested");
        assertFalse(app.screenTexts().contains("Apply for a new ID card"));
    }

    @Test
    public void theNotificationTileListsTheParentsAdministrationNotificationsNewestFirst() throws Exception {
        AppDriver app = open("Notification");

        List<String> shown = app.screenTexts();
        int newer = shown.indexOf("School closed on 2026-12-24 for the winter break");
        // The newer >= 0 check is needed because a missing text gives −1, which is smaller than
        // any index. shown.toString() is the failure message and prints the whole screen.
        assertTrue(shown.toString(), newer >= 0 && newer < shown.indexOf("The fee invoice for December is due on 2026-12-20"));
        // Dates show day first, with the time as its own text.
        assertShows(app, "11-12-2026", "12:00", "05-12-2026", "09:00");
    }

    @Test
    public void documentsListAChildsFilesAndAPickedPdfAndPictureAreSavedServedAndViewed() throws Exception {
        AppDriver app = open("Documents");
        assertShows(app, "Jonas Meyer", "Medical record");
        app.steps("Lena Meyer");
        assertShows(app, "Lena Meyer", "Uploaded documents", "Birth certificate", "Report card");

        app.steps("Medical record", "Choose file", "pick:report.pdf");
        assertShows(app, "report.pdf", "Save");
        app.events();
        // Two saves, one file each, under two document types; each save reports one document.
        app.steps("Save", "Passport photo", "Choose file", "pick:photo.png", "Save");
        assertEquals(Arrays.asList("message: 1 document saved for Lena Meyer", "message: 1 document saved for Lena Meyer"),
                messages(app));
        assertShows(app, "Birth certificate", "Report card", "Medical record", "Passport photo");

        app.steps("Medical record");
        assertEquals(PdfViewerActivity.class, app.activity().getClass());
        // The PDF the viewer opens is byte for byte the file that was picked.
        assertArrayEquals(Files.readAllBytes(Paths.get("target/picked/report.pdf")),
                Files.readAllBytes(Paths.get(app.activity().getIntent().getStringExtra("Pdf_file_path"))));
        app.steps("back", "Passport photo");
        assertEquals(AnnouncementImageViewerActivity.class, app.activity().getClass());
        // The picture comes back from an uploads folder with a numeric directory and a renamed
        // file, so the URL is matched by pattern.
        assertTrue(app.activity().getIntent().getStringExtra("image_url").matches(".*/uploads/files/\\d+/upload_0\\.png"));
        pictureShown(app);
    }

    @Test
    public void savingWithoutAFileSendsNothing() throws Exception {
        // A file is picked and then deleted, leaving the chosen type with no file.
        AppDriver app = open("Documents", "Report card", "Choose file", "pick:report.pdf", "Delete");
        app.events();
        app.steps("Save");

        assertEquals(Arrays.asList("message: Please choose files"), messages(app));
        // The six seeded documents are unchanged, so nothing was stored.
        assertEquals(6, seeded(app, "student_documents").length());
    }

    @Test
    public void savingWithoutADocumentTypeSendsNothing() throws Exception {
        // A file is picked, but no document type is chosen.
        AppDriver app = open("Documents", "Choose file", "pick:report.pdf");
        app.events();
        app.steps("Save");

        assertEquals(Arrays.asList("message: Please select document type"), messages(app));
        assertEquals(6, seeded(app, "student_documents").length());
    }

    @Test
    public void aTransferCertificateAppliedForWaitsForTheChildsDuesOrIsPaidWithoutDues() throws Exception {
        AppDriver app = open("Transfer certificate", "Lena Meyer", "Reason=Moving to Berlin");
        app.events();
        app.steps("Apply for transfer certificate");
        assertTrue(app.events().contains("message: Transfer certificate requested for Lena Meyer"));
        assertShows(app, "Moving to Berlin", "Applied");

        // Applying again opens the dues, and each Show entry expands one group.
        app.steps("Apply for transfer certificate", "Show the payment dues", "Show the fee dues", "Show the bus fare dues",
                "Show the wallet balance");
        // fees 2200 + 4150 and December's bus fare 1100 (as the Bus fare screen's dues), 2 % charge; the wallet's balance
        assertShows(app, "Applied on " + LocalDate.now(), "Pay the dues of INR 7599", "Waiting dues",
                "7450", "149", "INR 7599", "INV-2610-01", "2200", "INV-2612-01", "4150", "BF-2026-0388", "Dec 2026 to Dec 2026",
                "1100", "1145");

        // 2200 + 4150 + 1100 = 7450, and 2 % of 7450 is 149. So 7599 is both the total on screen
        // and the amount handed to payment.
        app.steps("Pay now");
        Intent payment = app.activity().getIntent();
        assertEquals(PaymentUsingRazorPay.class, app.activity().getClass());
        assertEquals("7599", payment.getStringExtra("itemAmount"));
        assertEquals("dues", payment.getStringExtra("payment_for"));
        // Unlike the fee payment, the extras mark this as a dues payment coming from the transfer
        // certificate flow.
        assertEquals("tc", payment.getStringExtra("current_fragment"));

        // Jonas's fees and bus fare are paid: nothing to wait for
        app.steps("back", "back", "Jonas Meyer", "Reason=Moving abroad", "Apply for transfer certificate",
                "Apply for transfer certificate");
        // With nothing owed, the second apply shows paid and the collection note instead of dues.
        assertShows(app, "Jonas Meyer", "paid", "Collect the certificate from the school office");
    }

    @Test
    public void aTransferCertificateWithoutAReasonIsRefused() throws Exception {
        AppDriver app = open("Transfer certificate");
        app.events();
        app.steps("Apply for transfer certificate");

        assertTrue(app.events().contains("message: Enter the reason for leaving the school"));
        // The refusal stores no request.
        assertEquals(0, seeded(app, "tc_requests").length());
    }
}
