// The school's server replacement: the administration endpoints (fees, registration, documents, ID cards, transfer certificate).
package com.veltavex.parent.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

/**
 * Fee invoices per student (balances from items, discounts, bonuses and payments), registration
 * enquiries per parent e-mail with the form's lists, documents per student or enquiry (uploads
 * kept), ID-card print logs and transfer-certificate requests with the dues they wait for.
 */
public class AdministrationArea {

    private final SchoolData data;

    public AdministrationArea(SchoolData data) {
        this.data = data;
    }

    public void routes(Map<String, SchoolServer.Endpoint> routes) {
        routes.put("api/veltavex/fees/details", this::feeDetails);
        routes.put("api/veltavex/registration/list", this::registrations);
        routes.put("api/veltavex/registration/data", this::registrationForm);
        routes.put("api/veltavex/registration/apply", this::register);
        routes.put("api/student/attachment/list", this::documents);
        routes.put("api/student/attachment/save", this::saveDocuments);
        routes.put("api/veltavex/idcard/details", this::idCard);
        routes.put("api/veltavex/idcard/apply", this::applyIdCard);
        routes.put("api/veltavex/tc/state", this::tcState);
        routes.put("api/veltavex/tc/apply", this::applyTc);
    }

    // ---- fees ----

    /** The student's invoices in four groups: paid, pending (issued), partly paid and upcoming (not issued yet). */
    private JSONObject feeDetails(JSONObject request) throws JSONException {
        JSONObject student = data.student(SchoolData.text(request, "student_id"));
        if (data.parentOf(request) == null || student == null) {
            return SchoolData.failure("No fee details for this student");
        }
        JSONArray paid = new JSONArray(), pending = new JSONArray(), partial = new JSONArray(), upcoming = new JSONArray();
        JSONArray invoices = invoicesOf(student.getString("student_id"));
        for (int i = 0; i < invoices.length(); i++) {
            JSONObject invoice = invoiceAnswer(invoices.getJSONObject(i));
            BigDecimal balance = new BigDecimal(invoice.getString("invoice_balance_amount"));
            BigDecimal total = new BigDecimal(invoice.getString("invoice_total_amount"));
            if (balance.signum() <= 0) {
                paid.put(invoice);
            } else if (balance.compareTo(total) < 0) {
                partial.put(invoice);
            } else if (LocalDate.parse(invoice.getString("invoice_date")).isAfter(LocalDate.now())) {
                upcoming.put(invoice);
            } else {
                pending.put(invoice);
            }
        }
        JSONObject answer = SchoolData.success("Fee details of " + student.getString("student_name"));
        answer.put("invoices", new JSONObject().put("paid_invoices", paid).put("pending_invoices", pending)
                .put("partial_paid_invoices", partial).put("upcoming_invoices", upcoming));
        answer.put("payment_method", data.paymentSettings());
        return answer;
    }

    private JSONArray invoicesOf(String studentId) throws JSONException {
        JSONArray invoices = data.seed().getJSONObject("fee_invoices").optJSONArray(studentId);
        return invoices == null ? new JSONArray() : invoices;
    }

