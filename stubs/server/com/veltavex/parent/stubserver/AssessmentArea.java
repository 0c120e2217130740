// The school's server replacement: the assessment endpoints (subjects, tests, questions, submit, results, score details, rank list).
package com.veltavex.parent.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tests are kept under the seed's "assessments" (each for one class and subject, with its questions,
 * their options and correct answers) and attempts under "assessment_attempts" (the answers given,
 * scored when read). A question scores its question_score only when the answer is right: the same
 * options for a selection, the same ids in the same order for an order or associate question, the
 * same words (any case) for a text entry. A student may take a test 1 + assessment_improvement times.
 */
public class AssessmentArea {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final SchoolData data;

    public AssessmentArea(SchoolData data) {
        this.data = data;
    }

    public void routes(Map<String, SchoolServer.Endpoint> routes) {
        routes.put("api/veltavex/assessment/list", this::subjects);
        routes.put("api/veltavex/assessment/tests", this::tests);
        routes.put("api/veltavex/assessment/questions", this::questions);
        routes.put("api/veltavex/assessment/submit", this::submit);
        routes.put("api/veltavex/assessment/attendedlist", this::attendedList);
        routes.put("api/veltavex/assessment/alldetails", this::allDetails);
        routes.put("api/veltavex/assessment/rank", this::rank);
    }

    /** The subjects that have tests for the student's class. */
    JSONObject subjects(JSONObject request) throws JSONException {
        JSONObject student = student(request);
        if (student == null) {
            return SchoolData.failure("Unknown student");
        }
        Map<String, String> subjects = new LinkedHashMap<>();
        for (JSONObject test : testsOf(student)) {
            subjects.put(test.getString("subject_id"), test.getString("subject_name"));
        }
        JSONArray rows = new JSONArray();
        subjects.forEach((id, name) -> rows.put(new JSONObject(Map.of("subject_id", id, "subject_name", name))));
        return SchoolData.success(subjects.isEmpty() ? "No assessments for your class" : subjects.size() + " subjects")
                .put("data", rows);
    }

    /** The tests of one subject for the student's class, with the student's attempts counted. */
    JSONObject tests(JSONObject request) throws JSONException {
        JSONObject student = student(request);
        if (student == null) {
            return SchoolData.failure("Unknown student");
        }
        JSONArray rows = new JSONArray();
        for (JSONObject test : testsOf(student)) {
            if (!test.getString("subject_id").equals(SchoolData.text(request, "subject_id"))) {
                continue;
            }
            JSONObject row = new JSONObject();
            for (String key : new String[]{"assessment_id", "assessment_title", "assessment_created_by", "assessment_created_date",
                    "assessment_status", "assessment_description", "assessment_start_date", "assessment_end_date",
                    "assessment_start_time", "assessment_end_time", "assessment_duration", "assessment_type",
                    "assessment_improvement"}) {
                row.put(key, test.getString(key));
            }
            row.put("assessment_subject", test.getString("subject_name"));
            row.put("total_mark", String.valueOf(totalMark(test)));
            row.put("no-of_times_attended", String.valueOf(attempts(student.getString("student_id"), test).size()));
            rows.put(row);
        }
        return SchoolData.success(rows.length() + " assessments").put("data", rows);
    }

