/*
 * Parses a day's timetable reply: result, message, date and a timetable array of DailyTbList
 * periods. Each period has teacher, subject, start and end times, period name and type, shift,
 * gender, image and an Interval array of IntervalList start and end pairs. TbClassList describes a
 * class and shift with its own timetable array of the same DailyTbList rows, so period data is
 * read the same way at both levels. All times are kept as the strings the JSON carries.
 */
package com.veltavex.parent.academics.modelclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyTimetableList {

    public List<DailyTbList> getDailyTbLists() {
        return dailyTbLists;
    }

    @SerializedName("result")
    boolean result;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    @SerializedName("message")
    String message;
    @SerializedName("date")
    String date;
    /**
     * Key is timetable; the same key and row type are reused inside TbClassList.
     */
    @SerializedName("timetable")
    List<DailyTbList> dailyTbLists;


    public class DailyTbList {
        @SerializedName("Teacher")
        String teacherName;

        public List<IntervalList> getIntervalLists() {
            return intervalLists;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getSubject() {
            return subject;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getPeriod() {
            return period;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImage() {
            return image;
        }

        @SerializedName("Subject")
        String subject;
        @SerializedName("Start Time")
        String startTime;
        @SerializedName("period")
        String period;
        @SerializedName("End Time")
        String endTime;
        @SerializedName("Image")
        String image;
        /**
         * Interval entries nested in a period; null when the row has no Interval key.
         */
        @SerializedName("Interval")
        List<IntervalList> intervalLists;
        /**
         * Lowercase date key, separate from the top-level date of the reply.
         */
        @SerializedName("date")
        String date;
        @SerializedName("period_type")
        String period_type;

        public String getPeriod_type() {
            return period_type;
        }

        public String getDate() {
            return date;
        }

        public String getShift() {
            return shift;
        }

        public String getGender() {
            return gender;
        }

        @SerializedName("Shift")
        String shift;

        @SerializedName("Gender")
        String gender;
    }

    /**
     * Uses lowercase snake_case keys, unlike the capitalised keys of DailyTbList.
     */
    public class IntervalList {

        @SerializedName("start_time")
        String start_time;

        @SerializedName("end_time")
        String end_time;

        public String getEnd_time() {
            return end_time;
        }

        public String getStart_time() {
            return start_time;
        }
    }

    /**
     * One class and shift block: ids, names, shift start and end times and its own list of
     * periods.
     */
    public class TbClassList {

        @SerializedName("shift_id")
        String shift_id;
        @SerializedName("shift_name")
        String shift_name;
        @SerializedName("class_id")
        String class_id;
        @SerializedName("class_division_id")
        String class_division_id;
        @SerializedName("shift_start_time")
        String shift_start_time;
        @SerializedName("shift_end_time")
        String shift_end_time;

        public String getClass_division_name() {
            return class_division_name;
        }

        @SerializedName("class_division_name")
        String class_division_name;

        /**
         * Same timetable key as the top level, so a class block's periods parse as DailyTbList
         * rows too.
         */
        @SerializedName("timetable")
        List<DailyTbList> dailyTbLists;

        public String getShift_start_time() {
            return shift_start_time;
        }

        public String getShift_end_time() {
            return shift_end_time;
        }

        public String getShift_name() {
            return shift_name;
        }

        public String getClass_name() {
            return class_name;
        }

        @SerializedName("class_name")
        String class_name;

        public String getShift_id() {
            return shift_id;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getClass_division_id() {
            return class_division_id;
        }

        public List<DailyTbList> getDailyTbLists() {
            return dailyTbLists;
        }
    }
}