    /** An invoice as the app reads it: items with their sub-items, total (less discounts, plus bonuses), balance after payments. */
    private static JSONObject invoiceAnswer(JSONObject invoice) throws JSONException {
        JSONObject answer = new JSONObject();
        for (String key : new String[]{"invoice_id", "invoice_date", "invoice_due_date", "invoice_month"}) {
            answer.put(key, invoice.getString(key));
        }
        BigDecimal total = BigDecimal.ZERO;
        JSONArray details = new JSONArray();
        JSONArray items = invoice.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            total = total.add(new BigDecimal(item.getString("invoice_item_amount")));
            JSONObject row = itemRow(invoice, item, "fee", "0");
            JSONArray subItems = new JSONArray();
            JSONArray seeded = item.getJSONArray("sub_item");
            for (int j = 0; j < seeded.length(); j++) {
                JSONObject sub = seeded.getJSONObject(j);
                BigDecimal amount = new BigDecimal(sub.getString("invoice_item_amount"));
                total = sub.getString("invoice_item_type").equals("discount") ? total.subtract(amount) : total.add(amount);
                subItems.put(itemRow(invoice, sub, sub.getString("invoice_item_type"), item.getString("invoice_item_element_id")));
            }
            details.put(row.put("sub_item", subItems));
        }
        BigDecimal paid = BigDecimal.ZERO;
        JSONArray transactions = new JSONArray();
        JSONArray seeded = invoice.getJSONArray("transactions");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject transaction = new JSONObject(seeded.getJSONObject(i).toString());
            paid = paid.add(new BigDecimal(transaction.getString("transaction_amount")));
            transactions.put(transaction);
        }
        answer.put("invoice_total_amount", money(total));
        answer.put("invoice_balance_amount", money(total.subtract(paid)));
        answer.put("invoice_details", details);
        answer.put("transaction_info", transactions);
        return answer;
    }

    private static JSONObject itemRow(JSONObject invoice, JSONObject item, String type, String parentElement) throws JSONException {
        return new JSONObject()
                .put("invoice_item_id", item.getString("invoice_item_id"))
                .put("invoice_item_invoice_id", invoice.getString("invoice_id"))
                .put("invoice_item_element_id", item.getString("invoice_item_element_id"))
                .put("invoice_item_amount", item.getDouble("invoice_item_amount"))
                .put("invoice_item_type", type)
                .put("fee_category_name", item.getString("fee_category_name"))
                .put("invoice_item_element_parent_id", parentElement);
    }

    private static String money(BigDecimal amount) {
        return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
    }

    // ---- registration ----

    /** The enquiries made under the parent's e-mail, each with its picture as Base64. */
    private JSONObject registrations(JSONObject request) throws JSONException {
        if (!data.isSchoolKey(request)) {
            return SchoolData.failure("Unknown school");
        }
        JSONArray found = new JSONArray();
        JSONArray all = data.seed().getJSONArray("registrations");
        for (int i = 0; i < all.length(); i++) {
            JSONObject enquiry = all.getJSONObject(i);
            if (enquiry.getString("parent_email").equalsIgnoreCase(SchoolData.text(request, "parent_email"))) {
                JSONObject row = new JSONObject();
                for (String key : new String[]{"enquiry_no", "parent_contact", "parent_name", "name", "gender",
                        "birth_date", "course_id", "state", "email"}) {
                    row.put(key, enquiry.getString(key));
                }
                found.put(row.put("image", base64(enquiry.getString("image"))));
            }
        }
        if (found.length() == 0) {
            return SchoolData.failure("No registrations under " + SchoolData.text(request, "parent_email"));
        }
        return SchoolData.success(found.length() + " registrations").put("stud", found);
    }

    private String base64(String path) {
        try {
            return path.isEmpty() ? "" : Base64.getEncoder().encodeToString(Files.readAllBytes(data.folder().resolve(path)));
        } catch (IOException e) {
            return "";
        }
    }

    /** The registration form's lists: shifts, academic years, nations, classes with divisions, languages. */
    private JSONObject registrationForm(JSONObject request) throws JSONException {
        if (!data.isSchoolKey(request)) {
            return SchoolData.failure("Unknown school");
        }
        JSONObject form = data.seed().getJSONObject("registration_form");
        JSONObject answer = SchoolData.success("Registration form");
        for (Iterator<String> keys = form.keys(); keys.hasNext(); ) {
            String key = keys.next();
            answer.put(key, form.get(key));
        }
        return answer;
    }

    /** A new enquiry under the signed-in parent's e-mail; the list shows it from then on. */
    private JSONObject register(JSONObject request) throws JSONException {
        JSONObject parent = data.parentOf(request);
        if (parent == null) {
            return SchoolData.failure("Your session is not valid, please sign in again");
        }
        JSONArray all = data.seed().getJSONArray("registrations");
        int last = 0;
        for (int i = 0; i < all.length(); i++) {
            last = Math.max(last, Integer.parseInt(all.getJSONObject(i).getString("enquiry_no").replaceAll("\\D", "")) % 1000);
        }
        String enquiryNo = String.format("ENQ-%d-%03d", LocalDate.now().getYear(), last + 1);
        JSONObject enquiry = new JSONObject().put("enquiry_no", enquiryNo).put("parent_email", parent.getString("user_email"))
                .put("state", "Enquiry received").put("image", "");
        for (String key : new String[]{"parent_name", "parent_contact", "email", "name", "gender", "birth_date",
                "course_id", "batch_id", "batch_shift", "nationality_id", "other_lang_id", "birth_country"}) {
            enquiry.put(key, SchoolData.text(request, key));
        }
        all.put(enquiry);
        return SchoolData.success("Enquiry " + enquiryNo + " received for " + enquiry.getString("name"));
    }

    // ---- documents ----

    /** The document types and the documents of a student or a registration enquiry (student_type). */
    private JSONObject documents(JSONObject request) throws JSONException {
        if (!data.isSchoolKey(request)) {
            return SchoolData.failure("Unknown school");
        }
        JSONArray types = data.seed().getJSONArray("document_types");
        JSONArray found = new JSONArray();
        JSONArray all = data.seed().getJSONArray("student_documents");
        for (int i = 0; i < all.length(); i++) {
            JSONObject document = all.getJSONObject(i);
            if (document.getString("student_type").equals(SchoolData.text(request, "student_type"))
                    && document.getString("student_id").equals(SchoolData.text(request, "student_id"))) {
                found.put(new JSONObject().put("student_document_id", document.getString("student_document_id"))
                        .put("student_document_file", document.getString("file"))
                        .put("student_document_document_type", typeName(types, document.getString("document_type_id"))));
            }
        }
        return SchoolData.success(found.length() + " documents").put("document_type", types).put("documents", found);
    }

    private static String typeName(JSONArray types, String id) throws JSONException {
        for (int i = 0; i < types.length(); i++) {
            if (types.getJSONObject(i).getString("document_type_id").equals(id)) {
                return types.getJSONObject(i).getString("document_type_name");
            }
        }
        return id;
    }

    /** Keeps each uploaded file (image[0], image[1], ...) as a document of the given type; the list then names its path. */
    private JSONObject saveDocuments(JSONObject request) throws JSONException {
        JSONObject student = data.student(SchoolData.text(request, "student_id"));
        if (!data.isSchoolKey(request) || student == null) {
            return SchoolData.failure("No such student");
        }
        if (SchoolData.text(request, "document_type").isEmpty()) {
            return SchoolData.failure("Select a document type");
        }
        JSONArray all = data.seed().getJSONArray("student_documents");
        int saved = 0;
        for (int i = 0; request.has("image[" + i + "]"); i++) {
            all.put(new JSONObject().put("student_document_id", String.valueOf(all.length() + 1))
                    .put("student_type", SchoolData.text(request, "student_type"))
                    .put("student_id", student.getString("student_id"))
                    .put("document_type_id", SchoolData.text(request, "document_type"))
                    .put("file", SchoolData.text(request, "image[" + i + "]")));
            saved++;
        }
        if (saved == 0) {
            return SchoolData.failure("Choose a file to upload");
        }
        return SchoolData.success(saved + " document saved for " + student.getString("student_name"));
    }

    // ---- ID cards ----

    /** The student's card prints with their status logs; a student without a print may apply. */
    private JSONObject idCard(JSONObject request) throws JSONException {
        JSONObject student = data.student(SchoolData.text(request, "resource_id"));
        if (!data.isSchoolKey(request) || student == null) {
            return SchoolData.failure("No ID card details for this student");
        }
        JSONArray prints = printsOf(student.getString("student_id"));
        JSONArray cards = new JSONArray();
        for (int i = 0; i < prints.length(); i++) {
            JSONObject print = prints.getJSONObject(i);
            JSONArray logs = print.getJSONArray("logs");
            JSONArray details = new JSONArray();
            for (int j = 0; j < logs.length(); j++) {
                JSONObject log = logs.getJSONObject(j);
                details.put(new JSONObject().put("card_print_log_status", log.getString("status"))
                        .put("card_print_log_print_id", print.getString("print_id"))
                        .put("card_print_log_vendor_id", print.getString("vendor_id"))
                        .put("card_print_log_date", log.getString("date"))
                        .put("card_print_log_time", log.getString("time")));
            }
            cards.put(new JSONObject().put("carddetails", details));
        }
        JSONObject answer = SchoolData.success("ID card details of " + student.getString("student_name"));
        return answer.put("can_apply_card", prints.length() == 0 ? "yes" : "no").put("card_print_status_details", cards);
    }

    private JSONArray printsOf(String studentId) throws JSONException {
        JSONObject all = data.seed().getJSONObject("id_card_prints");
        if (!all.has(studentId)) {
            all.put(studentId, new JSONArray());
        }
        return all.getJSONArray(studentId);
    }

    /** A print request for a student without a card; a second request is refused. */
    private JSONObject applyIdCard(JSONObject request) throws JSONException {
        JSONObject student = data.student(SchoolData.text(request, "resource_id"));
        if (!data.isSchoolKey(request) || student == null) {
            return SchoolData.failure("No such student");
        }
        JSONArray prints = printsOf(student.getString("student_id"));
        if (prints.length() > 0) {
            return SchoolData.failure("An ID card for " + student.getString("student_name") + " is already requested");
        }
        prints.put(new JSONObject().put("vendor_id", "VND-3")
                .put("print_id", "PR-" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "-" + student.getString("student_id"))
                .put("logs", new JSONArray().put(new JSONObject().put("status", "Requested")
                        .put("date", LocalDate.now().toString())
                        .put("time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))))));
        return SchoolData.success("A new ID card for " + student.getString("student_name") + " is requested");
    }

    // ---- transfer certificate ----

    /** The student's TC request: none yet, or "waiting dues" with the fee and bus-fare dues, or "paid" when nothing is due. */
    private JSONObject tcState(JSONObject request) throws JSONException {
        JSONObject student = data.student(SchoolData.text(request, "student_id"));
        if (data.parentOf(request) == null || student == null) {
            return SchoolData.failure("No such student");
        }
        JSONObject tc = tcOf(student.getString("student_id"));
        if (tc == null) {
            return SchoolData.failure("No transfer certificate request for " + student.getString("student_name"));
        }
        JSONObject dues = dues(student.getString("student_id"));
        boolean waiting = new BigDecimal(dues.getString("total_dues")).signum() > 0;
        JSONObject answer = SchoolData.success("Applied on " + tc.getString("applied_on"));
        answer.put("status", waiting ? "waiting dues" : "paid");
        String currency = data.school().getJSONObject("settings").getString("currency_code");
        answer.put("next_action", waiting ? "Pay the dues of " + currency + " " + dues.getString("payment_amount")
                : "Collect the certificate from the school office");
        answer.put("tc_id", tc.getString("tc_id"));
        return answer.put("payment_dues", waiting ? dues : new JSONObject());
    }

    private JSONObject tcOf(String studentId) throws JSONException {
        return SchoolData.find(data.seed().getJSONArray("tc_requests"), "student_id", studentId);
    }

    /** Issued invoices with a balance, unpaid bus fares, the wallet balance, and the total with the transaction charge. */
    private JSONObject dues(String studentId) throws JSONException {
        BigDecimal fees = BigDecimal.ZERO;
        JSONArray feeRows = new JSONArray();
        JSONArray invoices = invoicesOf(studentId);
        for (int i = 0; i < invoices.length(); i++) {
            JSONObject invoice = invoiceAnswer(invoices.getJSONObject(i));
            BigDecimal balance = new BigDecimal(invoice.getString("invoice_balance_amount"));
            if (balance.signum() > 0 && !LocalDate.parse(invoice.getString("invoice_date")).isAfter(LocalDate.now())) {
                fees = fees.add(balance);
                feeRows.put(new JSONObject().put("invoice_no", invoice.getString("invoice_id"))
                        .put("invoice_date", invoice.getString("invoice_date")).put("fee_amount", money(balance)));
            }
        }
        JSONArray bills = new BusArea(data).dueBills(studentId), busfares = new JSONArray();
        BigDecimal busfare = BigDecimal.ZERO;
        for (int i = 0; i < bills.length(); i++) {
            JSONObject bill = bills.getJSONObject(i);
            busfare = busfare.add(new BigDecimal(bill.getString("amount")));
            busfares.put(new JSONObject().put("invoice_no", bill.getString("invoice_no"))
                    .put("busfare_month", BusArea.months(bill)).put("busfare_amount", bill.getString("amount")));
        }
        BigDecimal total = fees.add(busfare);
        BigDecimal charge = total.multiply(new BigDecimal(data.school().getJSONObject("settings").getString("transaction_percentage")))
                .divide(BigDecimal.valueOf(100));
        return new JSONObject()
                .put("busfare_due_data", new JSONObject().put("total_busfare_due", money(busfare)).put("invoices", busfares))
                .put("wallet_balance", money(BigDecimal.valueOf(new CashlessElearningArea(data).balanceOfStudent(studentId))))
                .put("fee_due_data", new JSONObject().put("invoices", feeRows))
                .put("total_dues", money(total)).put("transaction_charge", money(charge))
                .put("payment_amount", money(total.add(charge)))
                .put("payment_method", data.paymentSettings());
    }

    /** A TC request with the parent's reason; an empty reason or a second request is refused. */
    private JSONObject applyTc(JSONObject request) throws JSONException {
        JSONObject student = data.student(SchoolData.text(request, "student_id"));
        if (data.parentOf(request) == null || student == null) {
            return SchoolData.failure("No such student").put("reason", "");
        }
        String reason = SchoolData.text(request, "reason");
        if (reason.isEmpty()) {
            return SchoolData.failure("Enter the reason for leaving the school").put("reason", "");
        }
        JSONObject tc = tcOf(student.getString("student_id"));
        if (tc != null) {
            return SchoolData.failure("A transfer certificate for " + student.getString("student_name")
                    + " is already requested").put("reason", tc.getString("reason"));
        }
        JSONArray all = data.seed().getJSONArray("tc_requests");
        all.put(new JSONObject().put("tc_id", String.format("TC-%d-%03d", LocalDate.now().getYear(), all.length() + 1))
                .put("student_id", student.getString("student_id")).put("user_id", SchoolData.text(request, "user_id"))
                .put("reason", reason).put("applied_on", LocalDate.now().toString()));
        return SchoolData.success("Transfer certificate requested for " + student.getString("student_name")).put("reason", reason);
    }
}
