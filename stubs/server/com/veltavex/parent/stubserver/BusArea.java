// The school's server replacement: the bus endpoints (route, switch and change of a point, tracking, fare, renewal, authorised persons).
package com.veltavex.parent.stubserver;

import static com.veltavex.parent.stubserver.SchoolData.failure;
import static com.veltavex.parent.stubserver.SchoolData.success;
import static com.veltavex.parent.stubserver.SchoolData.text;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

/**
 * Answers from the seed's "bus" key: routes (a depot, ordered points with their pickup and drop
 * times and monthly fares), vehicles (crew and today's positions), each student's route, points,
 * requested points, paid and due fares, and the authorised persons. A route's pickup trip runs from
 * the depot through its points to the school, its drop trip back the other way.
 */
public class BusArea {

    private static final DateTimeFormatter LABEL = DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter RENEW = DateTimeFormatter.ofPattern("MMM-yyyy", Locale.ENGLISH);

    private final SchoolData data;

    public BusArea(SchoolData data) {
        this.data = data;
    }

    public void routes(Map<String, SchoolServer.Endpoint> routes) {
        routes.put("api/veltavex/bus/route", this::route);
        routes.put("api/veltavex/bus/route/students", this::route);
        routes.put("api/veltavex/bus/switch_location", this::switchLocation);
        routes.put("api/veltavex/bus/change_location", this::changeLocation);
        routes.put("api/veltavex/bus/track", this::track);
        routes.put("api/veltavex/bus/fare", this::fare);
        routes.put("api/veltavex/bus/renew", this::renew);
        routes.put("api/veltavex/bus/guardians", this::guardians);
        routes.put("api/veltavex/bus/guardians/save", this::saveGuardian);
    }

    /** The route of the student the admission number names: both trips, the student's points, the crew. */
    JSONObject route(JSONObject request) throws JSONException {
        JSONObject student = student(request);
        if (student == null) {
            return failure("No bus route for admission number " + text(request, "admission_num"));
        }
        JSONObject bus = bus(student), route = routeOf(bus), vehicle = vehicle(route);
        JSONObject answer = success("Route of " + student.getString("student_name"));
        answer.put("school", new JSONArray().put(school()));
        JSONArray requested = new JSONArray();
        for (String trip : new String[]{"pickup", "drop"}) {
            boolean pickup = trip.equals("pickup");
            JSONObject start = pickup ? place(route.getJSONObject("depot")) : place(schoolPoint());
            JSONObject end = pickup ? place(schoolPoint()) : place(route.getJSONObject("depot"));
            answer.put(pickup ? "trip_start" : "drop_start", end("trip_start", start, route.getString(trip + "_start")));
            answer.put(pickup ? "trip_end" : "drop_end", end("trip_end", end, route.getString(trip + "_end")));
            JSONArray points = new JSONArray();
            for (JSONObject point : points(route, trip)) {
                points.put(point(point));
            }
            answer.put(trip + "_route_points", points);
            JSONObject own = point(route, bus.getString(trip + "_point_id"));
            JSONObject position = latest(vehicle);
            JSONObject details = point(own).put("trip_id", route.getString("route_id")).put("route_id", route.getString("route_id"))
                    .put("route_name", route.getString("route_name")).put("shift_name", vehicle.getString("shift_name"))
                    .put("vehicle_number", vehicle.getString("vehicle_number")).put("vehicle_imei", vehicle.getString("imei"))
                    .put("driver_name", vehicle.getJSONObject("driver").getString("name"))
                    .put("driver_mobile", vehicle.getJSONObject("driver").getString("mobile"))
                    .put("helper_name", vehicle.getJSONObject("helper").getString("name"))
                    .put("helper_mobile", vehicle.getJSONObject("helper").getString("mobile"))
                    .put("latitude", position.getDouble("latitude")).put("longitude", position.getDouble("longitude"))
                    .put("loc_current_time", position.getString("time")).put("loc_current_date", "2026-12-14")
                    .put("place", passed(route, vehicle));
            JSONArray asked = bus.getJSONArray("requested_points");
            for (int i = 0; i < asked.length(); i++) {
                JSONObject ask = asked.getJSONObject(i);
                if (ask.getString("trip_type").equals(trip)) {
                    details.put("requested_points", new JSONObject().put("pickup_point_latitude", ask.getDouble("latitude"))
                            .put("pickup_point_longitude", ask.getDouble("longitude")));
                    requested.put(new JSONObject().put("routing_triptype", trip)
                            .put("routing_latitude", ask.getDouble("latitude")).put("routing_longitude", ask.getDouble("longitude")));
                }
            }
            answer.put(trip, details);
        }
        if (requested.length() > 0) {
            answer.put("requested_points", requested);
        }
        return answer;
    }

