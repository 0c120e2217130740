// The school's server replacement for tests: its in-memory data, seeded from stubs/server-data/school.json (start: see SchoolServer).
package com.veltavex.parent.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The school, its parent accounts and their students, read from one data file and kept in memory:
 * what a request posts changes what later requests read. Each endpoint method takes the request's
 * fields (JSON body, form fields and query merged) and computes its answer from them and the data.
 */
public class SchoolData {

    private final Path file;
    private final SecureRandom random = new SecureRandom();
    /** The whole data file as read, changed in place by what requests post; each area keeps its own keys. */
    private JSONObject seed;
    private JSONObject school;
    private final List<JSONObject> parents = new ArrayList<>();
    private final Map<String, JSONObject> students = new LinkedHashMap<>();
    /** Unread notification counts by student id, then by notification category. */
    private JSONObject unread;
    private final List<JSONObject> news = new ArrayList<>();
    /** Password reset tokens by lower-case e-mail, as the forgot-password mail would carry them. */
    private final Map<String, String> resetTokens = new HashMap<>();

    public SchoolData(Path file) throws IOException, JSONException {
        this.file = file;
        reload();
    }

    /** The folder of the data file; static files (uploads/...) are served from it. */
    public Path folder() {
        return file.toAbsolutePath().getParent();
    }

    /** Drops every change and reads the data file again. */
    public synchronized void reload() throws IOException, JSONException {
        seed = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        school = seed.getJSONObject("school");
        parents.clear();
        JSONArray parentArray = seed.getJSONArray("parents");
        for (int i = 0; i < parentArray.length(); i++) {
            parents.add(parentArray.getJSONObject(i));
        }
        students.clear();
        JSONArray studentArray = seed.getJSONArray("students");
        for (int i = 0; i < studentArray.length(); i++) {
            JSONObject student = studentArray.getJSONObject(i);
            students.put(student.getString("student_id"), student);
        }
        unread = seed.getJSONObject("unread");
        news.clear();
        JSONArray newsArray = seed.getJSONArray("news");
        for (int i = 0; i < newsArray.length(); i++) {
            news.add(newsArray.getJSONObject(i));
        }
        // newest first
        news.sort((a, b) -> b.optString("date").compareTo(a.optString("date")));
        resetTokens.clear();
    }

    /** The token the last forgot-password request made for this e-mail, or null. */
    public synchronized String resetToken(String email) {
        return resetTokens.get(email.trim().toLowerCase());
    }

    // ---- sign-in and account ----

    public synchronized JSONObject login(JSONObject request) throws JSONException {
        JSONObject parent = parentByUsername(text(request, "username"));
        if (parent == null || !parent.getString("password").equals(text(request, "password"))) {
            return failure("Invalid user name or password");
        }
        return signedIn(parent, request, "Login successful");
    }

    public synchronized JSONObject socialLogin(JSONObject request) throws JSONException {
        String platform = text(request, "social_platform");
        if (!platform.equals("google") && !platform.equals("facebook")) {
            return failure("Unknown sign-in platform");
        }
        if (text(request, "social_token").isEmpty() || text(request, "social_token").equals("null")) {
            return failure("The " + platform + " sign-in gave no token");
        }
        JSONObject parent = parentByEmail(text(request, "username"));
        if (parent == null) {
            return failure("No parent account uses " + text(request, "username"));
        }
        return signedIn(parent, request, "Login successful");
    }

    public synchronized JSONObject forgotPassword(JSONObject request) throws JSONException {
        String email = text(request, "email");
        JSONObject parent = parentByEmail(email);
        if (parent == null) {
            return failure("No parent account uses " + email);
        }
        String token = String.format("%06d", random.nextInt(1000000));
        resetTokens.put(email.toLowerCase(), token);
        System.out.println("[school server] mail to " + parent.getString("user_email")
                + ": your password reset token is " + token);
        return success("A reset token has been sent to " + parent.getString("user_email"));
    }

