// The school's server replacement: the attendance, bus attendance, leave, holiday and academic calendar endpoints.
package com.veltavex.parent.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A student's day is computed from the seed's "attendance" key: the class timetable of that
 * weekday (periods PRESENT, ABSENT where the student's "absent" list names the period, ONGOING
 * while a period of today runs) and the student's bus punches (the bus's usual times, later on a
 * "late" day). School days are weekdays of the school year outside "holidays" and "vacations";
 * nothing is recorded for a day still to come. Leaves are kept under "leaves".
 */
public class AttendanceArea {

    private static final DateTimeFormatter DAY_MONTH_YEAR = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final String[] BUS_STATUSES = {"Left from home.", "Drop in school", "Boarded from school", "Drop in home"};

    private final SchoolData data;

    public AttendanceArea(SchoolData data) {
        this.data = data;
    }

    public void routes(Map<String, SchoolServer.Endpoint> routes) {
        routes.put("api/veltavex/attendance", this::attendanceDetails);
        routes.put("api/veltavex/bus/track/daily", this::trackDaily);
        routes.put("api/veltavex/leave/list", this::leaveList);
        routes.put("api/veltavex/leave/apply", this::leaveApply);
        routes.put("api/veltavex/leave/cancel", this::leaveCancel);
        routes.put("api/veltavex/holidays", this::holidays);
        routes.put("api/veltavex/academic_calendar", this::academicCalendar);
    }

