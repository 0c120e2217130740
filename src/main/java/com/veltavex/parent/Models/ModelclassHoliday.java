package com.veltavex.parent.Models;

/**
 * One holiday or vacation day inside a month of the holiday list: its name and its date
 * ("yyyy-MM-dd").
 */
public class ModelclassHoliday {

    String holiday_name, holiday_date;

    public ModelclassHoliday(String holiday_name, String holiday_date) {
        this.holiday_name = holiday_name;
        this.holiday_date = holiday_date;
    }

    public String getHoliday_name() {
        return holiday_name;
    }

    /**
     * Returned as the stored string; nothing here checks its format, so callers parse it
     * themselves.
     */
    public String getHoliday_date() {
        return holiday_date;
    }
}
