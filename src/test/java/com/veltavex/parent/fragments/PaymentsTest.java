/*
 * Runs each payment gateway activity from the Pay buttons of the bus fare, renewal, top-up, fees
 * and transfer-certificate screens. The gateway is chosen by writing settings_payment_gateway into
 * the stub server's seeded school settings before the steps run. Each test checks the gateway
 * screen's amount, charge and total, the payment record the server holds, the message shown after
 * the gateway's answer, and the screen the user returns to. pay and payment both work on the same
 * server data: pay writes the setting, and payment reads the single entry in payments.
 */
package com.veltavex.parent.fragments;

import static com.veltavex.parent.AppDriver.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.braintreepayments.api.dropin.DropInActivity;
import com.braintreepayments.api.dropin.DropInRequest;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;
import com.veltavex.parent.AppDriver;
import com.veltavex.parent.R;
import com.veltavex.parent.activity.MainActivity;
import com.veltavex.parent.paymentgateways.PayUbizPaymentActivity;
import com.veltavex.parent.paymentgateways.PaymentUsingBraintree;
import com.veltavex.parent.paymentgateways.PaymentUsingMpesa;
import com.veltavex.parent.paymentgateways.PaymentUsingNetworkOnline;
import com.veltavex.parent.paymentgateways.PaymentUsingPayFort;
import com.veltavex.parent.paymentgateways.PaymentUsingPayUMoney;
import com.veltavex.parent.paymentgateways.PaymentUsingPayUbiz;
import com.veltavex.parent.paymentgateways.PaymentUsingPaytm;
import com.veltavex.parent.paymentgateways.PaymentUsingRazorPay;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