    public synchronized JSONObject resetPassword(JSONObject request) throws JSONException {
        String email = text(request, "email").toLowerCase();
        JSONObject parent = parentByEmail(email);
        String token = resetTokens.get(email);
        if (parent == null || token == null || !token.equals(text(request, "token"))) {
            return failure("Invalid or expired token");
        }
        String newPassword = text(request, "new_password");
        if (newPassword.isEmpty()) {
            return failure("Enter a new password");
        }
        parent.put("password", newPassword);
        resetTokens.remove(email);
        return success("Your password has been changed");
    }

    // ---- parent registration ----

    public synchronized JSONObject schoolList(JSONObject request) throws JSONException {
        JSONObject entry = new JSONObject();
        entry.put("customer_id", school.getString("customer_id"));
        entry.put("customer_name", school.getString("customer_name"));
        JSONObject answer = new JSONObject();
        answer.put("result", true);
        answer.put("schools", new JSONArray().put(entry));
        return answer;
    }

    public synchronized JSONObject verifyEmail(JSONObject request) throws JSONException {
        String email = text(request, "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return failure("Enter a valid e-mail address");
        }
        if (parentByEmail(email) != null) {
            return failure("The e-mail " + email + " is already registered");
        }
        return success("The e-mail " + email + " is available");
    }

    public synchronized JSONObject register(JSONObject request) throws JSONException {
        if (!text(request, "customer_id").equals(school.getString("customer_id"))) {
            return failure("Select a school");
        }
        if (text(request, "first_name").isEmpty()) {
            return failure("Enter your name");
        }
        if (text(request, "password").isEmpty()) {
            return failure("Enter a password");
        }
        JSONObject emailCheck = verifyEmail(request);
        if (!emailCheck.getBoolean("result")) {
            return emailCheck;
        }
        int lastId = 0;
        for (JSONObject parent : parents) {
            lastId = Math.max(lastId, Integer.parseInt(parent.getString("user_id")));
        }
        JSONObject parent = new JSONObject();
        parent.put("user_id", String.valueOf(lastId + 1));
        parent.put("username", text(request, "email"));
        parent.put("password", text(request, "password"));
        parent.put("user_name", text(request, "first_name"));
        parent.put("user_last_name", text(request, "last_name"));
        parent.put("user_email", text(request, "email"));
        parent.put("user_mobile", text(request, "mobile"));
        parent.put("user_profile_pic", "");
        parent.put("customer_id", school.getString("customer_id"));
        for (String field : new String[]{"gender", "dob", "place", "address", "nationality"}) {
            parent.put(field, text(request, field));
        }
        parent.put("students", new JSONArray());
        parents.add(parent);
        JSONObject answer = success("Registration successful: sign in with " + text(request, "email"));
        answer.put("user_id", parent.getString("user_id"));
        return answer;
    }

    // ---- home screen ----

    /** The notification categories of the home tiles' badges, each with the module right it counts for. */
    private static final String[][] NOTIFICATION_CATEGORIES = {
            {"attendance", "rights_attendance"}, {"academics", "rights_academics"},
            {"assessment", "rights_assessment"}, {"administration", "rights_administration"},
            {"tsb", "rights_bus"}, {"smart_card", "rights_cashless"},
            {"notification_settings_elearning", "rights_elearning"}, {"communication", "rights_communication"},
            {"diet_health", "rights_diet_health"}, {"sports", "rights_sports_excursion"},
            {"security_surveillance", "rights_security"}};

