/*
 * Drives the bus grid's screens as a signed-in parent, checking what they show, what they send to
 * the fake server, and the intent handed to the payment activity. bus signs in, opens the grid and
 * runs the given steps, so each test starts from the same screen. This class keeps its own
 * assertShows, which needs the given texts to appear as one unbroken run in screen order, so every
 * call checks order as well as content. markedPoints walks the live view tree to find which route
 * rows are drawn bold, the route screens' mark for a student's stop.
 */
package com.veltavex.parent.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.AppDriver;
import com.veltavex.parent.R;
import com.veltavex.parent.paymentgateways.PaymentUsingRazorPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 7 to 12: the bus grid's route, tracking, fare, renewal, authorised persons and notifications. */
@RunWith(RobolectricTestRunner.class)
public class BusTest {

    /** anna.meyer signed in, on the bus grid, then the steps. */
    private static AppDriver bus(String... steps) throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.step("Bus");
        // Steps run after the grid is open, so labels resolve on the bus screens.
        app.steps(steps);
        return app;
    }

    private static void assertShows(AppDriver app, String... texts) {
        List<String> shown = app.screenTexts();
        // indexOfSubList returns -1 unless the whole list occurs consecutively; on failure the
        // message prints the full screen list beside the expected one.
        assertTrue(shown + " should show " + List.of(texts), Collections.indexOfSubList(shown, List.of(texts)) >= 0);
    }

    /** The names of the route lists' rows marked as the student's point, pickup list first. */
    private static List<String> markedPoints(View view, List<String> out) {
        // A row counts only if its id matches, it and all its ancestors are visible, and its
        // typeface is the very DEFAULT_BOLD instance; a bold face made another way would not
        // count.
        if (view.getId() == R.id.text_pickup && view.isShown() && ((TextView) view).getTypeface() == Typeface.DEFAULT_BOLD) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth-first in child order, so rows come out in layout order; a plain View ends the loop
        // at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            markedPoints(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void routeShowsTheFirstChildsTripsAndSwitchingAPickupPointMarksTheNewPoint() throws Exception {
        AppDriver app = bus("Route");
        // the children sorted by name: Jonas first, on route 2 with the mini bus, at BTM Layout both ways
        assertShows(app, "Jonas Meyer");
        assertShows(app, "Depot, JP Nagar", "Start Point\n06:55 AM", "Jayanagar 4th Block", "BTM Layout Water Tank",
                "Silk Board Junction", "HSR Layout 27th Main");
        assertShows(app, "Vehicle", "KA-05-CD-7788", "Model", "358240052222220", "Shift", "Morning", "Shift time",
                "06:55 AM to 07:45 AM", "Route", "Route 2 - Jayanagar", "Driver", "Mohan Kumar", "9845023456",
                "Attendant", "Lakshmi Devi", "9845023457");
        View screen = app.activity().getWindow().getDecorView();
        // Before any switch, the pickup and drop lists mark the same stop.
        assertEquals(List.of("BTM Layout Water Tank", "BTM Layout Water Tank"), markedPoints(screen, new ArrayList<>()));

        // Tapping a stop and confirming with Yes sends the switch.
        app.steps("Silk Board Junction", "Yes");

        assertTrue(app.events().contains("message: Jonas Meyer's pickup point is now Silk Board Junction"));
        // the route screen opens again: the pickup list marks the new point, the drop list the old one
        screen = app.activity().getWindow().getDecorView();
        // Only the pickup mark moves; the drop list keeps the old stop.
        assertEquals(List.of("Silk Board Junction", "BTM Layout Water Tank"), markedPoints(screen, new ArrayList<>()));
    }

    @Test
    public void theSecondChildsPickupAndDropSwitchesReachTheServerForThatChild() throws Exception {
        // the route screen remembers the child chosen on it
        AppDriver app = bus("Route", "Lena Meyer", "back", "Route");
        // The second child is still selected after leaving and reopening the route screen.
        assertShows(app, "Lena Meyer");
        View screen = app.activity().getWindow().getDecorView();
        assertEquals(List.of("Domlur Flyover", "Domlur Flyover"), markedPoints(screen, new ArrayList<>()));

        app.steps("Ejipura Signal", "Yes");
        assertTrue(app.events().contains("message: Lena Meyer's pickup point is now Ejipura Signal"));
        assertShows(app, "Lena Meyer");
        screen = app.activity().getWindow().getDecorView();
        assertEquals(List.of("Ejipura Signal", "Domlur Flyover"), markedPoints(screen, new ArrayList<>()));

        // the drop list's point of the same name, on the DROP tab
        app.steps("DROP", "Indiranagar Double Road", "Yes");
        assertTrue(app.events().contains("message: Lena Meyer's drop point is now Indiranagar Double Road"));
        // the route opens again on the DROP tab, whose page the pager lays out first
        screen = app.activity().getWindow().getDecorView();
        // The order is reversed from before: the DROP page is laid out first, so its mark is found
        // first.
        assertEquals(List.of("Indiranagar Double Road", "Ejipura Signal"), markedPoints(screen, new ArrayList<>()));
    }

    @Test
    public void trackingShowsTheVehicleAndTheTimesItPassedThePoints() throws Exception {
        AppDriver app = bus("Tracking");
        assertShows(app, "Lena Meyer");
        // route 1's bus has passed the depot, CMH Road and Indiranagar; Lena's Domlur Flyover is next
        assertShows(app, "Depot, Old Airport Road", "07:00 AM", "07:00 AM", "CMH Road Metro", "07:10 AM", "07:10 AM",
                "Indiranagar Double Road", "07:18 AM", "07:19 AM", "Domlur Flyover", "07:26 AM", "Ejipura Signal", "07:35 AM");
        assertShows(app, "Vehicle", "KA-01-AB-4521");
        assertShows(app, "Shift time", "07:00 AM-07:45 AM");
        assertShows(app, "Driver", "Ramesh Gowda", "9845012345", "Attendant", "Sunita Rao", "9845012346");

        // the second child's tracking lists only route 2's points
        app.step("Jonas Meyer");
        assertShows(app, "Depot, JP Nagar", "06:55 AM", "06:55 AM", "Jayanagar 4th Block");
        assertShows(app, "Vehicle", "KA-05-CD-7788");
        // The other route's stops are gone, so tracking lists only the chosen child's route.
        assertFalse(app.screenTexts().contains("Domlur Flyover"));
    }

    @Test
    public void busFareShowsDueAndPaidMonthsAPaidRowsDetailsAndPayTakesTheDueAmount() throws Exception {
        AppDriver app = bus("Bus fare");
        assertShows(app, "Pick up", "Route 1 - Indiranagar", "Domlur Flyover");
        // The due total prints as a double, 1100.0, while rows print whole numbers; paid months
        // come in pairs of 2200.
        assertShows(app, "Total bus fare dues", "1100.0", "Dues", "Dec 2026", "Dec 2026", "1100",
                "Paid", "Aug 2026", "Sep 2026", "2200", "Oct 2026", "Nov 2026", "2200");

        app.step("Aug 2026");
        assertShows(app, "Invoice no.", "BF-2026-0107", "Payment date", "2026-07-28", "Period", "Aug 2026 to Sep 2026");
        // OK closes the paid row's dialog before the due month is tapped.
        app.steps("OK", "Dec 2026");
        assertShows(app, "Invoice no.", "BF-2026-0388", "Invoice date", "2026-11-25", "Period", "Dec 2026 to Dec 2026",
                "Amount", "1100");

        app.step("Proceed to pay");
        // the school's gateway is razorpay; its payment screen gets the due amount
        assertTrue(app.activity() instanceof PaymentUsingRazorPay);
        Intent payment = app.activity().getIntent();
        assertEquals("1100", payment.getStringExtra("itemAmount"));
        assertEquals("busfare", payment.getStringExtra("current_fragment"));
        // The default is true, so false proves the extra was set to false.
        assertFalse(payment.getBooleanExtra("isMultiplePayment", true));
    }

    @Test
    public void renewalTotalsTheTickedTermsAndPayTakesTheTotal() throws Exception {
        AppDriver app = bus("Renew transportation");
        // Lena is billed to December: January alone, then the school's two last terms
        assertShows(app, "Jan-2027", "Jan-2027", "$1100.0", " (off)", "Feb-2027", "Apr-2027", "$3300.0",
                " (off)", "May-2027", "Jul-2027", "$3300.0");

        app.step("tick:Feb-2027");
        // Ticking a three-month term gives 3 months at 1100 each, 3300.
        assertShows(app, "Duration", "3 months", "Dated from", "Feb-Apr", "Total amount", "3300.0");
        app.step("tick:Jan-2027");
        // Adding the one-month term gives 4 months, 4400, and the range label shows the term
        // ticked last.
        assertShows(app, "Duration", "4 months", "Dated from", "Jan-Jan", "Total amount", "4400.0");
        app.step("tick:Jan-2027");
        // Unticking returns to 3 months and 3300, and the range label is left empty.
        assertShows(app, "Duration", "3 months", "Dated from", "Total amount", "3300.0");

        app.step("Proceed to pay");
        Intent payment = app.activity().getIntent();
        assertTrue(app.activity() instanceof PaymentUsingRazorPay);
        // The amount keeps its decimal, unlike the bus fare's 1100.
        assertEquals("3300.0", payment.getStringExtra("itemAmount"));
        // The default is false, so true proves the extra was set.
        assertTrue(payment.getBooleanExtra("isMultiplePayment", false));
    }

    @Test
    public void renewalPayWithNothingTickedSaysSoAndOpensNoPayment() throws Exception {
        AppDriver app = bus("Renew transportation");
        // Clears earlier messages, so the list below holds only the pay step's.
        app.events();
        app.step("Proceed to pay");
        // Read from resources, so the check follows the string's wording.
        String message = RuntimeEnvironment.getApplication().getString(R.string.not_able_to_make_payment);
        assertEquals(List.of("message: " + message), app.events());
    }

    @Test
    public void authorisedPersonsAreListedAddedAndEdited() throws Exception {
        AppDriver app = bus("Authorised persons");
        assertShows(app, "Lena Meyer", "Peter", "9876511111", "peter.meyer@example.com",
                "Clara", "9876522222", "clara.weber@example.com");

        // Text fields are filled as label=value, and the date comes from the picker.
        app.steps("Add", "First name=Hans", "Last name=Becker", "Mobile=9876555555", "E-mail=hans.becker@example.com",
                "Relation to the child=Neighbour", "Date of birth", "date=1970-05-06", "OK", "Save");
        assertTrue(app.events().contains("message: Hans Becker has been added"));
        // The new person is listed after the existing ones.
        assertShows(app, "Clara", "9876522222", "clara.weber@example.com", "Hans", "9876555555", "hans.becker@example.com");

        // Tapping a name opens its edit form; only the changed fields are typed.
        app.steps("Clara", "Mobile=9000011111", "Relation to the child=Godmother", "Save");
        assertTrue(app.events().contains("message: Clara Weber has been updated"));
        assertShows(app, "Clara", "9000011111", "clara.weber@example.com");
        app.step("Clara");
        // Reopening shows the saved values, with the untouched date of birth kept.
        assertShows(app, "Clara", "Weber", "9000011111", "clara.weber@example.com", "Godmother", "1988-07-04");
    }

    @Test
    public void afterAnEditOrBackTheListShowsTheEditedChildsPersons() throws Exception {
        AppDriver app = bus("Authorised persons", "Jonas Meyer", "Maria", "Mobile=9000022222", "Save");
        assertTrue(app.events().contains("message: Maria Lopez has been updated"));
        assertShows(app, "Jonas Meyer", "Maria", "9000022222", "maria.lopez@example.com");
        // The list shows the edited child's persons, not the first child's.
        assertFalse(app.screenTexts().contains("Peter"));

        app.steps("Maria", "back");
        // Opening a person and going back without saving keeps the edited child's list.
        assertShows(app, "Jonas Meyer", "Maria", "9000022222");
    }

    @Test
    public void savingAnAuthorisedPersonWithoutAFirstNameShowsTheFieldErrorAndSendsNothing() throws Exception {
        AppDriver app = bus("Authorised persons", "Add", "Last name=Becker", "Mobile=9876555555",
                "E-mail=hans.becker@example.com", "Relation to the child=Neighbour", "Save");
        // An empty required field shows its error on the form and nothing is sent.
        assertShows(app, "[First name] (error: Please enter the first name)");
        app.step("back");
        assertShows(app, "Lena Meyer", "Peter", "9876511111", "peter.meyer@example.com",
                "Clara", "9876522222", "clara.weber@example.com");
        // The unsaved person's details appear nowhere in the list.
        assertFalse(app.screenTexts().contains("Becker"));
        assertFalse(app.screenTexts().contains("9876555555"));
    }

    @Test
    public void notificationTileListsTheParentsBusNotificationsNewestFirst() throws Exception {
        AppDriver app = bus("Notification");
        assertShows(app, "12-12-2026", "Bus 12 reached school at 08:21", "08:21", "11-12-2026", "Bus 12 reached school at 08:20");
        // the first page of anna's twelve: ten rows
        assertEquals(10, ((RecyclerView) app.activity().findViewById(R.id.rv_adm_notification)).getAdapter().getItemCount());
    }
}
