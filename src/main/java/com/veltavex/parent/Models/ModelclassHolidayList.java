/*
 * Holds one holiday entry with name, date and description text plus two JSONArray values passed in
 * by the caller. Getters and setters expose each field, and the class adds no logic.
 */
package com.veltavex.parent.Models;

import org.json.JSONArray;

public class ModelclassHolidayList {
    /**
     * Both initial empty arrays are overwritten by the constructor with the caller's arrays, which
     * may be null.
     */
    JSONArray local_jsonArray1 = new JSONArray();
    JSONArray local_jsonArray2 = new JSONArray();
    String holiday_name, holiday_date, holiday_month, holiday_description;

    /**
     * There is no month parameter; holiday_month gets a value through setHoliday_month. Both
     * arrays are kept as the caller's own objects, not copies.
     */
    public ModelclassHolidayList(String holiday_name, String holiday_date, String holiday_description, JSONArray local_jsonArray1, JSONArray local_jsonArray2) {
        this.holiday_name = holiday_name;
        this.holiday_date = holiday_date;
        this.holiday_month = holiday_month;
        this.holiday_description = holiday_description;
        this.local_jsonArray1 = local_jsonArray1;
        this.local_jsonArray2 = local_jsonArray2;
    }

    public String getHoliday_description() {
        return holiday_description;
    }

    public void setHoliday_description(String holiday_description) {
        this.holiday_description = holiday_description;
    }

    public String getHoliday_month() {
        return holiday_month;
    }

    public void setHoliday_month(String holiday_month) {
        this.holiday_month = holiday_month;
    }

    public String getHoliday_date() {
        return holiday_date;
    }

    public void setHoliday_date(String holiday_date) {
        this.holiday_date = holiday_date;
    }

    public String getHoliday_name() {
        return holiday_name;
    }

    public void setHoliday_name(String holiday_name) {
        this.holiday_name = holiday_name;
    }

    /**
     * Returns the stored array itself, so changes made through it alter this object's data.
     */
    public JSONArray getLocal_jsonArray1() {
        return local_jsonArray1;
    }

    public void setLocal_jsonArray1(JSONArray local_jsonArray1) {
        this.local_jsonArray1 = local_jsonArray1;
    }

    public JSONArray getLocal_jsonArray2() {
        return local_jsonArray2;
    }

    public void setLocal_jsonArray2(JSONArray local_jsonArray2) {
        this.local_jsonArray2 = local_jsonArray2;
    }

}
