// The school's server replacement: the cashless wallet, e-learning and change-password endpoints.
package com.veltavex.parent.stubserver;

import static com.veltavex.parent.stubserver.SchoolData.failure;
import static com.veltavex.parent.stubserver.SchoolData.success;
import static com.veltavex.parent.stubserver.SchoolData.text;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wallets (one a student, by mifare card id) with their top-ups and canteen purchases, whose
 * receipt items make a purchase's amount; e-learning subjects by class with their resources and
 * the time each student spent on each; the parent's password change.
 */
public class CashlessElearningArea {

    /** Resource type names to the type ids the app is sent. */
    private static final List<String> RESOURCE_TYPES = List.of("text", "pdf", "youtube", "video");

    private final SchoolData data;

    public CashlessElearningArea(SchoolData data) {
        this.data = data;
    }

    public void routes(Map<String, SchoolServer.Endpoint> routes) {
        routes.put("api/veltavex/wallet/balance", this::balance);
        routes.put("api/veltavex/wallet/statement", this::statement);
        routes.put("api/veltavex/wallet/receipt", this::receipt);
        routes.put("api/veltavex/edirectory/subjects", this::subjects);
        routes.put("api/veltavex/edirectory/resources", this::resources);
        routes.put("api/veltavex/edirectory/content", this::content);
        routes.put("api/veltavex/edirectory/utilization", this::utilization);
        routes.put("api/veltavex/user/change_password", this::changePassword);
    }

    // ---- wallet ----

    /** The balance of the card's wallet and the school's payment settings. */
    private JSONObject balance(JSONObject request) throws JSONException {
        JSONObject wallet = wallet("mifare_card_id", text(request, "mifare_card_id"));
        if (!data.isSchoolKey(request) || wallet == null) {
            return failure("No wallet for card " + text(request, "mifare_card_id"));
        }
        JSONObject settings = data.school().getJSONObject("settings");
        JSONObject walletSettings = data.seed().getJSONObject("wallet_settings");
        JSONObject payment = new JSONObject()
                .put("settings_payment_gateway", settings.getString("settings_payment_gateway"))
                .put("maximum_balance_limit", walletSettings.getString("maximum_balance_limit"))
                .put("transaction_percentage", walletSettings.getInt("transaction_percentage"))
                .put("currency_code", settings.getString("currency"))
                .put("payubiz_key", settings.optString("payubiz_key"));
        for (String key : new String[]{"payment_gateway_merchant_id", "payment_gateway_merchant_key",
                "payment_gateway_merchant_salt", "payment_gateway_access_code", "razorpay_key_id"}) {
            if (settings.has(key)) {
                payment.put(key, settings.getString(key));
            }
        }
        JSONObject answer = success("Wallet balance");
        answer.put("data", new JSONObject().put("balance_amount", balanceOf(wallet)).put("wallet_id", wallet.getString("wallet_id")));
        answer.put("payment_details", payment);
        return answer;
    }