    /**
     * The home screen's answer for the parent the request names: the school's module rights less
     * those turned off for this parent, the unread counts of the parent's students summed per
     * category (only for modules the parent sees), the students, the academic year and the banner
     * images of the school's news, newest first.
     */
    public synchronized JSONObject accessRights(JSONObject request) throws JSONException {
        JSONObject parent = parentOf(request);
        if (parent == null) {
            return failure("Your session is not valid, please sign in again");
        }
        keepDevice(parent, request);
        JSONObject rights = new JSONObject(school.getJSONObject("access_rights").toString());
        JSONArray off = parent.optJSONArray("rights_off");
        for (int i = 0; off != null && i < off.length(); i++) {
            rights.put(off.getString(i), "0");
        }
        JSONArray studentIds = parent.getJSONArray("students");
        JSONObject notificationTag = new JSONObject();
        for (String[] category : NOTIFICATION_CATEGORIES) {
            if (!rights.optString(category[1]).equals("1")) {
                continue;
            }
            int count = 0;
            for (int i = 0; i < studentIds.length(); i++) {
                JSONObject counts = unread.optJSONObject(studentIds.getString(i));
                count += counts == null ? 0 : counts.optInt(category[0]);
            }
            if (count > 0) {
                notificationTag.put(category[0], count);
            }
        }
        JSONArray banners = new JSONArray();
        for (JSONObject item : news) {
            if (!item.optString("image").isEmpty()) {
                banners.put(item.getString("image"));
            }
        }
        JSONObject year = school.getJSONObject("academic_year");
        JSONObject answer = success("Access rights of " + parent.getString("user_name"));
        answer.put("academic_year_name", year.getString("name"));
        answer.put("academic_year_start_date", year.getString("start_date"));
        answer.put("academic_year_end_date", year.getString("end_date"));
        answer.put("access_rights", rights);
        answer.put("customer_banner", banners);
        answer.put("student_list", studentsOf(parent));
        answer.put("notification_tag", notificationTag);
        answer.put("settings_student_register", school.getJSONObject("settings").getString("settings_student_register"));
        return answer;
    }

    /** The school's newest news item, in the shape of the latest-news call. */
    public synchronized JSONObject latestNews(JSONObject request) throws JSONException {
        if (news.isEmpty()) {
            return failure("No news yet");
        }
        JSONObject latest = news.get(0);
        return new JSONObject().put("title", latest.getString("title")).put("description", latest.getString("description"));
    }

    /** Notifications the app lists per page: the shared endpoint of every module's Notification tile. */
    private static final int NOTIFICATIONS_PER_PAGE = 10;

