/*
 * Mutable bag of public fields that response parsers fill piece by piece. The route requests use
 * one instance for the school, one for the bus, and one as a scratch record reused for each route
 * point. Unset fields keep Java defaults, so boxed ones such as Double, Long, Boolean and Integer
 * start null, while driverResponse, a primitive int, starts at 0.
 */
package com.veltavex.parent.Utils;

public class ResponseObject {

    public String logged_time, logged_date, place, first_name, message;
    /**
     * Boxed, so latitude and longitude stay null until a parser sets them; unboxing them into a
     * LatLng before that throws NullPointerException.
     */
    public Double latitude, longitude;
    public Boolean result;
    public Long driverId, total_distance_traveled;
    public String driverName, driverContact, current_address, driverContactsString, Gps_Quality;
    public String currentDate, currentTime, gps_data_valid, user_internal_no, role, trip_type, direction, destination, drop_name, currentAddress, city, state, pending_gprs_packets, duty_time, api_key;

    public String user_profile_pic,user_id;
    public String user_name;
    public String user_last_name;
    public String user_address;
    public String user_gender;
    public String user_dob;
    public String user_mobile;
    public String user_nationality;
    public String user_email;
    public String user_role;
    public String user_city;
    public String user_status;
    public String user_email_verification;
    public String user_joining_date;
    public String user_customer_id;
    public String username, loc_current_date, loc_current_time;


    public Double pickup_point_latitude;
    public Double pickup_point_longitude;
    public String  pickup_point_name;
    public String pickup_punchin_time, pickup_punch_in_location;
    public Double  pickup_punchin_latitude;
    public Double  pickup_punchin_longitude;
    public Double  pickup_punchout_latitude;
    public Double  pickup_punchout_longitude;
    public String pickup_punchout_time, pickup_punchout_location;

    public Double  drop_punchin_latitude;
    public Double  drop_punchin_longitude;
    public String  drop_punchin_time, drop_punch_in_location;
    public Double  drop_punchout_latitude;
    public Double  drop_punchout_longitude;
    public String  drop_punchout_time, drop_punchout_location;
    public Double  drop_latitude;
    public Double  drop_longitude;
    public String  drop_point, running_time, metering_status, profile_pic,vehicle_number,pickup_point,point_id;
    public String  battery_voltage, battery_charge_status, battery_charge_level;
    public String  expect_arrival_time;
    /**
     * Destination coordinates; the route requests fill these from the first school entry and use
     * them for both the bus and school markers.
     */
    public Double dest_lat, dest_long;
    public String school_icon_url, school_name, bus_icon_url, profile_pic_url,custID, vehicleName ,travelDistance,travelTime,estimated_time_display;
    public int driverResponse;
    public Integer pickup_unassignedCoun, pickupsAssignedCount, otherVehicleCount, runningvehicleCount, offDutyCount, availableVehicleCount;
    /**
     * The route requests store these as read from the school entry, then copy them to preferences,
     * writing "0" for both when either is empty.
     */
    public String panic_status,customer_school_geofence,customer_pickup_geofence;
    public Double  school_latitude,school_longitude;
}
