/*
 * Holds one attendance detail as twelve String values covering status, check-in/out, location,
 * type, flag, vehicle, period with its start and end times, subject, teacher and arrival status.
 * The constructor sets all of them, and each has a getter and a setter. Nothing is parsed or
 * validated, so times and statuses stay as the caller passed them.
 */
package com.veltavex.parent.Models;

public class Modelclass_AttendanceDetails {

    /**
     * All twelve values are plain strings, so any of them may be null or empty depending on what
     * the caller passed.
     */
    String status,check_in_out,location,type,flag,vehicle,period,period_start_time,period_end_time,subject,teacher,arrival_status;

    /**
     * Parameter order matches the field declaration order, with arrival_status last; because every
     * parameter is a String, a misplaced argument compiles and lands in the wrong field.
     */
    public Modelclass_AttendanceDetails(String status, String check_in_out, String location, String type, String flag, String vehicle, String period, String period_start_time, String period_end_time, String subject, String teacher,String arrival_status) {
        this.status = status;
        this.check_in_out = check_in_out;
        this.location = location;
        this.type = type;
        this.flag = flag;
        this.vehicle = vehicle;
        this.period = period;
        this.period_start_time = period_start_time;
        this.period_end_time = period_end_time;
        this.subject = subject;
        this.teacher = teacher;
        this.arrival_status = arrival_status;
    }

    public String getArrival_status() {
        return arrival_status;
    }

    public void setArrival_status(String arrival_status) {
        this.arrival_status = arrival_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Check-in and check-out share one field, so this returns whichever text the caller stored
     * there.
     */
    public String getCheck_in_out() {
        return check_in_out;
    }

    public void setCheck_in_out(String check_in_out) {
        this.check_in_out = check_in_out;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * Start and end times are kept as separate strings with no check that the end comes after the
     * start.
     */
    public String getPeriod_end_time() {
        return period_end_time;
    }

    public void setPeriod_end_time(String period_end_time) {
        this.period_end_time = period_end_time;
    }

    public String getPeriod_start_time() {
        return period_start_time;
    }

    public void setPeriod_start_time(String period_start_time) {
        this.period_start_time = period_start_time;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * The flag is text, not a boolean, so callers compare its string value.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
