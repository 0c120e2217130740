/*
 * Holds one academic-calendar entry as plain fields that the constructor fills and that getters
 * and setters read or replace, with no logic of its own. Besides its text fields it keeps two
 * Integer values and a JSONArray supplied by the caller.
 */
package com.veltavex.parent.Models;

import org.json.JSONArray;

public class ModelclassAcademicList {

    /**
     * The empty array from this initializer is replaced by the constructor with whatever array the
     * caller passes, so it stays empty only if a later setter never runs and the caller passed an
     * empty array; passing null leaves it null.
     */
    JSONArray local_jsonArray2=new JSONArray();
    String holiday_name,holiday_date,holiday_month,holiday_description;
    /**
     * Integer rather than int, so this and holiday_text_color can hold null, and a caller that
     * unboxes either value must check for null first.
     */
    Integer holiday_image;
    Integer holiday_text_color;
    String holiday_type;

    /**
     * The JSONArray comes fifth and is stored as the same object the caller holds, not a copy, so
     * later changes to that array show through getLocal_jsonArray2.
     */
    public ModelclassAcademicList(String holidayName, String holidayDate, String holidayDescription, Integer holidayImage, JSONArray localJsonArray2,Integer holidayTextColor,String Holidaytype) {

        holiday_name=holidayName;
        holiday_date = holidayDate;
        holiday_month = holiday_month;
        holiday_description = holidayDescription;
        holiday_image=holidayImage;
        local_jsonArray2 = localJsonArray2;
        holiday_text_color=holidayTextColor;
        holiday_type=Holidaytype;
    }

    public String getHoliday_type() {
        return holiday_type;
    }

    public void setHoliday_type(String holiday_type) {
        this.holiday_type = holiday_type;
    }

    public Integer getHoliday_text_color() {
        return holiday_text_color;
    }

    public void setHoliday_text_color(Integer holiday_text_color) {
        this.holiday_text_color = holiday_text_color;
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

    public Integer getHoliday_image() {
        return holiday_image;
    }

    public void setHoliday_image(Integer holiday_image) {
        this.holiday_image = holiday_image;
    }

    /**
     * Returns the stored array itself, so edits made through the returned reference change what
     * this object holds.
     */
    public JSONArray getLocal_jsonArray2() {
        return local_jsonArray2;
    }

    public void setLocal_jsonArray2(JSONArray local_jsonArray2) {
        this.local_jsonArray2 = local_jsonArray2;
    }
}