    /**
     * The parent's notifications of the requested category, newest first, a page at a time: page
     * (1 when not sent) and next_page, the next page's number or "false" on the last page.
     */
    public synchronized JSONObject notifications(JSONObject request) throws JSONException {
        JSONObject parent = parentOf(request);
        if (parent == null) {
            return failure("Your session is not valid, please sign in again");
        }
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = seed.getJSONArray("notifications");
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (item.getString("user_id").equals(parent.getString("user_id"))
                    && item.getString("category").equals(text(request, "notification_category"))) {
                found.add(item);
            }
        }
        found.sort((a, b) -> (b.optString("notification_date") + b.optString("notification_time"))
                .compareTo(a.optString("notification_date") + a.optString("notification_time")));
        int page = text(request, "page").matches("\\d+") ? Integer.parseInt(text(request, "page")) : 1;
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * NOTIFICATIONS_PER_PAGE; i < Math.min(found.size(), page * NOTIFICATIONS_PER_PAGE); i++) {
            JSONObject row = new JSONObject(found.get(i).toString());
            row.remove("user_id");
            row.remove("category");
            rows.put(row);
        }
        JSONObject answer = success(found.isEmpty() ? "No notifications" : found.size() + " notifications");
        answer.put("next_page", page * NOTIFICATIONS_PER_PAGE < found.size() ? String.valueOf(page + 1) : "false");
        answer.put("notifications", rows);
        return answer;
    }

    // ---- for the areas' endpoints ----

    /** The whole data, as read from the file and changed since; an area reads and changes its own keys. */
    public JSONObject seed() {
        return seed;
    }

    JSONObject school() {
        return school;
    }

    /** The stored student with this id, or null. */
    JSONObject student(String studentId) {
        return students.get(studentId);
    }

    /** The student with this admission number, or null. */
    JSONObject studentByAdmission(String admissionNumber) throws JSONException {
        for (JSONObject student : students.values()) {
            if (student.getString("student_admission_num").equals(admissionNumber)) {
                return student;
            }
        }
        return null;
    }

    /** True when the request's customer_id and api_key are this school's. */
    boolean isSchoolKey(JSONObject request) throws JSONException {
        return text(request, "customer_id").equals(school.getString("customer_id"))
                && text(request, "api_key").equals(school.getString("customer_api_key"));
    }

    // ---- helpers ----

    /** The parent the request's user_id names, if customer_id and api_key are this school's. */
    JSONObject parentOf(JSONObject request) throws JSONException {
        if (!isSchoolKey(request)) {
            return null;
        }
        for (JSONObject parent : parents) {
            if (parent.getString("user_id").equals(text(request, "user_id"))) {
                return parent;
            }
        }
        return null;
    }

    /** Keeps the device details a request sends (the push token among them) on the parent. */
    private static void keepDevice(JSONObject parent, JSONObject request) throws JSONException {
        for (String field : new String[]{"device_id", "device_token", "device_os", "language"}) {
            if (request.has(field)) {
                parent.put(field, text(request, field));
            }
        }
    }

    /** The sign-in answer: the parent, the school and the parent's students. */
    private JSONObject signedIn(JSONObject parent, JSONObject request, String message) throws JSONException {
        keepDevice(parent, request);
        JSONObject user = new JSONObject();
        for (String field : new String[]{"user_name", "user_last_name", "user_profile_pic", "user_mobile", "user_email"}) {
            user.put(field, parent.getString(field));
        }
        JSONObject schoolAnswer = new JSONObject();
        for (String field : new String[]{"customer_id", "customer_name", "customer_username", "customer_api_key",
                "logo_school", "logo_trip_start_point", "logo_trip_end_point"}) {
            schoolAnswer.put(field, school.getString(field));
        }
        JSONObject answer = success(message);
        answer.put("user_id", parent.getString("user_id"));
        answer.put("user", user);
        answer.put("school", schoolAnswer);
        answer.put("list", studentsOf(parent));
        return answer;
    }

    private JSONArray studentsOf(JSONObject parent) throws JSONException {
        JSONArray ids = parent.getJSONArray("students");
        JSONArray list = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            list.put(new JSONObject(students.get(ids.getString(i)).toString()));
        }
        return list;
    }

    JSONObject parentByUsername(String username) throws JSONException {
        for (JSONObject parent : parents) {
            if (parent.getString("username").equals(username)) {
                return parent;
            }
        }
        return null;
    }

    JSONObject parentByEmail(String email) throws JSONException {
        for (JSONObject parent : parents) {
            if (parent.getString("user_email").equalsIgnoreCase(email)) {
                return parent;
            }
        }
        return null;
    }

    /** The payment settings the payment screens read; those the school's settings lack are sent empty. */
    private static final String[] PAYMENT_KEYS = {"settings_payment_gateway", "settings_online_payment",
            "payment_gateway_merchant_id", "payment_gateway_merchant_key", "payment_gateway_merchant_salt",
            "payment_gateway_access_code", "payment_gateway_ccavenue_access_code", "payment_gateway_industry_type_id",
            "payment_gateway_tokenization_key", "redirect_url", "successUrl", "failureUrl", "payubiz_key",
            "payfort_payment_command", "payfort_sha_request_phrase", "payfort_sha_type", "currency_code",
            "razorpay_key_id", "settings_allow_partial_fee"};

    /** The school's settings, with each payment key the fee, bus-fare, renewal and TC screens read. */
    JSONObject paymentSettings() throws JSONException {
        JSONObject answer = new JSONObject(school.getJSONObject("settings").toString());
        for (String key : PAYMENT_KEYS) {
            answer.put(key, answer.optString(key, ""));
        }
        return answer;
    }

    /** The first item of the array whose field holds this id, or null. */
    static JSONObject find(JSONArray items, String field, String id) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString(field).equals(id)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    static String text(JSONObject request, String field) {
        return request.optString(field, "").trim();
    }

    static JSONObject success(String message) throws JSONException {
        return new JSONObject().put("result", true).put("message", message);
    }

    static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("result", false).put("message", message);
    }
}
