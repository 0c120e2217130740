// The school's server replacement: the payment endpoints (a gateway payment initiated, its result saved, an M-Pesa payment's state).
package com.veltavex.parent.stubserver;

import static com.veltavex.parent.stubserver.SchoolData.failure;
import static com.veltavex.parent.stubserver.SchoolData.success;
import static com.veltavex.parent.stubserver.SchoolData.text;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Payments kept under the seed's "payments": an initiated one is pending with its student, amount,
 * charge and what it pays for (fee invoices, bus-fare dues or renewal terms, a wallet top-up, a
 * transfer certificate's dues). The gateway's result saved on it as "success" marks those paid
 * (the fee, bus-fare and TC screens then show them paid, the wallet's balance grows); any other
 * result leaves them due.
 */
public class PaymentsArea {

    private final SchoolData data;

    public PaymentsArea(SchoolData data) {
        this.data = data;
    }

    public void routes(Map<String, SchoolServer.Endpoint> routes) {
        routes.put("api/veltavex/payment/initiate", this::initiate);
        routes.put("api/veltavex/payment/save", this::save);
        routes.put("api/gateway/mpesa/checkstatus", this::mpesaStatus);
    }

    /** A pending payment for the student; its id, and the data the gateway is handed for it. */
    private JSONObject initiate(JSONObject request) throws JSONException {
        JSONObject parent = data.parentOf(request), student = data.student(text(request, "student_id"));
        if (parent == null || student == null) {
            return failure("No such student");
        }
        JSONArray all = payments();
        String id = String.format("PAY-%d-%04d", LocalDate.now().getYear(), all.length() + 1);
        JSONObject payment = new JSONObject().put("transaction_id", id).put("status", "pending")
                .put("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd H:mm")))
                .put("done_by", parent.getString("user_name") + " " + parent.getString("user_last_name"));
        for (String key : new String[]{"student_id", "user_id", "transaction_mode", "transaction_charge", "payment_amount",
                "invoice_id", "payment_for", "remarks"}) {
            payment.put(key, text(request, key));
        }
        Object selected = request.opt("selected_invoice_ids");
        payment.put("selected_invoice_ids", selected instanceof JSONObject ? selected : new JSONObject());
        all.put(payment);
        String encrypted = digest(id + "|" + payment.getString("payment_amount") + "|"
                + data.school().getJSONObject("settings").getString("payment_gateway_merchant_key"));
        return success("Payment " + id + " initiated for " + student.getString("student_name"))
                .put("gateway_response", new JSONObject().put("transaction_id", id).put("encrypted_data", encrypted));
    }

    /** The gateway's result on the payment: "success" marks what it pays for paid; any other leaves it due. */
    private JSONObject save(JSONObject request) throws JSONException {
        JSONObject payment = payment(request);
        String status = text(request, "status");
        if (payment == null) {
            return failure("No payment " + text(request, "order_id")).put("status", "no such payment");
        }
        if (!data.isSchoolKey(request) || !payment.getString("user_id").equals(text(request, "user_id"))) {
            return failure("Your session is not valid, please sign in again").put("status", payment.getString("status"));
        }
        if (payment.getString("status").equals("success")) {
            return success("Payment " + payment.getString("transaction_id") + " is already paid").put("status", "success");
        }
        for (String key : new String[]{"gateway_response_message", "gateway_transaction_no", "payment_amount", "transaction_charge"}) {
            payment.put(key, text(request, key));
        }
        payment.put("status", status);
        if (status.equals("success")) {
            BigDecimal paid = new BigDecimal(payment.getString("payment_amount")).subtract(new BigDecimal(payment.getString("transaction_charge")));
            markPaid(payment, paid);
        }
        return success("Payment " + payment.getString("transaction_id") + ": " + status).put("status", status);
    }

    /** An M-Pesa payment's state: paid, waiting for the payer to confirm on the phone, or failed. */
    private JSONObject mpesaStatus(JSONObject request) throws JSONException {
        JSONObject payment = payment(request);
        if (payment == null || !data.isSchoolKey(request)) {
            return new JSONObject().put("result", "false").put("status", "failed").put("message", "No payment " + text(request, "order_id"));
        }
        String status = payment.getString("status");
        return new JSONObject().put("result", String.valueOf(status.equals("success")))
                .put("status", status.equals("success") || status.equals("pending") ? status : "failed")
                .put("message", status.equals("pending") ? "Waiting for the payer to confirm the payment on the phone"
                        : "Payment " + payment.getString("transaction_id") + ": " + status);
    }

    private JSONArray payments() throws JSONException {
        return data.seed().getJSONArray("payments");
    }

    private JSONObject payment(JSONObject request) throws JSONException {
        JSONArray all = payments();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("transaction_id").equals(text(request, "order_id"))) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private void markPaid(JSONObject payment, BigDecimal paid) throws JSONException {
        String studentId = payment.getString("student_id");
        JSONObject selected = payment.getJSONObject("selected_invoice_ids");
        switch (payment.getString("payment_for")) {
            case "fees":
                payInvoices(payment, selected.optJSONArray("fees"), paid);
                break;
            case "busfare":
                payBusfares(payment, selected.optJSONArray("busfare"), paid);
                break;
            case "wallet":
                topUp(payment, paid);
                break;
            case "dues":
                // a transfer certificate's dues: the issued fee invoices' balances and the bus fares it waits for
                JSONArray issued = new JSONArray();
                JSONArray invoices = data.seed().getJSONObject("fee_invoices").optJSONArray(studentId);
                for (int i = 0; invoices != null && i < invoices.length(); i++) {
                    if (!LocalDate.parse(invoices.getJSONObject(i).getString("invoice_date")).isAfter(LocalDate.now())) {
                        issued.put(invoices.getJSONObject(i).getString("invoice_id"));
                    }
                }
                payInvoices(payment, issued, paid);
                JSONArray bills = new BusArea(data).dueBills(studentId), fares = new JSONArray();
                for (int i = 0; i < bills.length(); i++) {
                    fares.put(bills.getJSONObject(i).getString("busfare_id"));
                }
                payBusfares(payment, fares, paid);
                break;
            default:
                break;
        }
    }

    /** The paid amount goes to the invoices in turn, each up to its balance. */
    private void payInvoices(JSONObject payment, JSONArray ids, BigDecimal paid) throws JSONException {
        JSONArray invoices = data.seed().getJSONObject("fee_invoices").optJSONArray(payment.getString("student_id"));
        for (int i = 0; invoices != null && i < invoices.length() && paid.signum() > 0; i++) {
            JSONObject invoice = invoices.getJSONObject(i);
            if (!contains(ids, invoice.getString("invoice_id"))) {
                continue;
            }
            BigDecimal share = paid.min(balance(invoice));
            if (share.signum() <= 0) {
                continue;
            }
            paid = paid.subtract(share);
            invoice.getJSONArray("transactions").put(new JSONObject()
                    .put("transaction_merchant_reference", reference(payment))
                    .put("transaction_date", LocalDate.now().toString())
                    .put("transaction_mode", payment.getString("transaction_mode"))
                    .put("transaction_done_by", payment.getString("done_by"))
                    .put("transaction_channel", "android")
                    .put("transaction_amount", share));
        }
    }

    /** Items less discounts plus bonuses, less what was paid. */
    private static BigDecimal balance(JSONObject invoice) throws JSONException {
        BigDecimal balance = BigDecimal.ZERO;
        JSONArray items = invoice.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            balance = balance.add(new BigDecimal(items.getJSONObject(i).getString("invoice_item_amount")));
            JSONArray subs = items.getJSONObject(i).getJSONArray("sub_item");
            for (int j = 0; j < subs.length(); j++) {
                BigDecimal amount = new BigDecimal(subs.getJSONObject(j).getString("invoice_item_amount"));
                balance = subs.getJSONObject(j).getString("invoice_item_type").equals("discount") ? balance.subtract(amount) : balance.add(amount);
            }
        }
        JSONArray transactions = invoice.getJSONArray("transactions");
        for (int i = 0; i < transactions.length(); i++) {
            balance = balance.subtract(new BigDecimal(transactions.getJSONObject(i).getString("transaction_amount")));
        }
        return balance;
    }

    /**
     * A due month's bill is paid as billed; a renewal term (R-STUDENT-yyyy-MM) from its month to the
     * end of the school's term holding it, the paid amount shared by the terms' months.
     */
    private void payBusfares(JSONObject payment, JSONArray ids, BigDecimal paid) throws JSONException {
        JSONObject bus = data.seed().getJSONObject("bus").getJSONObject("students").optJSONObject(payment.getString("student_id"));
        if (bus == null || ids == null) {
            return;
        }
        JSONArray dues = bus.getJSONArray("dues"), payments = bus.getJSONArray("payments");
        List<YearMonth[]> terms = new ArrayList<>();
        long months = 0;
        for (int i = 0; i < ids.length(); i++) {
            String id = ids.getString(i);
            for (int j = 0; j < dues.length(); j++) {
                if (dues.getJSONObject(j).getString("busfare_id").equals(id)) {
                    JSONObject bill = (JSONObject) dues.remove(j);
                    payments.put(new JSONObject().put("invoice_no", bill.getString("invoice_no")).put("from", bill.getString("from"))
                            .put("to", bill.getString("to")).put("amount", bill.get("amount")).put("date", LocalDate.now().toString())
                            .put("mode", "Online"));
                    break;
                }
            }
            if (id.matches("R-.+-\\d{4}-\\d{2}")) {
                YearMonth from = YearMonth.parse(id.substring(id.length() - 7));
                terms.add(new YearMonth[]{from, termEnd(from)});
                months += ChronoUnit.MONTHS.between(from, termEnd(from)) + 1;
            }
        }
        for (int i = 0; i < terms.size(); i++) {
            YearMonth[] term = terms.get(i);
            BigDecimal share = paid.multiply(BigDecimal.valueOf(ChronoUnit.MONTHS.between(term[0], term[1]) + 1))
                    .divide(BigDecimal.valueOf(months), 2, RoundingMode.HALF_UP);
            payments.put(new JSONObject().put("invoice_no", reference(payment) + "-" + (i + 1)).put("from", term[0].toString())
                    .put("to", term[1].toString()).put("amount", share).put("date", LocalDate.now().toString()).put("mode", "Online"));
        }
    }

    private YearMonth termEnd(YearMonth month) throws JSONException {
        JSONArray terms = data.seed().getJSONObject("bus").getJSONArray("terms");
        for (int i = 0; i < terms.length(); i++) {
            YearMonth from = YearMonth.parse(terms.getJSONArray(i).getString(0)), to = YearMonth.parse(terms.getJSONArray(i).getString(1));
            if (!month.isBefore(from) && !month.isAfter(to)) {
                return to;
            }
        }
        return month;
    }

    /** A credit of the paid amount on the student's wallet. */
    private void topUp(JSONObject payment, BigDecimal paid) throws JSONException {
        JSONArray wallets = data.seed().getJSONArray("wallets");
        for (int i = 0; i < wallets.length(); i++) {
            JSONObject wallet = wallets.getJSONObject(i);
            if (wallet.getString("student_id").equals(payment.getString("student_id"))) {
                JSONArray transactions = wallet.getJSONArray("transactions");
                transactions.put(new JSONObject().put("transaction_id", wallet.getString("wallet_id") + "-" + payment.getString("transaction_id"))
                        .put("transaction_type", "credit").put("amount", paid).put("date_time", payment.getString("date"))
                        .put("reference_no", reference(payment)).put("description", "Wallet top-up").put("status", "success")
                        .put("operator_name", payment.getString("done_by")).put("items", new JSONArray()));
            }
        }
    }

    /** The gateway's transaction number, else the payment's id. */
    private static String reference(JSONObject payment) throws JSONException {
        String number = payment.optString("gateway_transaction_no");
        return number.isEmpty() || number.equals("null") ? payment.getString("transaction_id") : number;
    }

    private static boolean contains(JSONArray ids, String id) throws JSONException {
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (ids.getString(i).equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