    /** The questions of a test and their options, without the answers; refused once the attempts are used. */
    JSONObject questions(JSONObject request) throws JSONException {
        JSONObject student = student(request);
        JSONObject test = test(request);
        String refused = student == null || test == null ? "Unknown student or assessment" : attemptsUsed(student, test);
        if (refused != null) {
            return SchoolData.failure(refused);
        }
        JSONArray rows = new JSONArray();
        JSONArray questions = test.getJSONArray("questions");
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = new JSONObject(questions.getJSONObject(i).toString());
            question.remove("correct");
            question.remove("answer_clarification");
            question.put("questions_status", "1");
            JSONArray options = question.optJSONArray("option");
            for (int j = 0; options != null && j < options.length(); j++) {
                options.getJSONObject(j).put("option_status", "1");
            }
            rows.put(question);
        }
        return SchoolData.success(rows.length() + " questions").put("data", rows);
    }

    /** Keeps the attempt and answers its score. */
    JSONObject submit(JSONObject request) throws JSONException {
        JSONObject student = student(request);
        JSONObject test = test(request);
        String refused = student == null || test == null ? "Unknown student or assessment" : attemptsUsed(student, test);
        if (refused != null) {
            return SchoolData.failure(refused);
        }
        JSONObject attempt = new JSONObject()
                .put("student_id", student.getString("student_id"))
                .put("student_name", student.getString("student_name"))
                .put("assessment_id", test.getString("assessment_id"))
                .put("date_time", LocalDateTime.now().format(STAMP))
                .put("time_taken", SchoolData.text(request, "time_taken"))
                .put("answers", request.optJSONArray("answers") == null ? new JSONArray() : request.getJSONArray("answers"));
        data.seed().getJSONArray("assessment_attempts").put(attempt);
        return SchoolData.success("Your answers are submitted").put("score", score(test, attempt)).put("total_mark", totalMark(test));
    }

    /** The student's attempts, newest first, each with its mark. */
    JSONObject attendedList(JSONObject request) throws JSONException {
        JSONObject student = student(request);
        if (student == null) {
            return SchoolData.failure("Unknown student");
        }
        List<JSONObject> mine = new ArrayList<>();
        JSONArray all = data.seed().getJSONArray("assessment_attempts");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("student_id").equals(student.getString("student_id"))) {
                mine.add(all.getJSONObject(i));
            }
        }
        mine.sort((a, b) -> b.optString("date_time").compareTo(a.optString("date_time")));
        JSONArray rows = new JSONArray();
        for (JSONObject attempt : mine) {
            JSONObject test = test(attempt.getString("assessment_id"));
            rows.put(new JSONObject().put("assessment_id", test.getString("assessment_id"))
                    .put("assessment_title", test.getString("assessment_title"))
                    .put("subject_name", test.getString("subject_name"))
                    .put("obtained_mark", String.valueOf(score(test, attempt)))
                    .put("total_marks", String.valueOf(totalMark(test)))
                    .put("student_name", student.getString("student_name"))
                    .put("class_name", student.getString("student_class") + " " + student.getString("student_division"))
                    .put("created_by", test.getString("assessment_created_by"))
                    .put("result_date_time", attempt.getString("date_time")));
        }
        return rows.length() == 0 ? SchoolData.failure("No results yet") : SchoolData.success(rows.length() + " results").put("data", rows);
    }

    /** The student's latest attempt of a test: each question with the student's and the correct answer. */
    JSONObject allDetails(JSONObject request) throws JSONException {
        JSONObject student = student(request);
        JSONObject test = test(request);
        List<JSONObject> attempts = student == null || test == null ? List.of() : attempts(student.getString("student_id"), test);
        if (attempts.isEmpty()) {
            return SchoolData.failure("No attempt of this assessment");
        }
        JSONObject attempt = attempts.get(attempts.size() - 1);
        JSONObject details = new JSONObject();
        for (String key : new String[]{"assessment_title", "assessment_id", "assessment_duration", "assessment_description",
                "assessment_start_time", "assessment_end_time", "assessment_created_date", "assessment_created_by"}) {
            details.put(key, test.getString(key));
        }
        details.put("assessment_subject", test.getString("subject_name"));
        details.put("result_details", new JSONArray().put(new JSONObject()
                .put("total_mark", String.valueOf(totalMark(test)))
                .put("total_mark_scored", String.valueOf(score(test, attempt)))
                .put("time", attempt.getString("time_taken"))
                .put("improvement", test.getString("assessment_improvement"))));
        JSONArray questions = test.getJSONArray("questions");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            JSONObject row = new JSONObject();
            for (String key : new String[]{"question_id", "question_title", "questions_question", "questions_instructions",
                    "question_type", "questions_image", "answer_clarification"}) {
                row.put(key, question.get(key));
            }
            List<String> given = given(attempt, question);
            List<String> correct = strings(question.getJSONArray("correct"));
            boolean typed = question.getString("question_type").equalsIgnoreCase("textentry");
            row.put("option", question.optJSONArray("option") == null ? new JSONArray() : question.getJSONArray("option"));
            row.put("your_answer", typed ? new JSONArray() : answerRows(question, given));
            row.put("correct_answer", typed ? new JSONArray() : answerRows(question, correct));
            row.put("your_answer_text", typed ? String.join(", ", given) : "");
            row.put("correct_answer_text", typed ? String.join(", ", correct) : "");
            rows.put(row);
        }
        details.put("questions", rows);
        return SchoolData.success("Score details").put("data", new JSONArray().put(details));
    }

    /** Every student who took the test, best mark first, with the number of attempts. */
    JSONObject rank(JSONObject request) throws JSONException {
        JSONObject test = data.isSchoolKey(request) ? test(SchoolData.text(request, "assessment_id")) : null;
        if (test == null) {
            return SchoolData.failure("Unknown assessment");
        }
        Map<String, JSONObject> best = new LinkedHashMap<>();
        JSONArray all = data.seed().getJSONArray("assessment_attempts");
        for (int i = 0; i < all.length(); i++) {
            JSONObject attempt = all.getJSONObject(i);
            if (!attempt.getString("assessment_id").equals(test.getString("assessment_id"))) {
                continue;
            }
            JSONObject seeded = data.student(attempt.getString("student_id"));
            JSONObject row = best.computeIfAbsent(attempt.getString("student_id"), id -> new JSONObject(Map.of(
                    "name", attempt.optString("student_name"), "mark", -1, "attended", 0,
                    "display", seeded == null ? "" : seeded.optString("student_profilepicture"))));
            row.put("attended", row.getInt("attended") + 1).put("mark", Math.max(row.getInt("mark"), score(test, attempt)));
        }
        List<JSONObject> ranked = new ArrayList<>(best.values());
        ranked.sort((a, b) -> b.optInt("mark") - a.optInt("mark"));
        JSONArray rows = new JSONArray();
        for (JSONObject row : ranked) {
            rows.put(row.put("mark", String.valueOf(row.getInt("mark"))).put("attended", String.valueOf(row.getInt("attended"))));
        }
        return new JSONObject().put("result", !ranked.isEmpty()).put("subject", test.getString("subject_name"))
                .put("assessment_title", test.getString("assessment_title")).put("assessment_id", test.getString("assessment_id"))
                .put("total_mark", String.valueOf(totalMark(test))).put("rank_details", rows);
    }

    // ---- scoring ----

    private int totalMark(JSONObject test) throws JSONException {
        int total = 0;
        JSONArray questions = test.getJSONArray("questions");
        for (int i = 0; i < questions.length(); i++) {
            total += questions.getJSONObject(i).getInt("question_score");
        }
        return total;
    }

    private int score(JSONObject test, JSONObject attempt) throws JSONException {
        int score = 0;
        JSONArray questions = test.getJSONArray("questions");
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            List<String> given = given(attempt, question);
            List<String> correct = strings(question.getJSONArray("correct"));
            String type = question.getString("question_type").toLowerCase();
            boolean right = type.equals("textentry") ? given.toString().equalsIgnoreCase(correct.toString())
                    : type.endsWith("selection") ? given.size() == correct.size() && given.containsAll(correct)
                    : given.equals(correct);
            score += right ? question.getInt("question_score") : 0;
        }
        return score;
    }

    /** The attempt's answer to the question (option ids, or the typed words trimmed). */
    private static List<String> given(JSONObject attempt, JSONObject question) throws JSONException {
        JSONArray answers = attempt.getJSONArray("answers");
        for (int i = 0; i < answers.length(); i++) {
            JSONObject answer = answers.getJSONObject(i);
            if (answer.optString("question_id").equals(question.optString("question_id"))) {
                return strings(answer.getJSONArray("answer"));
            }
        }
        return List.of();
    }

    /** Answer rows as the score screen lists them: the option's text (an associate row pairs it with its row's left text). */
    private static JSONArray answerRows(JSONObject question, List<String> ids) throws JSONException {
        JSONArray options = question.getJSONArray("option");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < ids.size(); i++) {
            for (int j = 0; j < options.length(); j++) {
                JSONObject option = options.getJSONObject(j);
                if (option.getString("option_id").equals(ids.get(i))) {
                    String text = option.getString("option_list");
                    if (question.getString("question_type").equalsIgnoreCase("associate") && i < options.length()) {
                        text = options.getJSONObject(i).getString("option_list_responses") + " - " + text;
                    }
                    rows.put(new JSONObject().put("answer_priority", String.valueOf(i + 1)).put("answer_id", ids.get(i))
                            .put("answer_text", text));
                }
            }
        }
        return rows;
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            out.add(array.getString(i).trim());
        }
        return out;
    }

    // ---- lookups ----

    private JSONObject student(JSONObject request) throws JSONException {
        return data.isSchoolKey(request) ? data.student(SchoolData.text(request, "student_id")) : null;
    }

    private JSONObject test(JSONObject request) throws JSONException {
        return data.isSchoolKey(request) ? test(SchoolData.text(request, "assessment_id")) : null;
    }

    private JSONObject test(String id) throws JSONException {
        return SchoolData.find(data.seed().getJSONArray("assessments"), "assessment_id", id);
    }

    private List<JSONObject> testsOf(JSONObject student) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray tests = data.seed().getJSONArray("assessments");
        for (int i = 0; i < tests.length(); i++) {
            if (tests.getJSONObject(i).getString("class").equals(student.getString("student_class"))) {
                out.add(tests.getJSONObject(i));
            }
        }
        return out;
    }

    private List<JSONObject> attempts(String studentId, JSONObject test) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = data.seed().getJSONArray("assessment_attempts");
        for (int i = 0; i < all.length(); i++) {
            JSONObject attempt = all.getJSONObject(i);
            if (attempt.getString("student_id").equals(studentId) && attempt.getString("assessment_id").equals(test.getString("assessment_id"))) {
                out.add(attempt);
            }
        }
        return out;
    }

    /** The refusal when the student has used every attempt the test allows, else null. */
    private String attemptsUsed(JSONObject student, JSONObject test) throws JSONException {
        int allowed = 1 + Integer.parseInt(test.getString("assessment_improvement"));
        int taken = attempts(student.getString("student_id"), test).size();
        return taken < allowed ? null : "You have taken " + test.getString("assessment_title") + " " + taken
                + (taken == 1 ? " time" : " times") + "; no more attempts are allowed";
    }
}
