// The school's server replacement: the academics endpoints (assignments, curriculum, timetable).
package com.veltavex.parent.stubserver;

import static com.veltavex.parent.stubserver.SchoolData.failure;
import static com.veltavex.parent.stubserver.SchoolData.success;
import static com.veltavex.parent.stubserver.SchoolData.text;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Assignments of the student's class with the student's answers (seed keys "assignments" and
 * "assignment_submissions"), the class's subjects with their lessons ("subjects") and its weekly
 * timetable ("timetables": periods, a break among them, and each school day's subject ids).
 */
public class AcademicsArea {

    /** Date groups on one page of the assignment list. */
    private static final int GROUPS_PER_PAGE = 10;
    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    private final SchoolData data;

    public AcademicsArea(SchoolData data) {
        this.data = data;
    }

    public void routes(Map<String, SchoolServer.Endpoint> routes) {
        routes.put("api/veltavex/assignments/assignments", this::assignments);
        routes.put("api/veltavex/assignments/assignments/list", this::assignmentsOfDate);
        routes.put("api/veltavex/assignments/assignments/details", this::assignmentDetails);
        routes.put("api/veltavex/assignments/assignments/save", this::saveAnswer);
        routes.put("api/veltavex/assignments/assignments/deletefile", this::deleteFile);
        routes.put("api/veltavex/subject/list", this::subjects);
        routes.put("api/veltavex/syllabus/lesson", this::lessons);
        routes.put("api/veltavex/timetable", this::weeklyTimetable);
        routes.put("api/veltavex/timetable/daily", this::dailyTimetable);
        routes.put("api/veltavex/timetable/view", this::timetableView);
    }

    // ---- assignments ----

    /** The class's assignments grouped by the day they were set, newest first, a page at a time. */
    private JSONObject assignments(JSONObject request) throws JSONException {
        JSONObject student = studentOf(request);
        if (student == null) {
            return failure("No such student");
        }
        TreeMap<String, List<JSONObject>> byDate = new TreeMap<>();
        for (JSONObject assignment : classAssignments(student)) {
            byDate.computeIfAbsent(assignment.getString("assignment_created_date"), date -> new ArrayList<>()).add(assignment);
        }
        if (byDate.isEmpty()) {
            return failure("No assignments for " + student.getString("student_name"));
        }
        List<String> dates = new ArrayList<>(byDate.descendingKeySet());
        // page 1 is the first (the app sends 0 at first); page_no is the next page, 1 when none follows
        int page = Math.max(1, Integer.parseInt(text(request, "page").isEmpty() ? "1" : text(request, "page")));
        JSONArray groups = new JSONArray();
        for (int i = (page - 1) * GROUPS_PER_PAGE; i < Math.min(dates.size(), page * GROUPS_PER_PAGE); i++) {
            JSONArray rows = new JSONArray();
            int submitted = 0;
            for (JSONObject assignment : byDate.get(dates.get(i))) {
                String status = status(student, assignment);
                submitted += status.equals("Pending") ? 0 : 1;
                rows.put(new JSONObject().put("id", assignment.getString("assignment_id"))
                        .put("subject_name", subject(assignment.getString("subject_id")).getString("subject_name"))
                        .put("assignment_created_date", assignment.getString("assignment_created_date"))
                        .put("assignment_submission_date", assignment.getString("assignment_submission_date"))
                        .put("assignment_status", status));
            }
            groups.put(new JSONObject().put("date", dates.get(i)).put("assignment", rows)
                    .put("status", submitted + " of " + rows.length() + " submitted"));
        }
        JSONObject answer = success(dates.size() + " days with assignments");
        answer.put("page_no", page * GROUPS_PER_PAGE < dates.size() ? page + 1 : 1);
        return answer.put("data", groups);
    }

    /** The class's assignments set on the requested day. */
    private JSONObject assignmentsOfDate(JSONObject request) throws JSONException {
        JSONObject student = studentOf(request);
        if (student == null) {
            return failure("No such student");
        }
        JSONArray rows = new JSONArray();
        for (JSONObject assignment : classAssignments(student)) {
            if (assignment.getString("assignment_created_date").equals(text(request, "created_date"))) {
                rows.put(new JSONObject().put("assignment_id", assignment.getInt("assignment_id"))
                        .put("assignment_title", assignment.getString("assignment_title"))
                        .put("subject_name", subject(assignment.getString("subject_id")).getString("subject_name"))
                        .put("subject_id", assignment.getString("subject_id"))
                        .put("assignment_created_date", assignment.getString("assignment_created_date"))
                        .put("assignment_submission_date", assignment.getString("assignment_submission_date")));
            }
        }
        if (rows.length() == 0) {
            return failure("No assignments on " + text(request, "created_date"));
        }
        return success(rows.length() + " assignments").put("data", rows);
    }

    /** One assignment: its questions, the student's answer (text and files) and the reviews. */
    private JSONObject assignmentDetails(JSONObject request) throws JSONException {
        JSONObject student = studentOf(request);
        JSONObject assignment = student == null ? null : classAssignment(student, text(request, "assignment_id"));
        if (assignment == null) {
            return failure("No such assignment");
        }
        JSONObject submission = submission(student, assignment, false);
        JSONArray answers = new JSONArray();
        JSONArray reviews = new JSONArray();
        if (submission != null) {
            String time = submission.optString("submitted_time");
            String state = time.isEmpty() ? "saved" : "submitted";
            if (!submission.optString("text").isEmpty()) {
                answers.put(new JSONObject().put("submission_id", assignment.getString("assignment_id") + "-text")
                        .put("submission_type", "text").put("submission_content", submission.getString("text"))
                        .put("submitted_time", time).put("submission_status", state).put("files", new JSONArray()));
            }
            if (submission.getJSONArray("files").length() > 0) {
                answers.put(new JSONObject().put("submission_id", assignment.getString("assignment_id") + "-file")
                        .put("submission_type", "file").put("submission_content", "")
                        .put("submitted_time", time).put("submission_status", state)
                        .put("files", submission.getJSONArray("files")));
            }
            reviews = submission.getJSONArray("review");
        }
        String status = status(student, assignment);
        JSONObject answer = success(assignment.getString("assignment_title"));
        answer.put("subject_name", subject(assignment.getString("subject_id")).getString("subject_name"));
        for (String field : new String[]{"assignment_title", "assigned_by", "assignment_created_date", "assignment_submission_date"}) {
            answer.put(field, assignment.getString(field));
        }
        answer.put("assignment_status", status).put("submit_status", status.equals("Pending") ? "not submitted" : "submitted");
        return answer.put("questions", assignment.getJSONArray("questions")).put("answer", answers).put("review", reviews);
    }

    /** Keeps a text answer or the uploaded files ("files[N]" parts), or hands the assignment in. */
    private JSONObject saveAnswer(JSONObject request) throws JSONException {
        JSONObject student = studentOf(request);
        JSONObject assignment = student == null ? null : classAssignment(student, text(request, "assignment_id"));
        if (assignment == null) {
            return failure("No such assignment");
        }
        JSONObject submission = submission(student, assignment, true);
        if (!submission.optString("submitted_time").isEmpty()) {
            return failure("This assignment has already been submitted");
        }
        switch (text(request, "submission_type")) {
            case "text":
                submission.put("text", text(request, "submission_content"));
                return success("Your answer has been saved").put("data", submission.getString("text"));
            case "file":
                JSONArray files = submission.getJSONArray("files");
                int added = 0;
                for (Iterator<String> names = request.keys(); names.hasNext(); ) {
                    String name = names.next();
                    if (!name.startsWith("files")) {
                        continue;
                    }
                    Object value = request.get(name);
                    JSONArray paths = value instanceof JSONArray ? (JSONArray) value : new JSONArray().put(value);
                    for (int i = 0; i < paths.length(); i++, added++) {
                        String path = paths.getString(i);
                        files.put(new JSONObject().put("file_id", String.valueOf(nextFileId()))
                                .put("files", path).put("extenstion", path.substring(path.lastIndexOf('.') + 1).toLowerCase()));
                    }
                }
                return added == 0 ? failure("No files were sent") : success(added + " files uploaded").put("data", files);
            case "submit":
                submission.put("submitted_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                return success("The assignment has been submitted").put("data", submission.getString("submitted_time"));
            default:
                return failure("Unknown submission type");
        }
    }

    private JSONObject deleteFile(JSONObject request) throws JSONException {
        JSONObject student = studentOf(request);
        JSONObject assignment = student == null ? null : classAssignment(student, text(request, "assignment_id"));
        JSONObject submission = assignment == null ? null : submission(student, assignment, false);
        JSONArray files = submission == null ? new JSONArray() : submission.getJSONArray("files");
        for (int i = 0; i < files.length(); i++) {
            if (files.getJSONObject(i).getString("file_id").equals(text(request, "file_id"))) {
                if (!submission.optString("submitted_time").isEmpty()) {
                    return failure("This assignment has already been submitted");
                }
                files.remove(i);
                return success("The file has been deleted");
            }
        }
        return failure("No such file");
    }

    /** "Reviewed", "Submitted" or "Pending", from the student's answer. */
    private String status(JSONObject student, JSONObject assignment) throws JSONException {
        JSONObject submission = submission(student, assignment, false);
        if (submission == null || submission.optString("submitted_time").isEmpty()) {
            return "Pending";
        }
        return submission.getJSONArray("review").length() > 0 ? "Reviewed" : "Submitted";
    }

    /** The student's answer to the assignment; a new empty one when asked to create it. */
    private JSONObject submission(JSONObject student, JSONObject assignment, boolean create) throws JSONException {
        JSONArray all = data.seed().getJSONArray("assignment_submissions");
        for (int i = 0; i < all.length(); i++) {
            JSONObject submission = all.getJSONObject(i);
            if (submission.getString("student_id").equals(student.getString("student_id"))
                    && submission.getInt("assignment_id") == assignment.getInt("assignment_id")) {
                return submission;
            }
        }
        if (!create) {
            return null;
        }
        JSONObject submission = new JSONObject().put("student_id", student.getString("student_id"))
                .put("assignment_id", assignment.getInt("assignment_id")).put("text", "")
                .put("files", new JSONArray()).put("submitted_time", "").put("review", new JSONArray());
        all.put(submission);
        return submission;
    }

    private int nextFileId() throws JSONException {
        int last = 0;
        JSONArray all = data.seed().getJSONArray("assignment_submissions");
        for (int i = 0; i < all.length(); i++) {
            JSONArray files = all.getJSONObject(i).getJSONArray("files");
            for (int j = 0; j < files.length(); j++) {
                last = Math.max(last, files.getJSONObject(j).getInt("file_id"));
            }
        }
        return last + 1;
    }

    private List<JSONObject> classAssignments(JSONObject student) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = data.seed().getJSONArray("assignments");
        for (int i = 0; i < all.length(); i++) {
            JSONObject assignment = all.getJSONObject(i);
            if (inClassOf(assignment, student)) {
                found.add(assignment);
            }
        }
        return found;
    }

    private JSONObject classAssignment(JSONObject student, String assignmentId) throws JSONException {
        for (JSONObject assignment : classAssignments(student)) {
            if (assignment.getString("assignment_id").equals(assignmentId)) {
                return assignment;
            }
        }
        return null;
    }

    // ---- curriculum ----

    private JSONObject subjects(JSONObject request) throws JSONException {
        JSONObject student = studentOf(request);
        if (student == null) {
            return failure("No such student");
        }
        JSONArray list = new JSONArray();
        JSONArray all = data.seed().getJSONArray("subjects");
        for (int i = 0; i < all.length(); i++) {
            JSONObject subject = all.getJSONObject(i);
            if (inClassOf(subject, student)) {
                list.put(new JSONObject().put("subject_id", subject.getString("subject_id"))
                        .put("subject_name", subject.getString("subject_name")).put("subject_code", subject.getString("subject_code"))
                        .put("class_id", subject.getString("class_id")).put("class_name", "Class " + subject.getString("class_id"))
                        .put("division_id", subject.getString("division_id")));
            }
        }
        return list.length() == 0 ? failure("No subjects for " + student.getString("student_name"))
                : success(list.length() + " subjects").put("list", list);
    }

    /** The lessons of the subject in the class the request names as grade_id. */
    private JSONObject lessons(JSONObject request) throws JSONException {
        JSONObject subject = data.isSchoolKey(request) ? subject(text(request, "subject_id")) : null;
        if (subject == null || !subject.getString("class_id").equals(text(request, "grade_id"))) {
            return failure("No syllabus for this subject and class");
        }
        if (subject.getJSONArray("lessons").length() == 0) {
            return failure("No lessons yet for " + subject.getString("subject_name"));
        }
        return success(subject.getJSONArray("lessons").length() + " lessons").put("subject", subject.getString("subject_name"))
                .put("grade", "Class " + subject.getString("class_id")).put("list", subject.getJSONArray("lessons"));
    }

    private JSONObject subject(String subjectId) throws JSONException {
        return SchoolData.find(data.seed().getJSONArray("subjects"), "subject_id", subjectId);
    }

    // ---- timetable ----

    /** Monday to Sunday, each school day's periods with the break among them; weekend days left out. */
    private JSONObject weeklyTimetable(JSONObject request) throws JSONException {
        JSONObject timetable = timetableOf(request);
        if (timetable == null) {
            return failure("No timetable details found");
        }
        JSONObject week = new JSONObject();
        for (String day : DAYS) {
            if (timetable.getJSONObject("days").has(day)) {
                JSONArray periods = new JSONArray();
                for (JSONObject slot : slots(timetable, day)) {
                    periods.put(new JSONObject().put("Subject", slot.getString("subject")).put("Start Time", slot.getString("start"))
                            .put("End Time", slot.getString("end")).put("period", slot.getString("period"))
                            .put("Teacher", slot.getString("teacher")).put("Image", "").put("Shift", timetable.getString("shift"))
                            .put("Period Type", slot.optString("type", "period")).put("Gender", slot.getString("gender")));
                }
                week.put(day, periods);
            }
        }
        JSONArray weekend = new JSONArray();
        for (int i = 0; i < timetable.getJSONArray("weekend_days").length(); i++) {
            weekend.put(new JSONObject().put("day", timetable.getJSONArray("weekend_days").getString(i)));
        }
        return success("Weekly timetable").put("weekend_days", weekend).put("timetable_details", new JSONArray().put(week));
    }

    /** One date's periods; a weekend day is a holiday, a date outside the school year has none. */
    private JSONObject dailyTimetable(JSONObject request) throws JSONException {
        JSONObject timetable = timetableOf(request);
        LocalDate date;
        try {
            date = LocalDate.parse(text(request, "date"));
        } catch (DateTimeParseException e) {
            return failure("No timetable details found");
        }
        JSONObject year = data.school().getJSONObject("academic_year");
        if (timetable == null || date.isBefore(LocalDate.parse(year.getString("start_date")))
                || date.isAfter(LocalDate.parse(year.getString("end_date")))) {
            return failure("No timetable details found");
        }
        String day = date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        if (timetable.getJSONArray("weekend_days").toString().contains("\"" + day.substring(0, 3).toLowerCase() + "\"")
                || !timetable.getJSONObject("days").has(day)) {
            return failure("it is a holiday");
        }
        JSONArray rows = new JSONArray();
        for (JSONObject slot : slots(timetable, day)) {
            JSONArray interval = new JSONArray();
            if (slot.has("type")) {
                interval.put(new JSONObject().put("start_time", slot.getString("start")).put("end_time", slot.getString("end")));
            }
            rows.put(new JSONObject().put("Teacher", slot.getString("teacher")).put("Subject", slot.getString("subject"))
                    .put("Start Time", slot.getString("start")).put("End Time", slot.getString("end"))
                    .put("period", slot.getString("period")).put("Image", "").put("Interval", interval)
                    .put("date", date.toString()).put("period_type", slot.optString("type", "period"))
                    .put("Shift", timetable.getString("shift")).put("Gender", slot.getString("gender")));
        }
        return success(day + "'s timetable").put("date", date.toString()).put("timetable", rows);
    }

    /** The drawer's timetable: each school day's lessons, a break as the Interval after the lesson before it. */
    private JSONObject timetableView(JSONObject request) throws JSONException {
        JSONObject timetable = timetableOf(request);
        if (timetable == null) {
            return failure("No timetable details found");
        }
        JSONObject week = new JSONObject();
        for (String day : DAYS) {
            if (!timetable.getJSONObject("days").has(day)) {
                continue;
            }
            JSONArray lessons = new JSONArray();
            for (JSONObject slot : slots(timetable, day)) {
                if (slot.has("type")) {
                    lessons.getJSONObject(lessons.length() - 1).put("Interval",
                            new JSONObject().put("start_time", slot.getString("start")).put("end_time", slot.getString("end")));
                } else {
                    lessons.put(new JSONObject().put("period", slot.getString("period")).put("Subject", slot.getString("subject"))
                            .put("Start Time", slot.getString("start")).put("End Time", slot.getString("end"))
                            .put("Teacher", slot.getString("teacher")).put("Shift", timetable.getString("shift")));
                }
            }
            week.put(day, lessons);
        }
        return success("Timetable").put("timetable_details", week);
    }

    /** The day's periods in order: each lesson with its subject and teacher, the break as it is. */
    private List<JSONObject> slots(JSONObject timetable, String day) throws JSONException {
        List<JSONObject> slots = new ArrayList<>();
        JSONArray periods = timetable.getJSONArray("periods");
        JSONArray subjects = timetable.getJSONObject("days").getJSONArray(day);
        for (int i = 0, lesson = 0; i < periods.length(); i++) {
            JSONObject slot = new JSONObject(periods.getJSONObject(i).toString());
            if (slot.has("type")) {
                slot.put("subject", "").put("teacher", "").put("gender", "");
            } else {
                JSONObject subject = subject(subjects.getString(lesson++));
                slot.put("subject", subject.getString("subject_name")).put("teacher", subject.getString("teacher"))
                        .put("gender", subject.getString("teacher_gender"));
            }
            slots.add(slot);
        }
        return slots;
    }

    private JSONObject timetableOf(JSONObject request) throws JSONException {
        JSONObject student = studentOf(request);
        JSONArray all = data.seed().getJSONArray("timetables");
        for (int i = 0; student != null && i < all.length(); i++) {
            if (inClassOf(all.getJSONObject(i), student)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    // ---- helpers ----

    /** The student the request names, if its customer_id and api_key are the school's. */
    private JSONObject studentOf(JSONObject request) throws JSONException {
        boolean school = text(request, "customer_id").equals(data.school().getString("customer_id"))
                && text(request, "api_key").equals(data.school().getString("customer_api_key"));
        return school ? data.student(text(request, "student_id")) : null;
    }

    private static boolean inClassOf(JSONObject item, JSONObject student) throws JSONException {
        return item.getString("class_id").equals(student.getString("student_class"))
                && item.getString("division_id").equals(student.getString("student_division"));
    }
}
