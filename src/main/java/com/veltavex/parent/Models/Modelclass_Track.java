/*
 * Holds one tracking row for a pickup point with its estimated and actual times as text. Each
 * field has a getter and a setter.
 */
package com.veltavex.parent.Models;

public class Modelclass_Track {

    String temp_pickup_pickup_point, trip_start_time,estimated_time,actual_time;
    /**
     * The constructor takes three values; trip_start_time has no parameter and gets a value
     * through setTrip_start_time.
     */
    public Modelclass_Track(String temp_pickup_pick_point, String estimated_time, String actual_time)
    {
        this.temp_pickup_pickup_point=temp_pickup_pick_point;
        this.trip_start_time=trip_start_time;
        this.estimated_time=estimated_time;
        this.actual_time=actual_time;
    }

    /**
     * Times are strings, so any comparison between estimated and actual time needs parsing by the
     * caller.
     */
    public String getActual_time() {
        return actual_time;
    }

    public void setActual_time(String actual_time) {
        this.actual_time = actual_time;
    }

    public String getEstimated_time() {
        return estimated_time;
    }

    public void setEstimated_time(String estimated_time) {
        this.estimated_time = estimated_time;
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
