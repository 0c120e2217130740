/*
 * Holds what is needed to draw one map marker: a position, a colour descriptor, an optional school
 * position and several text fields, each with a getter and setter. Callers fill only the slots
 * they need and pass empty strings or null for the rest; TrackBusAttendance, for example, puts its
 * labels in time, school_name or pickup_point_name.
 */
package com.veltavex.parent.Utils;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

public class VehicleLocationMarker {

    /**
     * All twelve arguments are positional and most are Strings, so swapping two of them still
     * compiles but shows the text in the wrong slot. No argument is checked for null.
     */
    public VehicleLocationMarker(LatLng latLng, String vehicleInfo, String vehicleDriver, String time, String id, String imei, LatLng schoollatlong, String school_name, String place, String profile, String pickup_point_name,BitmapDescriptor marker_color) {
        this.latLng = latLng;
        this.vehicleInfo =vehicleInfo;
        this.vehicleDriver = vehicleDriver;
        this.time=time;
        this.id=id;
        this.imei=imei;
        this.schoollatLng=schoollatlong;
        this.school_name=school_name;
        this.place=place;
        this.profile=profile;
        this.pickup_point_name=pickup_point_name;
        this.marker_color=marker_color;
    }
    /**
     * Read and written through getschool and setschool; TrackBusAttendance passes null here.
     */
    private LatLng schoollatLng;
    private LatLng latLng;
    private String vehicleInfo;
    private String vehicleDriver;
    private String time;
    private String id;
    private String imei;
    private String school_name;
    private String place;
    private String profile;
    /**
     * TrackBusAttendance puts every marker label except the school's into this slot, not only
     * pickup point names.
     */
    private String pickup_point_name;
    /**
     * Holds the result of BitmapDescriptorFactory.defaultMarker, whose colour depends on the kind
     * of marker, for example red for the school and violet for drop punch-out.
     */
    private BitmapDescriptor marker_color;

    /**
     * Returns the school position as given, which may be null.
     */
    public LatLng getschool() {
        return schoollatLng;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BitmapDescriptor getMarker_color() {
        return marker_color;
    }

    public void setMarker_color(BitmapDescriptor marker_color) {
        this.marker_color = marker_color;
    }

    public void setschool(LatLng schoollatLng) {
        this.schoollatLng = schoollatLng;
    }

    /**
     * Returns the school_name slot, which is the full "label : name" text for the school marker
     * and empty for the others.
     */
    public String getschoolname() {
        return school_name;
    }

    public String getPickup_point_name() {
        return pickup_point_name;
    }

    public void setPickup_point_name(String pickup_point_name) {
        this.pickup_point_name = pickup_point_name;
    }

    public void setschoolname(String school_name) {
        this.school_name = school_name;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public String getVehicleDriver() {
        return vehicleDriver;
    }

    public void setVehicleDriver(String vehicleDriver) {
        this.vehicleDriver = vehicleDriver;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
