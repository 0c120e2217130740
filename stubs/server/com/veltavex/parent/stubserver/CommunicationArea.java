// The school's server replacement: the communication and news endpoints (teachers, administrators, announcements, video conference, education news).
package com.veltavex.parent.stubserver;

import static com.veltavex.parent.stubserver.SchoolData.failure;
import static com.veltavex.parent.stubserver.SchoolData.success;
import static com.veltavex.parent.stubserver.SchoolData.text;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Teachers, administrators and announcements of the school, the online classes of the student's
 * class (its conference room, today's periods, and joins and leaves kept per student) and the
 * news, from the keys teachers, administrators, announcements, conference, conference_attendance
 * and news of the data.
 */
public class CommunicationArea {

    private static final int ANNOUNCEMENTS_PER_PAGE = 10;
    /** Period times as the app reads them ("hh:mm aa"). */
    private static final DateTimeFormatter PERIOD_TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    private final SchoolData data;

    public CommunicationArea(SchoolData data) {
        this.data = data;
    }

    public void routes(Map<String, SchoolServer.Endpoint> routes) {
        routes.put("api/veltavex/communication/teachers", this::teachers);
        routes.put("api/veltavex/communication/administrators", this::administrators);
        routes.put("api/veltavex/communication/announcements", this::announcements);
        routes.put("api/veltavex/conference/info", this::conferenceInfo);
        routes.put("api/veltavex/conference/markattendance", this::markAttendance);
        routes.put("api/news/page", this::newsPage);
        routes.put("api/news/details", this::newsDetails);
    }

    /** The school's teachers, by first name. */
    JSONObject teachers(JSONObject request) throws JSONException {
        if (!data.isSchoolKey(request)) {
            return failure("Invalid school key");
        }
        List<JSONObject> teachers = list(data.seed().getJSONArray("teachers"));
        if (teachers.isEmpty()) {
            return failure("No teachers are listed for " + data.school().getString("customer_name"));
        }
        teachers.sort((a, b) -> a.optString("name").compareTo(b.optString("name")));
        return success(teachers.size() + " teachers").put("list", new JSONArray(teachers));
    }

    /**
     * The school's administrators, one entry of "test" each: the app sends no field and reads only
     * how many entries there are, plus test_name, assignee, due_date and Duration beside the list
     * (an assessment's keys, which it does not show); those are answered empty.
     */
    JSONObject administrators(JSONObject request) throws JSONException {
        JSONArray administrators = data.seed().getJSONArray("administrators");
        if (administrators.length() == 0) {
            return failure("No administrators are listed for " + data.school().getString("customer_name"));
        }
        JSONObject answer = success(administrators.length() + " administrators").put("test", administrators);
        for (String key : new String[]{"test_name", "assignee", "due_date", "Duration"}) {
            answer.put(key, "");
        }
        return answer;
    }

    /** The school's announcements, newest first, a page at a time (next_page: the next one, or "false"). */
    JSONObject announcements(JSONObject request) throws JSONException {
        if (!data.isSchoolKey(request)) {
            return failure("Invalid school key");
        }
        List<JSONObject> all = list(data.seed().getJSONArray("announcements"));
        if (all.isEmpty()) {
            return failure("No announcements yet");
        }
        all.sort((a, b) -> b.optString("announcement_date").compareTo(a.optString("announcement_date")));
        int page = text(request, "page").matches("\\d+") ? Integer.parseInt(text(request, "page")) : 1;
        int end = Math.min(all.size(), page * ANNOUNCEMENTS_PER_PAGE);
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * ANNOUNCEMENTS_PER_PAGE; i < end; i++) {
            rows.put(all.get(i));
        }
        return success(all.size() + " announcements").put("list", rows)
                .put("next_page", end < all.size() ? String.valueOf(page + 1) : "false");
    }

    /** The conference room of the student's class and its periods, with each period's teacher. */
    JSONObject conferenceInfo(JSONObject request) throws JSONException {
        JSONObject student = data.isSchoolKey(request) ? data.student(text(request, "student_id")) : null;
        if (student == null) {
            return failure("No such student");
        }
        JSONObject room = roomOf(student);
        if (room == null) {
            return failure("No online classes for class " + className(student));
        }
        JSONObject conference = new JSONObject().put("domain", data.seed().getJSONObject("conference").getString("domain"))
                .put("room_name", room.getString("room_name")).put("chat_subject", room.getString("chat_subject"));
        JSONArray timetable = new JSONArray();
        JSONArray periods = room.getJSONArray("periods");
        for (int i = 0; i < periods.length(); i++) {
            JSONObject period = periods.getJSONObject(i);
            JSONObject teacher = teacher(period.getString("teacher_id"));
            timetable.put(new JSONObject().put("period", period.getString("period")).put("subject", period.getString("subject"))
                    .put("teacher_name", teacher.getString("name") + " " + teacher.getString("teacher_last_name"))
                    .put("start_time", period.getString("start_time")).put("end_time", period.getString("end_time"))
                    .put("teacher_image", teacher.getString("profile_image")).put("gender", teacher.getString("teacher_gender")));
        }
        return success("Online classes of class " + className(student))
                .put("conference", new JSONArray().put(conference)).put("timetable", timetable);
    }

    /**
     * A student's join (only while a period of the class runs, by this machine's clock) or leave
     * (of the period last joined), kept in conference_attendance.
     */
    JSONObject markAttendance(JSONObject request) throws JSONException {
        JSONObject student = data.isSchoolKey(request) ? data.student(text(request, "student_id")) : null;
        JSONObject room = student == null ? null : roomOf(student);
        if (room == null) {
            return failure("No online classes for this student");
        }
        JSONArray attendance = data.seed().getJSONArray("conference_attendance");
        LocalTime now = LocalTime.now().truncatedTo(ChronoUnit.MINUTES);
        JSONObject period = null;
        if (text(request, "action").equals("join")) {
            JSONArray periods = room.getJSONArray("periods");
            for (int i = 0; i < periods.length(); i++) {
                JSONObject candidate = periods.getJSONObject(i);
                if (now.isAfter(time(candidate, "start_time")) && now.isBefore(time(candidate, "end_time"))) {
                    period = candidate;
                }
            }
            if (period == null) {
                return failure("No online class of class " + className(student) + " is running at " + now.format(PERIOD_TIME));
            }
        } else if (text(request, "action").equals("leave")) {
            for (int i = 0; i < attendance.length(); i++) {
                JSONObject entry = attendance.getJSONObject(i);
                if (entry.getString("student_id").equals(student.getString("student_id")) && entry.getString("action").equals("join")) {
                    period = entry;
                }
            }
            if (period == null) {
                return failure(student.getString("student_name") + " has joined no online class");
            }
        } else {
            return failure("Unknown action " + text(request, "action"));
        }
        String action = text(request, "action");
        attendance.put(new JSONObject().put("student_id", student.getString("student_id")).put("action", action)
                .put("period", period.getString("period")).put("subject", period.getString("subject"))
                .put("date", LocalDate.now().toString()).put("time", now.format(PERIOD_TIME)));
        return success(student.getString("student_name") + (action.equals("join") ? " joined " : " left ")
                + period.getString("period") + " (" + period.getString("subject") + ") at " + now.format(PERIOD_TIME));
    }

    /** Page N of the news: the Nth newest item (the app's news call reads one item a page). */
    JSONObject newsPage(JSONObject request) throws JSONException {
        List<JSONObject> news = newsNewestFirst();
        int page = text(request, "_path").matches("\\d+") ? Integer.parseInt(text(request, "_path")) : 0;
        if (page < 1 || page > news.size()) {
            return failure("No news on page " + text(request, "_path"));
        }
        return newsItem(news.get(page - 1));
    }

    /** The details of the news item the request's id names; the app names none, so the newest. */
    JSONObject newsDetails(JSONObject request) throws JSONException {
        List<JSONObject> news = newsNewestFirst();
        for (JSONObject item : news) {
            if (item.getString("news_id").equals(text(request, "id"))) {
                return newsItem(item);
            }
        }
        return news.isEmpty() ? failure("No news yet") : newsItem(news.get(0));
    }

    // ---- helpers ----

    /** A news item in the keys the app's news models read; the image as a full address, which the app loads as it is. */
    private static JSONObject newsItem(JSONObject item) throws JSONException {
        return new JSONObject().put("id", item.getString("news_id")).put("heading", item.getString("title"))
                .put("description", item.getString("description")).put("date_time", item.getString("date"))
                .put("likecount", String.valueOf(item.getInt("likes"))).put("keyword", item.getString("keyword"))
                .put("image", System.getProperty(SchoolServer.URL_PROPERTY, "") + item.getString("image"));
    }

    private List<JSONObject> newsNewestFirst() throws JSONException {
        List<JSONObject> news = list(data.seed().getJSONArray("news"));
        news.sort((a, b) -> b.optString("date").compareTo(a.optString("date")));
        return news;
    }

    private JSONObject roomOf(JSONObject student) throws JSONException {
        JSONArray rooms = data.seed().getJSONObject("conference").getJSONArray("rooms");
        for (int i = 0; i < rooms.length(); i++) {
            JSONObject room = rooms.getJSONObject(i);
            if (room.getString("class").equals(student.getString("student_class"))
                    && room.getString("division").equals(student.getString("student_division"))) {
                return room;
            }
        }
        return null;
    }

    private JSONObject teacher(String teacherId) throws JSONException {
        for (JSONObject teacher : list(data.seed().getJSONArray("teachers"))) {
            if (teacher.getString("teacher_id").equals(teacherId)) {
                return teacher;
            }
        }
        throw new JSONException("No teacher " + teacherId);
    }

    private static String className(JSONObject student) throws JSONException {
        return student.getString("student_class") + " " + student.getString("student_division");
    }

    private static LocalTime time(JSONObject period, String key) throws JSONException {
        return LocalTime.parse(period.getString(key), PERIOD_TIME);
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }
}