    /** Moves the student's point on the trip to another point of the same route. */
    JSONObject switchLocation(JSONObject request) throws JSONException {
        JSONObject student = student(request);
        if (student == null) {
            return failure("No bus route for admission number " + text(request, "admission_num"));
        }
        JSONObject bus = bus(student), route = routeOf(bus);
        String trip = text(request, "trip_type");
        if (!route.getString("route_id").equals(text(request, "trip_id")) || !(trip.equals("pickup") || trip.equals("drop"))) {
            return failure("No " + trip + " trip " + text(request, "trip_id") + " for " + student.getString("student_name"));
        }
        JSONObject point = point(route, text(request, "pickup_point_id"));
        if (point == null) {
            return failure("That point is not on " + route.getString("route_name"));
        }
        bus.put(trip + "_point_id", point.getString("point_id"));
        return success(student.getString("student_name") + "'s " + trip + " point is now " + point.getString("name"));
    }

    /** Keeps a requested location for the trip; the route answers it as requested_point(s). */
    JSONObject changeLocation(JSONObject request) throws JSONException {
        JSONObject student = student(request);
        if (student == null) {
            return failure("No bus route for admission number " + text(request, "admission_num"));
        }
        JSONArray asked = bus(student).getJSONArray("requested_points");
        asked.put(new JSONObject().put("trip_type", text(request, "trip_type"))
                .put("latitude", request.getDouble("latitude")).put("longitude", request.getDouble("longitude")));
        return success("Your request for a new " + text(request, "trip_type") + " location has been sent to the school");
    }

    /**
     * The student's vehicle on the trip it runs: its latest position, the student's point as
     * source_point, and the trip's points with their times and the times the vehicle passed them.
     */
    JSONObject track(JSONObject request) throws JSONException {
        JSONObject student = student(request);
        if (student == null) {
            return failure("No bus to track for admission number " + text(request, "admission_num"));
        }
        JSONObject bus = bus(student), route = routeOf(bus), vehicle = vehicle(route);
        String trip = vehicle.getString("running_trip");
        boolean pickup = trip.equals("pickup");
        JSONObject position = latest(vehicle);
        JSONObject list = new JSONObject().put("imei", vehicle.getString("imei"))
                .put("vehicle_number", vehicle.getString("vehicle_number"))
                .put("vehicle_registration_no", vehicle.getString("registration_no"))
                .put("vehicle_model_no", vehicle.getString("model_no")).put("vehicle_type", vehicle.getString("type"))
                .put("shift_name", vehicle.getString("shift_name")).put("route_name", route.getString("route_name"))
                .put("route_id", route.getString("route_id")).put("student_name", student.getString("student_name"))
                .put("estimated_time_display", "false").put("direction", pickup ? "towards-school" : "towards-home")
                .put("trip_type", trip).put("place", passed(route, vehicle))
                .put("latitude", position.getDouble("latitude")).put("longitude", position.getDouble("longitude"))
                .put("heading_angle", position.getString("heading")).put("loc_current_time", position.getString("time"));
        for (String crew : new String[]{"driver", "helper"}) {
            JSONObject person = vehicle.getJSONObject(crew);
            list.put(crew + "_name", person.getString("name")).put(crew + "_mobile", person.getString("mobile"))
                    .put(crew + "_image", person.getString("image"));
        }
        JSONObject answer = success("Tracking " + vehicle.getString("vehicle_number"));
        answer.put("list", list);
        answer.put("school", new JSONArray().put(school()));
        answer.put("source_point", point(point(route, bus.getString(trip + "_point_id"))));
        JSONObject start = pickup ? route.getJSONObject("depot") : schoolPoint();
        JSONObject end = pickup ? schoolPoint() : route.getJSONObject("depot");
        answer.put("trip_start", end("trip_start", place(start), route.getString(trip + "_start"))
                .put("actual_start_time", passedAt(vehicle, start)));
        answer.put("trip_end", end("trip_end", place(end), route.getString(trip + "_end"))
                .put("actual_end_time", passedAt(vehicle, end)));
        JSONArray points = new JSONArray();
        for (JSONObject point : points(route, trip)) {
            points.put(point(point).put("estimated_time", point.getString(trip + "_time")).put("actual_time", passedAt(vehicle, point)));
        }
        answer.put("route_points", points);
        answer.put("vehicle_current_position", new JSONArray().put(new JSONObject().put("loc_current_time", position.getString("time"))
                .put("latitude", position.getDouble("latitude")).put("longitude", position.getDouble("longitude"))
                .put("heading_angle", position.getString("heading"))));
        return answer;
    }

