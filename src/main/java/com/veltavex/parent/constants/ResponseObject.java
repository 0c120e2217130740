/*
 * A plain data holder with only public fields and no methods, so callers read and write its values
 * directly. Every field starts as null except driverResponse, an int that starts at 0, so a field
 * that was never set looks the same as one set to null. Similar-looking fields such as
 * current_address and currentAddress, or latitude and dest_lat, are separate fields and hold their
 * values independently.
 */
package com.veltavex.parent.constants;

public class ResponseObject {
    /**
     * Being a primitive, this reads 0 both when it was set to 0 and when it was never set.
     */
    public int driverResponse;
    public String role;
    public String message;
    public String driverName;
    public String driverContact;

    public String current_address;
    public String expect_arrival_time;
    /**
     * Coordinates are boxed Doubles, so unboxing one that is still null, as in double lat =
     * r.pickup_point_latitude, throws NullPointerException.
     */
    public Double pickup_point_longitude;
    public Double pickup_point_latitude;
    public String point_id;
    public String pickup_point_name;
    public String trip_type;
    public String duty_time;
    public Double school_longitude;
    public Double school_latitude;
    public String school_name;
    public String school_icon_url;
    public String bus_icon_url;
    public String pickup_point;
    public String drop_point;
    public String drop_name;
    public String direction;
    public String running_time;
    public String Gps_Quality;
    public String gps_data_valid;
    public String battery_charge_level;
    public String battery_charge_status;
    public String battery_voltage;

    public String pending_gprs_packets;
    public String vehicle_number;

    public String driverContactsString;

    public String username;
    public String first_name;
    public String vehicleName;
    public String imei;
    /**
     * The counts are boxed Integers that start as null, so arithmetic such as r.offDutyCount + 1
     * throws NullPointerException until a value has been assigned.
     */
    public Integer runningvehicleCount;
    public Integer otherVehicleCount;
    public Integer offDutyCount;
    public Integer pickupsAssignedCount;
    public Integer pickup_unassignedCoun;
    public Integer availableVehicleCount;

    public String customer_school_geofence;
    public String customer_pickup_geofence;

    public String api_key;
    public String user_gender;
    public String user_joining_date;
    public String user_email;
    public String user_mobile;
    public String profile_pic_url;
    public String profile_pic;
    public String user_id;
    public String user_nationality;
    public String user_dob;
    public String user_internal_no;
    public String user_customer_id;
    public String user_last_name;
    public String user_name;
    public String user_address;
    public String user_role;
    public String user_status;
    public String user_email_verification;
    public String user_city;
    public String user_profile_pic;

    public String loc_current_time;
    public String loc_current_date;
    public String currentAddress;
    public String travelTime;
    public String travelDistance;
    public String pickup_punchin_time;
    public String pickup_punchout_location;
    public String pickup_punchout_time;
    public String drop_punchin_time;
    public String drop_punchout_time;
    public String drop_punch_in_location;
    public String drop_punchout_location;

    public Double drop_latitude;
    public Double drop_longitude;
    public Double drop_punchin_latitude;
    public Double drop_punchin_longitude;
    public Double drop_punchout_latitude;
    public Double drop_punchout_longitude;
    public Double pickup_punchin_latitude;
    public Double pickup_punchin_longitude;
    public Double pickup_punchout_latitude;
    public Double pickup_punchout_longitude;
    public String pickup_punch_in_location;
    public String logged_time;
    public String logged_date;

    public String estimated_time_display;

    public String destination;
    /**
     * A Boolean with three states: true, false, or null when never assigned. In the null case, if
     * (r.result) throws NullPointerException.
     */
    public Boolean result;

    public Long driverId;
    public String place;
    public String state;
    public String city;
    public String panic_status;
    public String metering_status;

    public Double latitude;
    public Double longitude;
    /**
     * Long rather than Integer, so the distance can use the full 64-bit signed range.
     */
    public Long total_distance_traveled;
    public String currentTime;
    public String currentDate;

    public String custID;
    public Double dest_lat;
    public Double dest_long;

}