    /** The student's periods and bus punches of the requested day, in time order. */
    JSONObject attendanceDetails(JSONObject request) throws JSONException {
        JSONObject student = data.isSchoolKey(request) ? data.student(SchoolData.text(request, "student_id")) : null;
        if (student == null) {
            return SchoolData.failure("Unknown student");
        }
        LocalDate day = LocalDate.parse(SchoolData.text(request, "date"));
        String closed = closedReason(day);
        if (closed != null) {
            return SchoolData.failure(closed);
        }
        List<JSONObject> rows = new ArrayList<>();
        JSONArray times = attendance().getJSONArray("periods");
        JSONObject timetable = timetable(student);
        JSONArray subjects = timetable.getJSONArray(day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        JSONArray absent = absentPeriods(student, day);
        for (int i = 0; i < subjects.length(); i++) {
            LocalTime start = LocalTime.parse(times.getJSONArray(i).getString(0));
            LocalTime end = LocalTime.parse(times.getJSONArray(i).getString(1));
            boolean ongoing = day.equals(LocalDate.now()) && !end.isBefore(LocalTime.now());
            if (ongoing && start.isAfter(LocalTime.now())) {
                continue;
            }
            String subject = subjects.getString(i);
            rows.add(row(ongoing ? "ONGOING" : contains(absent, i + 1) ? "ABSENT" : "PRESENT", start, "", "class")
                    .put("period", String.valueOf(i + 1))
                    .put("period_start_time", start.toString() + ":00")
                    .put("period_end_time", end.toString() + ":00")
                    .put("subject", subject)
                    .put("teacher", timetable.getJSONObject("teachers").getString(subject)));
        }
        JSONObject bus = own(student).optJSONObject("bus");
        for (JSONObject punch : busPunches(student, day)) {
            rows.add(row(punch.getString("status"), LocalTime.parse(punch.getString("time")), punch.getString("place"), "bus")
                    .put("vehicle", bus.getString("vehicle"))
                    .put("period_start_time", JSONObject.NULL)
                    .put("period_end_time", JSONObject.NULL)
                    .put("arrival_status", punch.getString("arrival_status")));
        }
        rows.sort((a, b) -> a.optString("check_in_out").compareTo(b.optString("check_in_out")));
        JSONObject answer = SchoolData.success(rows.isEmpty() ? "No attendance marked yet for " + day : rows.size() + " entries");
        return answer.put("list", new JSONArray(rows));
    }

    /** The school, the student's pickup and drop points and the day's punches, for the map. */
    JSONObject trackDaily(JSONObject request) throws JSONException {
        JSONObject student = data.isSchoolKey(request) ? data.student(SchoolData.text(request, "student_id")) : null;
        if (student == null) {
            return SchoolData.failure("Unknown student");
        }
        JSONObject school = attendance().getJSONObject("school");
        JSONObject answer = SchoolData.success("Bus attendance of " + student.getString("student_name"));
        answer.put("school", new JSONObject().put("school_latitude", school.getDouble("latitude"))
                .put("school_longitude", school.getDouble("longitude")).put("school_name", school.getString("school_name"))
                .put("customer_school_geofence", school.getString("school_geofence"))
                .put("customer_pickup_geofence", school.getString("pickup_geofence")));
        JSONObject bus = own(student).optJSONObject("bus");
        JSONArray punches = new JSONArray();
        if (bus != null) {
            answer.put("pickup_point", point(bus.getJSONObject("pickup_point")));
            answer.put("drop_point", point(bus.getJSONObject("drop_point")));
            List<JSONObject> day = busPunches(student, LocalDate.parse(SchoolData.text(request, "date")));
            JSONObject trip = new JSONObject();
            for (int i = 0; i < day.size(); i++) {
                String leg = i < 2 ? "pickup" : "drop";
                JSONObject punch = day.get(i);
                String prefix = i % 2 == 0 ? "punch_in_" : "punch_out_";
                if (!trip.has(leg)) {
                    trip.put(leg, new JSONObject());
                }
                trip.getJSONObject(leg).put(prefix + "latitude", punch.getDouble("latitude"))
                        .put(prefix + "longitude", punch.getDouble("longitude"))
                        .put(prefix + "location", punch.getString("place")).put(prefix + "time", punch.getString("time"));
            }
            if (trip.length() > 0) {
                punches.put(trip);
            }
        }
        return answer.put("attendance", punches);
    }

    /** The student's leaves that touch the requested dates, latest first. */
    JSONObject leaveList(JSONObject request) throws JSONException {
        JSONObject student = data.isSchoolKey(request) ? data.student(SchoolData.text(request, "student_id")) : null;
        if (student == null) {
            return SchoolData.failure("Unknown student");
        }
        String from = SchoolData.text(request, "leave_start_date");
        String to = SchoolData.text(request, "leave_end_date");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject leave : leavesOf(student)) {
            if (leave.getString("leave_to_date").compareTo(from) >= 0 && leave.getString("leave_from_date").compareTo(to) <= 0) {
                JSONObject row = new JSONObject(leave.toString());
                row.remove("student_id");
                rows.add(row.put("student_name", student.getString("student_name"))
                        .put("student_class", student.getString("student_class") + " " + student.getString("student_division"))
                        .put("student_admission_num", student.getString("student_admission_num")));
            }
        }
        // latest first; of two starting the same day, the one applied later
        rows.sort((a, b) -> (b.optString("leave_from_date") + String.format("%6s", b.optString("leave_id")))
                .compareTo(a.optString("leave_from_date") + String.format("%6s", a.optString("leave_id"))));
        JSONObject answer = SchoolData.success(rows.isEmpty() ? "No leaves applied" : rows.size() + " leaves");
        return answer.put("list", new JSONArray(rows));
    }