    /** The student's pickup and drop fares, paid months, months due, and the school's payment settings. */
    JSONObject fare(JSONObject request) throws JSONException {
        JSONObject student = student(request);
        if (student == null) {
            return failure("No bus fare for admission number " + text(request, "admission_num"));
        }
        JSONObject bus = bus(student), route = routeOf(bus);
        JSONObject item = new JSONObject();
        for (String trip : new String[]{"pickup", "drop"}) {
            JSONObject point = point(route, bus.getString(trip + "_point_id"));
            item.put(trip + "_details", new JSONArray().put(new JSONObject().put("route_name", route.getString("route_name"))
                    .put("pickup_point_name", point.getString("name")).put("busfare_amount", point.getDouble("fare"))));
        }
        JSONArray paid = new JSONArray(), due = new JSONArray();
        JSONArray payments = bus.getJSONArray("payments"), dues = dueBills(student.getString("student_id"));
        for (int i = 0; i < payments.length(); i++) {
            JSONObject payment = payments.getJSONObject(i);
            paid.put(new JSONObject().put("busfare_amount", payment.get("amount")).put("busfare_date", payment.getString("date"))
                    .put("busfare_month", months(payment)).put("busfare_payment_mode", payment.getString("mode"))
                    .put("busfare_status", "Paid").put("busfare_invoice_no", payment.getString("invoice_no")));
        }
        for (int i = 0; i < dues.length(); i++) {
            JSONObject bill = dues.getJSONObject(i);
            due.put(new JSONObject().put("busfare_amount", bill.get("amount")).put("busfare_date", bill.getString("date"))
                    .put("busfare_month", months(bill)).put("busfare_invoice_no", bill.getString("invoice_no"))
                    .put("busfare_id", bill.getString("busfare_id")));
        }
        item.put("payment_details", paid).put("dues", due).put("payment_method", data.paymentSettings());
        return success(paid.length() + " paid, " + due.length() + " due").put("list", new JSONArray().put(item));
    }

    /** The student's unpaid fare bills (from, to, amount, invoice_no, busfare_id), none without a bus seat; also the TC's bus-fare dues. */
    JSONArray dueBills(String studentId) throws JSONException {
        JSONObject bus = data.seed().getJSONObject("bus").getJSONObject("students").optJSONObject(studentId);
        return bus == null ? new JSONArray() : bus.getJSONArray("dues");
    }