/**
 * Job 41: each gateway the school's settings may name, from the Pay buttons of the bus fare,
 * renewal, wallet top-up, fees and transfer-certificate screens. The gateway screen shows the
 * amount and charge, the payment is initiated with the server, the gateway's unpaid answer is
 * recorded there and the screen still shows the amount due; a test's own paid answer marks the
 * invoice paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    /** anna.meyer signed in, the school's gateway set to GATEWAY in the server's data, then the steps. */
    private static AppDriver pay(String gateway, String... steps) throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        // Written after sign-in and before the steps, so the gateway in the server data is the
        // chosen one when the Pay buttons are used.
        app.server().data().seed().getJSONObject("school").getJSONObject("settings").put("settings_payment_gateway", gateway);
        app.steps(steps);
        return app;
    }

    /** The one payment the server keeps (the seed has none). */
    private static JSONObject payment(AppDriver app) throws Exception {
        JSONArray all = app.server().data().seed().getJSONArray("payments");
        // Fails unless exactly one payment was recorded; since the seed has none, that entry is
        // the one this test started.
        assertEquals(1, all.length());
        return all.getJSONObject(0);
    }

    /**
     * Steps for the transfer-certificate flow. Tests append ",Pay now" and split on commas, so no
     * step may itself contain a comma. The Apply step is tapped twice in a row.
     */
    private static final String TC = "Administration,Transfer certificate,Lena Meyer,Reason=Moving to Berlin,"
            + "Apply for transfer certificate,Apply for transfer certificate";

    @Test
    public void razorpayBusFareCancelledInTheCheckoutIsRecordedAndTheMonthStaysDue() throws Exception {
        AppDriver app = pay("razorpay", "Bus", "Bus fare", "Dec 2026", "Proceed to pay");
        assertEquals(PaymentUsingRazorPay.class, app.activity().getClass());
        // In every test here the charge is 2% of the amount, with the total being their sum. For
        // example, 1100 × 0.02 = 22, so the total is 1122.0.
        assertShows(app, "busfare", "INR 1100.0", "INR 22.0", "1122.0");
        JSONObject payment = payment(app);
        assertEquals("pending", payment.getString("status"));
        // The December 2026 month is recorded under busfare as the invoice id D-1-12.
        assertEquals("D-1-12", payment.getJSONObject("selected_invoice_ids").getJSONArray("busfare").getString(0));

        app.steps("Pay now", "cancel payment");
        assertTrue(app.events().contains("message: payment cancelled"));
        // payment is the object read at 419, so this check relies on the server updating that same
        // entry, not replacing it.
        assertEquals("payment cancelled", payment.getString("status"));
        // Back twice returns to the bus screen; reopening Bus fare must still list December as due
        // at 1100.
        app.steps("back", "back", "Bus fare");
        assertShows(app, "Dues", "Dec 2026", "1100");
    }

    @Test
    public void braintreeRenewalCancelledInTheDropInSendsNothingAndTheTermStays() throws Exception {
        AppDriver app = pay("braintree", "Bus", "Renew transportation", "tick:Feb-2027", "Proceed to pay");
        assertEquals(PaymentUsingBraintree.class, app.activity().getClass());
        assertShows(app, "INR 3300.0", "INR 66.0", "3366.0");

        app.step("Pay now");
        // The last intent sent outside the app must launch the drop-in with the client token from
        // the server data.
        Intent dropIn = app.outside().get(app.outside().size() - 1);
        assertEquals(DropInActivity.class.getName(), dropIn.getComponent().getClassName());
        DropInRequest request = dropIn.getParcelableExtra(DropInRequest.EXTRA_CHECKOUT_REQUEST);
        assertEquals("riverside-token", request.getAuthorization());
        app.steps("cancel payment", "back");
        // the drop-in's cancel is not recorded (the payment is initiated only with its nonce)
        assertEquals(0, app.server().data().seed().getJSONArray("payments").length());
        assertShows(app, "Feb-2027", "Apr-2027", "$3300.0");
    }

    @Test
    public void paytmTopUpAnsweredFailedIsRecordedAndTheBalanceStays() throws Exception {
        // The amount 500 is typed into the amount field for a top-up of Jonas Meyer's wallet.
        AppDriver app = pay("paytm", "Cashless", "Topup", "Jonas Meyer", "Add money", "Enter amount=500", "Pay now");
        assertEquals(PaymentUsingPaytm.class, app.activity().getClass());
        assertShows(app, "wallet", "INR 500.0", "INR 10.0", "510.0");

        app.step("Pay now");
        assertTrue(app.events().contains("message: failed"));
        JSONObject payment = payment(app);
        assertEquals("failed", payment.getString("status"));
        assertEquals("Transaction not completed", payment.getString("gateway_response_message"));
        assertEquals("2", payment.getString("student_id"));
        app.steps("back", "Balance", "Jonas Meyer");
        // The wallet balance must still read $ 120 after the failed top-up.
        assertShows(app, "Jonas Meyer", "$ 120");
    }

    @Test
    public void payfortTcDuesWithoutAnSdkTokenAreRecordedAndTheCertificateStillWaits() throws Exception {
        AppDriver app = pay("payfort", (TC + ",Pay now").split(","));
        assertEquals(PaymentUsingPayFort.class, app.activity().getClass());
        // 7450 + 149 = 7599, the figure the waiting-dues text must show at 474.
        assertShows(app, "dues", "INR 7450.0", "INR 149.0", "7599.0");

        app.step("Pay now");
        assertTrue(app.events().contains("message: token not generated"));
        JSONObject payment = payment(app);
        assertEquals("token not generated", payment.getString("status"));
        assertEquals("TC-2026-001", payment.getString("invoice_id"));
        assertShows(app, "Waiting dues", "Pay the dues of INR 7599");
    }

    @Test
    public void payumoneyFeesAskForAMobileThenATestsPaidAnswerMarksTheInvoicePaid() throws Exception {
        AppDriver app = pay("payumoney", "Administration", "Fees", "Lena Meyer", "INV-2612-01/2026-12-01", "Pay now");
        assertEquals(PaymentUsingPayUMoney.class, app.activity().getClass());
        assertShows(app, "fees", "INR 4150.0", "INR 83.0", "4233.0");

        // Called once and its result dropped, so the check at 486 sees only what follows; this
        // relies on events() clearing what it returns.
        app.events();
        app.step("Pay now");
        // With no mobile number the payment stops at a field error: no event, and the record stays
        // pending.
        assertShows(app, "[Mobile number] (error: Please enter your mobile no)");
        assertEquals(List.of(), app.events());
        assertEquals("pending", payment(app).getString("status"));

        // Set before the second Pay now so that the gateway activity gives a paid answer.
        PayUmoneyActivity.answerPaidOnceForTest = true;
        app.steps("Mobile number=9876543210", "Pay now");
        assertTrue(app.events().contains("message: Transaction successful"));
        assertEquals("success", payment(app).getString("status"));
        // the fee list, read again: December's invoice paid today, nothing pending
        List<String> shown = app.screenTexts();
        assertFalse(shown.contains("Pending invoices"));
        // Checks only the part of the screen from "Paid invoices" on, so the invoice number,
        // today's date and the amount must appear after that heading; if the heading were missing,
        // indexOf would give -1 and subList would throw.
        assertTrue(shown.toString(), shown.subList(shown.indexOf("Paid invoices"), shown.size()).containsAll(
                List.of("INV-2612-01/2026-12-01", "Paid on - " + LocalDate.now(), "INR 4150.0")));
    }

    @Test
    public void payubizRenewalPageLeftIsRecordedFailedAndTheTermStays() throws Exception {
        AppDriver app = pay("payubiz", "Bus", "Renew transportation", "tick:Jan-2027", "Proceed to pay");
        assertEquals(PaymentUsingPayUbiz.class, app.activity().getClass());
        assertShows(app, "INR 1100.0", "INR 22.0", "1122.0");

        app.steps("Mobile number=9876543210", "Pay now");
        assertEquals(PayUbizPaymentActivity.class, app.activity().getClass());
        String posted = app.activity().getIntent().getStringExtra("postData");
        // The post data must start with the transaction id and carry the total 1122.0, the amount
        // plus its charge.
        assertTrue(posted, posted.startsWith("txnid=PAY-2026-0001&") && posted.contains("&amount=1122.0&"));
        // Leaving the payment page with back must be recorded as failed.
        app.step("back");
        assertTrue(app.events().contains("message: failed"));
        assertEquals("failed", payment(app).getString("status"));
        assertShows(app, "Jan-2027", "$1100.0");
    }

    @Test
    public void ccavenueFeesAreInitiatedThenNotPossible() throws Exception {
        AppDriver app = pay("ccavenue", "Administration", "Fees", "Lena Meyer", "INV-2612-01/2026-12-01", "Pay now");
        assertShows(app, "Payment not possible!");
        JSONObject payment = payment(app);
        assertEquals("pending", payment.getString("status"));
        // The payment is initiated before the dialog appears, for 4233 = 4150 + 83; OK must return
        // to MainActivity with the invoice still payable.
        assertEquals("4233", payment.getString("payment_amount"));

        app.step("OK");
        assertEquals(MainActivity.class, app.activity().getClass());
        assertShows(app, "INV-2612-01", "Total", "INR 4150", "Pay now");
    }

    @Test
    public void networkonlinePageSentToTheFailureUrlIsRecordedAndTheCertificateStillWaits() throws Exception {
        AppDriver app = pay("networkonline", (TC + ",Pay now").split(","));
        assertEquals(PaymentUsingNetworkOnline.class, app.activity().getClass());
        assertEquals("pending", payment(app).getString("status"));

        // the gateway's page (the test account's) sends the payer to the school's failure URL
        WebView page = app.activity().findViewById(R.id.webview);
        // The WebViewClient is called by hand with a URL ending in the school's failure address,
        // and settle runs before the checks.
        shadowOf(page).getWebViewClient().onPageFinished(page,
                "https://uat-neo.network.ae/direcpay/secure/https://pay.riverside.example/failure");
        app.settle();
        assertTrue(app.events().contains("message: failed"));
        assertEquals("failed", payment(app).getString("status"));
        assertShows(app, "Waiting dues", "Pay the dues of INR 7599");
    }

    @Test
    public void mpesaBusFareNeverConfirmedIsRecordedFailedAfterPolling() throws Exception {
        AppDriver app = pay("mpesa", "Bus", "Bus fare", "Dec 2026", "Proceed to pay", "Mobile number=9876543210", "Pay now");
        assertShows(app, "Payment processing");
        // the status is asked every 15 s; the server answers pending until the app gives up
        for (int i = 0; i < 25 && app.activity() instanceof PaymentUsingMpesa; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            app.settle();
        }
        assertTrue(app.events().contains("message: failed"));
        assertEquals("failed", payment(app).getString("status"));
        app.steps("back", "back", "Bus fare");
        assertShows(app, "Dues", "Dec 2026", "1100");
    }

    @Test
    public void aGatewayTheAppDoesNotKnowDoesNothing() throws Exception {
        // stripe is not a gateway the app handles: Proceed to pay must leave MainActivity showing,
        // with no event and no payment recorded.
        AppDriver app = pay("stripe", "Bus", "Bus fare", "Dec 2026");
        app.events();
        app.step("Proceed to pay");

        assertEquals(List.of(), app.events());
        assertEquals(MainActivity.class, app.activity().getClass());
        assertEquals(0, app.server().data().seed().getJSONArray("payments").length());
    }
}
