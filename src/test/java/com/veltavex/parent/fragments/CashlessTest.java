/*
 * Robolectric tests that sign in as a seeded parent through AppDriver and follow Home's Cashless
 * tile into the top-up, balance and statement screens. They check three kinds of output. The first
 * is the texts on screen. The second is the events AppDriver collects, such as a screen opening or
 * a message shown. The third is what Pay now hands on: the Intent extras of the payment activity
 * and the amounts it stores in SharedPreference.
 */
package com.veltavex.parent.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.veltavex.parent.AppDriver;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.activity.MainActivity;
import com.veltavex.parent.paymentgateways.PaymentUsingRazorPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** Jobs 17 and 18: the wallet's balance and top-up, the statement and a receipt, from Home's Cashless tile. */
@RunWith(RobolectricTestRunner.class)
public class CashlessTest {

    @Test
    public void topUpShowsEachStudentsBalanceAndPayNowHandsTheAmountAndItsChargeToThePayment() throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps("Cashless", "Topup");
        // The top-up screen first shows the first student with the account balance, "$ 1145", with
        // a space and no decimals.
        assertTrue(app.screenTexts().containsAll(List.of("Topup", "Lena Meyer", "$ 1145")));

        // Picking another student switches the shown balance to that student's, here "$ 120",
        // before any amount is entered.
        app.steps("Jonas Meyer", "Add money", "Enter amount=500");
        assertTrue(app.screenTexts().containsAll(List.of("Jonas Meyer", "$ 120")));
        // The result is dropped so that the exact list checked after Pay now holds only what Pay
        // now caused; this relies on events() returning what happened since its previous call.
        app.events();
        app.step("Pay now");

        assertEquals(List.of("opens PaymentUsingRazorPay", "message: Proceed to pay"), app.events());
        Intent payment = app.activity().getIntent();
        assertEquals(PaymentUsingRazorPay.class, app.activity().getClass());
        // The amount goes to the payment screen as text of a parsed decimal, so "500" arrives as
        // "500.0".
        assertEquals("500.0", payment.getStringExtra("itemAmount"));
        assertEquals("wallet", payment.getStringExtra("payment_for"));
        assertEquals("balance", payment.getStringExtra("current_fragment"));
        // the school's 2 % charge on top
        assertEquals(10f, new SharedPreference().GetFloat("txn_chrge", app.activity()), 0.001f);
        assertEquals(510f, new SharedPreference().GetFloat("pay_amount", app.activity()), 0.001f);
    }

    @Test
    public void payNowWithNoAmountOrPastTheWalletLimitSaysSoAndStartsNoPayment() throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps("Cashless", "Balance", "Add money");
        app.events();

        app.step("Pay now");
        // An empty field is refused before any limit check, and the screen stays where it is.
        assertEquals(List.of("message: Please enter a valid amount"), app.events());
        // A lone dot is no number either and gets the same message as an empty field.
        app.steps("Enter amount=.", "Pay now");
        assertEquals(List.of("message: Please enter a valid amount"), app.events());
        // 1145 and 900 pass the school's limit of 2000
        app.steps("Enter amount=900", "Pay now");
        // 1145 + 900 = 2045 is over 2000, so the limit message is shown instead.
        assertEquals(List.of("message: Not exceed amount"), app.events());
        // Still on MainActivity, which shows that no payment activity was started.
        assertEquals(MainActivity.class, app.activity().getClass());
    }

    @Test
    public void statementListsEachTransactionOnceByTypeAndARowOpensItsReceiptWithItsTotal() throws Exception {
        AppDriver app = AppDriver.signedIn("anna.meyer", "anna2024");
        app.steps("Cashless", "Statement");
        // The balance is the first amount in the statement's "$digits.digits" form, ahead of every
        // row.
        assertEquals("$1145.0", amounts(app).get(0));
        assertEquals(List.of("$100.0", "$500.0", "$135.0", "$120.0", "$1000.0"), rows(app));

        app.step("Credit");
        // The Credit filter keeps only the 500 and 1000 rows, in their original order.
        assertEquals(List.of("$500.0", "$1000.0"), rows(app));
        app.step("Debit");
        assertEquals(List.of("$100.0", "$135.0", "$120.0"), rows(app));

        // A row is tapped by its amount text, which works here because no two rows share an
        // amount.
        app.step("$135.0");
        List<String> receipt = app.screenTexts();
        assertTrue(receipt.containsAll(List.of("Receipt", "#1003", "Canteen counter 2", "Paneer wrap", "Fruit bowl", "Water bottle")));
        // The total is the text that directly follows its "Total amount" label, written with a
        // space after the dollar sign.
        assertEquals("$ 135.0", receipt.get(receipt.indexOf("Total amount") + 1));
    }

    private static List<String> amounts(AppDriver app) {
        // The pattern needs a dollar sign, digits, a dot and digits with no space between them.
        // Texts like "$ 135.0" or "$ 1145" are therefore left out, and only the statement's
        // balance and row amounts are picked up.
        return app.screenTexts().stream().filter(text -> text.matches("\\$\\d+\\.\\d+")).collect(Collectors.toList());
    }

    /** The statement's row amounts, below the balance. */
    private static List<String> rows(AppDriver app) {
        List<String> amounts = amounts(app);
        // Dropping index 0 removes the balance. If no amount matched at all, subList(1, 0) throws
        // instead of returning an empty list.
        return amounts.subList(1, amounts.size());
    }
}