    /**
     * The months the student can renew: from the month after the last paid or due month to the end
     * of the school year, a row for each of the school's fare terms, at the student's monthly fare.
     */
    JSONObject renew(JSONObject request) throws JSONException {
        JSONObject student = student(request);
        if (student == null) {
            return failure("No transportation to renew for admission number " + text(request, "admission_num"));
        }
        JSONObject bus = bus(student), route = routeOf(bus);
        double monthly = point(route, bus.getString("pickup_point_id")).getDouble("fare")
                + point(route, bus.getString("drop_point_id")).getDouble("fare");
        YearMonth last = YearMonth.parse(data.school().getJSONObject("academic_year").getString("start_date").substring(0, 7)).minusMonths(1);
        for (String kind : new String[]{"payments", "dues"}) {
            JSONArray bills = bus.getJSONArray(kind);
            for (int i = 0; i < bills.length(); i++) {
                YearMonth to = YearMonth.parse(bills.getJSONObject(i).getString("to"));
                last = to.isAfter(last) ? to : last;
            }
        }
        JSONArray rows = new JSONArray();
        JSONArray terms = data.seed().getJSONObject("bus").getJSONArray("terms");
        for (int i = 0; i < terms.length(); i++) {
            YearMonth from = YearMonth.parse(terms.getJSONArray(i).getString(0)), to = YearMonth.parse(terms.getJSONArray(i).getString(1));
            if (!to.isAfter(last)) {
                continue;
            }
            from = from.isAfter(last) ? from : last.plusMonths(1);
            int count = (to.getYear() - from.getYear()) * 12 + to.getMonthValue() - from.getMonthValue() + 1;
            rows.put(new JSONObject().put("busfare_id", "R-" + student.getString("student_id") + "-" + from)
                    .put("busfare_month", from.format(LABEL) + " to " + to.format(LABEL)).put("busfare_amount", monthly * count)
                    .put("busfare_start_month", from.format(RENEW)).put("busfare_end_month", to.format(RENEW))
                    .put("busfare_invoice_no", ""));
        }
        JSONObject answer = success(rows.length() == 0 ? "Transportation is paid to the end of the year" : rows.length() + " terms to renew");
        return answer.put("renewtransportation_list", rows).put("payment_gateway_details", data.paymentSettings());
    }