    /** A new pending leave for the student the admission number names; dates come as dd-MM-yyyy. */
    JSONObject leaveApply(JSONObject request) throws JSONException {
        JSONObject student = data.isSchoolKey(request) ? data.studentByAdmission(SchoolData.text(request, "admission_num")) : null;
        if (student == null) {
            return SchoolData.failure("Unknown student");
        }
        JSONArray leaves = data.seed().getJSONArray("leaves");
        int lastId = 0;
        for (int i = 0; i < leaves.length(); i++) {
            lastId = Math.max(lastId, Integer.parseInt(leaves.getJSONObject(i).getString("leave_id")));
        }
        LocalDate from = LocalDate.parse(SchoolData.text(request, "leave_from_date"), DAY_MONTH_YEAR);
        LocalDate to = LocalDate.parse(SchoolData.text(request, "leave_to_date"), DAY_MONTH_YEAR);
        leaves.put(new JSONObject().put("leave_id", String.valueOf(lastId + 1)).put("student_id", student.getString("student_id"))
                .put("leave_from_date", from.toString()).put("leave_to_date", to.toString())
                .put("leave_no_of_days", SchoolData.text(request, "leave_no_of_days"))
                .put("leave_apply_date", LocalDate.now().toString()).put("leave_status", "pending")
                .put("leave_reason", SchoolData.text(request, "leave_reason"))
                .put("leave_type", SchoolData.text(request, "leave_type")).put("leave_mode", SchoolData.text(request, "leave_mode")));
        return SchoolData.success("Leave applied for " + student.getString("student_name") + " from "
                + from.format(DAY_MONTH_YEAR) + " to " + to.format(DAY_MONTH_YEAR));
    }

    /** A pending leave becomes canceled; a leave already decided is not changed. */
    JSONObject leaveCancel(JSONObject request) throws JSONException {
        JSONArray leaves = data.seed().getJSONArray("leaves");
        for (int i = 0; data.isSchoolKey(request) && i < leaves.length(); i++) {
            JSONObject leave = leaves.getJSONObject(i);
            if (leave.getString("leave_id").equals(SchoolData.text(request, "leave_id"))) {
                if (!leave.getString("leave_status").equals("pending")) {
                    return SchoolData.failure("This leave is " + leave.getString("leave_status") + " and can no longer be cancelled");
                }
                leave.put("leave_status", "canceled");
                return SchoolData.success("Leave cancelled");
            }
        }
        return SchoolData.failure("No such leave");
    }

    /** The school's holidays and vacations by month of the school year, both arrays in every month. */
    JSONObject holidays(JSONObject request) throws JSONException {
        if (!data.isSchoolKey(request)) {
            return SchoolData.failure("Unknown school");
        }
        JSONObject year = data.school().getJSONObject("academic_year");
        JSONObject months = new JSONObject();
        for (YearMonth month = YearMonth.parse(year.getString("start_date").substring(0, 7));
             !month.isAfter(YearMonth.parse(year.getString("end_date").substring(0, 7))); month = month.plusMonths(1)) {
            JSONArray holidays = new JSONArray();
            for (JSONObject holiday : list("holidays")) {
                if (YearMonth.from(LocalDate.parse(holiday.getString("holiday_date"))).equals(month)) {
                    holidays.put(new JSONObject().put("name", holiday.getString("holiday_name")).put("date", holiday.getString("holiday_date")));
                }
            }
            JSONArray vacations = new JSONArray();
            for (JSONObject vacation : list("vacations")) {
                YearMonth first = YearMonth.parse(vacation.getString("vacation_start_date").substring(0, 7));
                YearMonth last = YearMonth.parse(vacation.getString("vacation_end_date").substring(0, 7));
                if (!month.isBefore(first) && !month.isAfter(last)) {
                    // a vacation that began in an earlier month is listed again without its start
                    vacations.put(new JSONObject().put("name", vacation.getString("vacation_name"))
                            .put("start_date", month.equals(first) ? vacation.getString("vacation_start_date") : "")
                            .put("end_date", vacation.getString("vacation_end_date")));
                }
            }
            months.put(month.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + month.getYear(),
                    new JSONObject().put("holiday", holidays).put("vacation", vacations));
        }
        return SchoolData.success(year.getString("name")).put("data", months);
    }