    /** The student's transactions of the requested type (all, debit or credit), newest first. */
    private JSONObject statement(JSONObject request) throws JSONException {
        JSONObject wallet = wallet("student_id", text(request, "student_id"));
        if (!data.isSchoolKey(request) || wallet == null) {
            return failure("No wallet for this student");
        }
        String type = text(request, "transaction_type");
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = wallet.getJSONArray("transactions");
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (!type.equals("debit") && !type.equals("credit") || item.getString("transaction_type").equals(type)) {
                found.add(item);
            }
        }
        found.sort((a, b) -> sortable(b).compareTo(sortable(a)));
        JSONArray rows = new JSONArray();
        for (JSONObject item : found) {
            rows.put(new JSONObject()
                    .put("transaction_id", item.getString("transaction_id"))
                    .put("transaction_amount", amountOf(item))
                    .put("reference_no", item.getString("reference_no"))
                    .put("description", item.getString("description"))
                    .put("date_time", item.getString("date_time"))
                    .put("status", item.getString("status"))
                    .put("transaction_type", item.getString("transaction_type")));
        }
        JSONObject answer = success(found.size() + " transactions");
        answer.put("balance_amount", balanceOf(wallet));
        answer.put("transaction_statements", rows);
        return answer;
    }

    /** A transaction's details and its receipt items, each with price times quantity. */
    private JSONObject receipt(JSONObject request) throws JSONException {
        JSONArray wallets = data.seed().getJSONArray("wallets");
        for (int w = 0; w < wallets.length() && data.isSchoolKey(request); w++) {
            JSONArray transactions = wallets.getJSONObject(w).getJSONArray("transactions");
            for (int i = 0; i < transactions.length(); i++) {
                JSONObject item = transactions.getJSONObject(i);
                if (!item.getString("transaction_id").equals(text(request, "transaction_id"))) {
                    continue;
                }
                JSONObject details = new JSONObject()
                        .put("wallet_transaction_date_time", item.getString("date_time"))
                        .put("wallet_transaction_wallet_id", Long.parseLong(wallets.getJSONObject(w).getString("wallet_id")))
                        .put("wallet_transaction_id", item.getString("transaction_id"))
                        .put("operator_name", item.getString("operator_name"))
                        .put("wallet_transaction_amount", amountOf(item));
                JSONArray lines = new JSONArray();
                JSONArray items = item.getJSONArray("items");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject line = items.getJSONObject(j);
                    lines.put(new JSONObject()
                            .put("wallet_receipt_item_name", line.getString("name"))
                            .put("wallet_receipt_price", line.getDouble("price"))
                            .put("wallet_receipt_quantity", String.valueOf(line.getInt("quantity")))
                            .put("wallet_receipt_total", line.getDouble("price") * line.getInt("quantity")));
                }
                JSONObject answer = success("Receipt of transaction " + item.getString("transaction_id"));
                answer.put("transaction_details", new JSONArray().put(details));
                answer.put("data", lines);
                return answer;
            }
        }
        return failure("No transaction " + text(request, "transaction_id"));
    }

    private JSONObject wallet(String key, String value) throws JSONException {
        JSONArray wallets = data.seed().getJSONArray("wallets");
        for (int i = 0; i < wallets.length(); i++) {
            if (wallets.getJSONObject(i).getString(key).equals(value)) {
                return wallets.getJSONObject(i);
            }
        }
        return null;
    }

    /** A top-up's amount, or a purchase's: the sum of its items. */
    private static double amountOf(JSONObject transaction) throws JSONException {
        if (transaction.has("amount")) {
            return transaction.getDouble("amount");
        }
        double sum = 0;
        JSONArray items = transaction.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            sum += items.getJSONObject(i).getDouble("price") * items.getJSONObject(i).getInt("quantity");
        }
        return sum;
    }

    /** The student's wallet balance (0 without a wallet), as the balance screen shows it; also the TC's wallet balance. */
    double balanceOfStudent(String studentId) throws JSONException {
        JSONObject wallet = wallet("student_id", studentId);
        return wallet == null ? 0 : balanceOf(wallet);
    }

    /** Top-ups less purchases, to the cent. */
    private static double balanceOf(JSONObject wallet) throws JSONException {
        double balance = 0;
        JSONArray transactions = wallet.getJSONArray("transactions");
        for (int i = 0; i < transactions.length(); i++) {
            JSONObject item = transactions.getJSONObject(i);
            balance += item.getString("transaction_type").equals("credit") ? amountOf(item) : -amountOf(item);
        }
        return Math.round(balance * 100) / 100.0;
    }

    /** "yyyy-MM-dd H:mm" made to sort as text. */
    private static String sortable(JSONObject transaction) {
        String[] dateTime = transaction.optString("date_time").split(" ");
        return dateTime[0] + (dateTime[1].length() < 5 ? "0" : "") + dateTime[1];
    }

    // ---- e-learning ----

    /** The subjects of the student's class. */
    private JSONObject subjects(JSONObject request) throws JSONException {
        JSONObject student = data.student(text(request, "student_id"));
        if (!data.isSchoolKey(request) || student == null) {
            return failure("No such student");
        }
        JSONArray rows = new JSONArray();
        JSONArray subjects = elearning().getJSONArray("subjects");
        for (int i = 0; i < subjects.length(); i++) {
            JSONObject subject = subjects.getJSONObject(i);
            if (contains(subject.getJSONArray("classes"), student.getString("student_class"))) {
                rows.put(new JSONObject().put("subject_id", subject.getString("subject_id"))
                        .put("subject_name", subject.getString("subject_name"))
                        .put("subject_icon", subject.getString("subject_icon")));
            }
        }
        return success(rows.length() + " subjects").put("data", rows);
    }

    /** The resources of a subject for the student's class. */
    private JSONObject resources(JSONObject request) throws JSONException {
        JSONObject student = data.student(text(request, "student_id"));
        if (!data.isSchoolKey(request) || student == null) {
            return failure("No such student");
        }
        JSONArray rows = new JSONArray();
        JSONArray resources = elearning().getJSONArray("resources");
        for (int i = 0; i < resources.length(); i++) {
            JSONObject resource = resources.getJSONObject(i);
            if (resource.getString("subject_id").equals(text(request, "subject_id"))
                    && resource.getString("class").equals(student.getString("student_class"))) {
                String type = resource.getString("resources_type_name");
                rows.put(new JSONObject().put("resources_id", resource.getString("resources_id"))
                        .put("resources_name", resource.getString("resources_name"))
                        .put("resources_created_date", resource.getString("resources_created_date"))
                        .put("resources_type", String.valueOf(RESOURCE_TYPES.indexOf(type) + 1))
                        .put("type", type.toUpperCase())
                        .put("published_by", resource.getString("published_by")));
            }
        }
        return rows.length() == 0 ? failure("No resources for this subject yet") : success(rows.length() + " resources").put("data", rows);
    }

    /** A resource of the student's class: its text, or the path of its file under uploads/. */
    private JSONObject content(JSONObject request) throws JSONException {
        JSONObject student = data.student(text(request, "student_id"));
        JSONObject resource = resource(text(request, "resource_id"));
        if (!data.isSchoolKey(request) || student == null || resource == null
                || !resource.getString("class").equals(student.getString("student_class"))) {
            return failure("This resource is not available");
        }
        JSONObject subject = SchoolData.find(elearning().getJSONArray("subjects"), "subject_id", resource.getString("subject_id"));
        String type = resource.getString("resources_type_name");
        JSONObject content = new JSONObject()
                .put("resources_id", resource.getString("resources_id"))
                .put("resources_name", resource.getString("resources_name"))
                .put("resources_content", resource.getString("resources_content"))
                .put("resources_type_id", String.valueOf(RESOURCE_TYPES.indexOf(type) + 1))
                .put("resources_type_name", type)
                .put("resources_class_id", resource.getString("class"))
                .put("resources_class", "Class " + resource.getString("class"))
                .put("resources_subject_id", resource.getString("subject_id"))
                .put("resources_subject", subject.getString("subject_name"))
                .put("resources_created_id", resource.getString("created_id"))
                .put("resources_created", resource.getString("published_by"))
                .put("resources_created_date", resource.getString("resources_created_date"))
                .put("resources_status", resource.getString("resources_status"));
        if (!type.equals("text")) {
            content.put("resources_content_url", resource.getString("resources_content"));
        }
        return success(resource.getString("resources_name")).put("data", content);
    }

    /** Adds the seconds sent to the student's time on the resource. */
    private JSONObject utilization(JSONObject request) throws JSONException {
        if (!data.isSchoolKey(request) || data.student(text(request, "student_id")) == null
                || resource(text(request, "resource_id")) == null) {
            return failure("No such student or resource");
        }
        JSONObject use = utilisation(text(request, "student_id"), text(request, "resource_id"));
        use.put("seconds", use.getInt("seconds") + request.optInt("time"));
        return success("Time on this resource: " + use.getInt("seconds") + " seconds");
    }

    /** The seconds the student has spent on the resource, as the app's posts added them up. */
    public static int secondsSpent(SchoolData data, String studentId, String resourceId) throws JSONException {
        synchronized (data) {
            return new CashlessElearningArea(data).utilisation(studentId, resourceId).getInt("seconds");
        }
    }

    /** The student's use of the resource, a new one at 0 seconds if there was none. */
    private JSONObject utilisation(String studentId, String resourceId) throws JSONException {
        JSONArray uses = elearning().getJSONArray("utilisation");
        for (int i = 0; i < uses.length(); i++) {
            JSONObject use = uses.getJSONObject(i);
            if (use.getString("student_id").equals(studentId) && use.getString("resource_id").equals(resourceId)) {
                return use;
            }
        }
        JSONObject use = new JSONObject().put("student_id", studentId).put("resource_id", resourceId).put("seconds", 0);
        uses.put(use);
        return use;
    }

    private JSONObject elearning() throws JSONException {
        return data.seed().getJSONObject("elearning");
    }

    private JSONObject resource(String id) throws JSONException {
        return SchoolData.find(elearning().getJSONArray("resources"), "resources_id", id);
    }

    private static boolean contains(JSONArray values, String value) throws JSONException {
        for (int i = 0; i < values.length(); i++) {
            if (values.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    // ---- settings ----

    /** Sets the new password of the account the user name (or e-mail) names, if the current one is right. */
    private JSONObject changePassword(JSONObject request) throws JSONException {
        JSONObject parent = data.parentByUsername(text(request, "email"));
        if (parent == null) {
            parent = data.parentByEmail(text(request, "email"));
        }
        if (!data.isSchoolKey(request) || parent == null) {
            return failure("No account " + text(request, "email"));
        }
        if (!parent.getString("password").equals(text(request, "current_password"))) {
            return failure("The current password is not correct");
        }
        parent.put("password", text(request, "new_password"));
        return success("Your password has been changed");
    }
}
