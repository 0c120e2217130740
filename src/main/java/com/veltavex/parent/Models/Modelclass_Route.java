/*
 * Holds one pickup point on a route: its name text, a trip start time, its latitude and longitude,
 * and an id. Coordinates and id have getters only, while the point name and start time also have
 * setters.
 */
package com.veltavex.parent.Models;

public class Modelclass_Route {

    String temp_pickup_pickup_point,trip_start_time;
    /**
     * Boxed Double, so either coordinate can be null and must be checked before unboxing, for
     * example before placing a map marker.
     */
    Double pickUpLat, pickUpLon;
    String pickUpPointId;
    /**
     * lat, lon and pickid are stored in pickUpLat, pickUpLon and pickUpPointId respectively.
     */
    public Modelclass_Route(String temp_pickup_pick_point, String trip_start_time, Double lat, Double lon, String pickid)
    {
        this.temp_pickup_pickup_point=temp_pickup_pick_point;
        this.trip_start_time=trip_start_time;
        this.pickUpLat = lat;
        this.pickUpLon = lon;
        this.pickUpPointId = pickid;
    }
    public String getPickUpPointId() { return pickUpPointId; }
    public Double getPickUpLat() { return pickUpLat;  }
    public Double getPickUpLon() {
        return pickUpLon;
    }
    public String getTemp_pickup_pickup_point() {
        return temp_pickup_pickup_point;
    }

    public void setTemp_pickup_pickup_point(String temp_pickup_pickup_point) {
        this.temp_pickup_pickup_point = temp_pickup_pickup_point;
    }

    public String getTrip_start_time() {
        return trip_start_time;
    }

    public void setTrip_start_time(String trip_start_time) {
        this.trip_start_time = trip_start_time;
    }
}