    /** The authorised persons of the requested student. */
    JSONObject guardians(JSONObject request) throws JSONException {
        if (!data.isSchoolKey(request)) {
            return failure("Your session is not valid, please sign in again");
        }
        JSONArray list = new JSONArray();
        JSONArray all = data.seed().getJSONObject("bus").getJSONArray("guardians");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("student_id").equals(text(request, "student_id"))) {
                list.put(all.getJSONObject(i));
            }
        }
        return (list.length() == 0 ? failure("No authorised persons yet") : success(list.length() + " authorised persons")).put("list", list);
    }

    /**
     * parent_create adds an authorised person to the student; parent_update changes the student's
     * person with the sent e-mail, which the edit form shows but does not let the parent change
     * (the request carries no id).
     */
    JSONObject saveGuardian(JSONObject request) throws JSONException {
        if (!data.isSchoolKey(request) || data.student(text(request, "student_id")) == null) {
            return failure("Select a student");
        }
        JSONArray all = data.seed().getJSONObject("bus").getJSONArray("guardians");
        JSONObject guardian = null;
        if (text(request, "value_type").equals("parent_update")) {
            for (int i = 0; i < all.length() && guardian == null; i++) {
                JSONObject one = all.getJSONObject(i);
                if (one.getString("student_id").equals(text(request, "student_id"))
                        && one.getString("gaurdian_email").equalsIgnoreCase(text(request, "gaurdian_email"))) {
                    guardian = one;
                }
            }
            if (guardian == null) {
                return failure("No authorised person with the e-mail " + text(request, "gaurdian_email"));
            }
        } else {
            guardian = new JSONObject().put("gaurdian_id", "G" + (all.length() + 1)).put("student_id", text(request, "student_id"))
                    .put("parent_id", text(request, "parent_id")).put("gaurdian_image", "");
            all.put(guardian);
        }
        for (String field : new String[]{"gaurdian_first_name", "gaurdian_last_name", "gaurdian_mobile", "gaurdian_email",
                "gaurdian_dob", "gaurdian_gender", "relation_with_kid"}) {
            guardian.put(field, text(request, field));
        }
        return success(guardian.getString("gaurdian_first_name") + " " + guardian.getString("gaurdian_last_name")
                + (text(request, "value_type").equals("parent_update") ? " has been updated" : " has been added"));
    }

    // ---- helpers ----

    private JSONObject student(JSONObject request) throws JSONException {
        JSONObject student = data.isSchoolKey(request) ? data.studentByAdmission(text(request, "admission_num")) : null;
        return student == null || !data.seed().getJSONObject("bus").getJSONObject("students").has(student.getString("student_id"))
                ? null : student;
    }

    private JSONObject bus(JSONObject student) throws JSONException {
        return data.seed().getJSONObject("bus").getJSONObject("students").getJSONObject(student.getString("student_id"));
    }

    private JSONObject routeOf(JSONObject bus) throws JSONException {
        return find("routes", "route_id", bus.getString("route_id"));
    }

    private JSONObject vehicle(JSONObject route) throws JSONException {
        return find("vehicles", "vehicle_id", route.getString("vehicle_id"));
    }

    private JSONObject find(String key, String idField, String id) throws JSONException {
        return SchoolData.find(data.seed().getJSONObject("bus").getJSONArray(key), idField, id);
    }

    private JSONObject schoolPoint() throws JSONException {
        return data.seed().getJSONObject("bus").getJSONObject("school_point");
    }

    private JSONObject school() throws JSONException {
        JSONObject point = schoolPoint();
        return new JSONObject().put("destination", point.getString("name")).put("dest_lat", point.getDouble("latitude"))
                .put("dest_long", point.getDouble("longitude")).put("customer_school_geofence", point.getString("geofence"))
                .put("customer_pickup_geofence", point.getString("pickup_geofence"));
    }

    /** The route's points in the trip's order: the drop trip runs them backwards. */
    private static JSONObject[] points(JSONObject route, String trip) throws JSONException {
        JSONArray points = route.getJSONArray("points");
        JSONObject[] ordered = new JSONObject[points.length()];
        for (int i = 0; i < ordered.length; i++) {
            ordered[trip.equals("pickup") ? i : ordered.length - 1 - i] = points.getJSONObject(i);
        }
        return ordered;
    }

    private static JSONObject point(JSONObject route, String pointId) throws JSONException {
        for (JSONObject point : points(route, "pickup")) {
            if (point.getString("point_id").equals(pointId)) {
                return point;
            }
        }
        return null;
    }

    private static JSONObject point(JSONObject point) throws JSONException {
        return new JSONObject().put("pickup_point_id", point.getString("point_id")).put("pickup_point", point.getString("name"))
                .put("pickup_point_name", point.getString("name"))
                .put("pickup_point_latitude", point.getDouble("latitude")).put("pickup_point_longitude", point.getDouble("longitude"));
    }

    private static JSONObject place(JSONObject place) throws JSONException {
        return new JSONObject().put("name", place.getString("name")).put("latitude", place.getDouble("latitude"))
                .put("longitude", place.getDouble("longitude"));
    }

    /** A trip's start or end: prefix "trip_start" or "trip_end". */
    private static JSONObject end(String prefix, JSONObject place, String time) throws JSONException {
        return new JSONObject().put(prefix + "_point", place.getString("name")).put(prefix + "_time", time)
                .put(prefix + "_latitude", place.getDouble("latitude")).put(prefix + "_longitude", place.getDouble("longitude"));
    }

    private static JSONObject latest(JSONObject vehicle) throws JSONException {
        JSONArray positions = vehicle.getJSONArray("positions");
        return positions.getJSONObject(positions.length() - 1);
    }

    /** "H:mm" of the vehicle's first position at the place today, or "" when it has not been there. */
    private static String passedAt(JSONObject vehicle, JSONObject place) throws JSONException {
        JSONArray positions = vehicle.getJSONArray("positions");
        for (int i = 0; i < positions.length(); i++) {
            JSONObject at = positions.getJSONObject(i);
            if (Math.abs(at.getDouble("latitude") - place.getDouble("latitude")) < 0.0005
                    && Math.abs(at.getDouble("longitude") - place.getDouble("longitude")) < 0.0005) {
                return at.getString("time").replaceFirst("^0?(\\d+:\\d\\d).*", "$1");
            }
        }
        return "";
    }

    /** The last point of the running trip the vehicle has passed, or the trip's start. */
    private String passed(JSONObject route, JSONObject vehicle) throws JSONException {
        String trip = vehicle.getString("running_trip");
        String place = (trip.equals("pickup") ? route.getJSONObject("depot") : schoolPoint()).getString("name");
        for (JSONObject point : points(route, trip)) {
            place = passedAt(vehicle, point).isEmpty() ? place : point.getString("name");
        }
        return place;
    }

    static String months(JSONObject bill) throws JSONException {
        return YearMonth.parse(bill.getString("from")).format(LABEL) + " to " + YearMonth.parse(bill.getString("to")).format(LABEL);
    }
}