    /**
     * The month of the requested date: its holidays, vacations, school events and the student's
     * leaves (not canceled or rejected), its working days, the leave days among them and the
     * share of periods attended on the working days before today.
     */
    JSONObject academicCalendar(JSONObject request) throws JSONException {
        JSONObject student = data.isSchoolKey(request) ? data.studentByAdmission(SchoolData.text(request, "admission_num")) : null;
        if (student == null) {
            return SchoolData.failure("Unknown student");
        }
        YearMonth month = YearMonth.from(LocalDate.parse(SchoolData.text(request, "date")));
        JSONObject answer = SchoolData.success(month.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + month.getYear());
        JSONArray holidays = new JSONArray();
        for (JSONObject holiday : list("holidays")) {
            if (YearMonth.from(LocalDate.parse(holiday.getString("holiday_date"))).equals(month)) {
                holidays.put(holiday);
            }
        }
        answer.put("holidays", holidays);
        answer.put("vacation", overlapping(list("vacations"), "vacation_start_date", "vacation_end_date", month));
        answer.put("school_evets", overlapping(list("school_events"), "school_event_start_date", "school_event_end_date", month));
        JSONArray leaves = new JSONArray();
        int leaveDays = 0;
        for (JSONObject leave : leavesOf(student)) {
            if (leave.getString("leave_status").matches("canceled|rejected")) {
                continue;
            }
            LocalDate from = LocalDate.parse(leave.getString("leave_from_date"));
            if (YearMonth.from(from).equals(month)) {
                leaves.put(new JSONObject().put("leave_reason", leave.getString("leave_reason")).put("leave_from_date", from.toString()));
            }
            for (LocalDate day = from; !day.isAfter(LocalDate.parse(leave.getString("leave_to_date"))); day = day.plusDays(1)) {
                leaveDays += YearMonth.from(day).equals(month) && schoolDay(day) ? 1 : 0;
            }
        }
        answer.put("leaves", leaves);
        int workingDays = 0;
        int periods = 0;
        int attended = 0;
        int perDay = attendance().getJSONArray("periods").length();
        for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()); day = day.plusDays(1)) {
            if (schoolDay(day)) {
                workingDays++;
                if (day.isBefore(LocalDate.now())) {
                    periods += perDay;
                    attended += perDay - absentPeriods(student, day).length();
                }
            }
        }
        answer.put("attendance_percentage", periods == 0 ? "0" : String.format(Locale.ENGLISH, "%.2f", attended * 100.0 / periods));
        return answer.put("leave_days", String.valueOf(leaveDays)).put("working_days", String.valueOf(workingDays));
    }

    // ---- helpers ----

    private JSONObject attendance() throws JSONException {
        return data.seed().getJSONObject("attendance");
    }

    private List<JSONObject> list(String key) throws JSONException {
        JSONArray array = data.seed().getJSONArray(key);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    private List<JSONObject> leavesOf(JSONObject student) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject leave : list("leaves")) {
            if (leave.getString("student_id").equals(student.getString("student_id"))) {
                out.add(leave);
            }
        }
        return out;
    }

    /** The student's own attendance data: absent periods by day, and the bus if the student rides one. */
    private JSONObject own(JSONObject student) throws JSONException {
        return attendance().getJSONObject("students").getJSONObject(student.getString("student_id"));
    }

    private JSONObject timetable(JSONObject student) throws JSONException {
        return attendance().getJSONObject("timetables")
                .getJSONObject(student.getString("student_class") + " " + student.getString("student_division"));
    }

    private JSONArray absentPeriods(JSONObject student, LocalDate day) throws JSONException {
        JSONArray absent = own(student).getJSONObject("absent").optJSONArray(day.toString());
        return absent == null ? new JSONArray() : absent;
    }

    private static boolean contains(JSONArray numbers, int number) throws JSONException {
        for (int i = 0; i < numbers.length(); i++) {
            if (numbers.getInt(i) == number) {
                return true;
            }
        }
        return false;
    }

    /** A weekday of the school year that is no holiday or vacation day. */
    private boolean schoolDay(LocalDate day) throws JSONException {
        JSONObject year = data.school().getJSONObject("academic_year");
        return !day.isBefore(LocalDate.parse(year.getString("start_date"))) && !day.isAfter(LocalDate.parse(year.getString("end_date")))
                && day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY && offDay(day) == null;
    }

    /** Why no attendance is kept on this day (no school day, or still to come), or null. */
    private String closedReason(LocalDate day) throws JSONException {
        String off = offDay(day);
        if (off != null) {
            return "No school: " + off;
        }
        if (!schoolDay(day)) {
            return "No school on " + day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + ", " + day;
        }
        return day.isAfter(LocalDate.now()) ? "No attendance yet for " + day : null;
    }

    /** The holiday or vacation that falls on this day, or null. */
    private String offDay(LocalDate day) throws JSONException {
        for (JSONObject holiday : list("holidays")) {
            if (holiday.getString("holiday_date").equals(day.toString())) {
                return holiday.getString("holiday_name");
            }
        }
        for (JSONObject vacation : list("vacations")) {
            if (day.toString().compareTo(vacation.getString("vacation_start_date")) >= 0
                    && day.toString().compareTo(vacation.getString("vacation_end_date")) <= 0) {
                return vacation.getString("vacation_name");
            }
        }
        return null;
    }

    /**
     * The bus punches of a school day (left home, reached school, boarded at school, dropped
     * home), those of today only once their time has come; none when the student rode no bus or
     * missed every period.
     */
    private List<JSONObject> busPunches(JSONObject student, LocalDate day) throws JSONException {
        List<JSONObject> punches = new ArrayList<>();
        JSONObject bus = own(student).optJSONObject("bus");
        int perDay = attendance().getJSONArray("periods").length();
        if (bus == null || closedReason(day) != null || absentPeriods(student, day).length() == perDay) {
            return punches;
        }
        int late = bus.getJSONObject("late").optInt(day.toString());
        JSONObject school = attendance().getJSONObject("school");
        JSONObject[] places = {bus.getJSONObject("pickup_point"), school, school, bus.getJSONObject("drop_point")};
        for (int i = 0; i < BUS_STATUSES.length; i++) {
            LocalTime time = LocalTime.parse(bus.getJSONArray("times").getString(i)).plusMinutes(i < 2 ? late : 0);
            if (day.equals(LocalDate.now()) && time.isAfter(LocalTime.now())) {
                break;
            }
            JSONObject place = places[i];
            punches.add(new JSONObject().put("status", BUS_STATUSES[i]).put("time", time.toString() + ":00")
                    .put("place", place.has("name") ? place.getString("name") : place.getString("school_name"))
                    .put("latitude", place.getDouble("latitude")).put("longitude", place.getDouble("longitude"))
                    .put("arrival_status", i < 2 && late > 0 ? "Late by " + late + " min" : "On time"));
        }
        return punches;
    }

    private static JSONObject row(String status, LocalTime time, String location, String type) throws JSONException {
        return new JSONObject().put("status", status).put("check_in_out", time.toString()).put("location", location)
                .put("type", type).put("flag", "").put("vehicle", "").put("period", "").put("subject", "")
                .put("teacher", "").put("arrival_status", "");
    }

    private static JSONObject point(JSONObject place) throws JSONException {
        return new JSONObject().put("pickup_point_latitude", place.getDouble("latitude"))
                .put("pickup_point_longitude", place.getDouble("longitude")).put("pickup_point_name", place.getString("name"));
    }

    /** The entries whose start..end range touches the month, as stored. */
    private static JSONArray overlapping(List<JSONObject> entries, String start, String end, YearMonth month) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject entry : entries) {
            if (entry.getString(end).compareTo(month.atDay(1).toString()) >= 0
                    && entry.getString(start).compareTo(month.atEndOfMonth().toString()) <= 0) {
                out.put(entry);
            }
        }
        return out;
    }
}
